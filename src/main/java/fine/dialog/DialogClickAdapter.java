package fine.dialog;

import android.view.View;

/**
 * The button clicks of the app's dialogs; override the ones you need.
 */
public class DialogClickAdapter {

    public void onClick1(View v) {
    }

    public void onClick2(View v) {
    }
}
