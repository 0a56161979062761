/*
 * Title bar for a web page screen, built on BaseTitleBar: render adds the back button, the close
 * icon is shown or hidden by id, and the right action shows the refresh icon.
 */
package yi.widgets.titlebar;

import android.view.View;
import android.webkit.WebView;

import com.solleza.anxian.R;

import yi.titlebar.BaseTitleBar;

public class WebTitleBarAdapter extends BaseTitleBar {
    public WebTitleBarAdapter(View itemView) {
        super(itemView);
    }


    public void render(WebView view) {
        makeBackBtn();
    }


    public void hideIconClose() {
        setVisible(R.id.icon_close, false);
    }

    public void showIconClose() {
        setVisible(R.id.icon_close, true);
    }

    @Override
    public void setRightIcon(int imgRes, View.OnClickListener onClickListener) {
        // The listener goes to the inherited setOnClickListener rather than being attached to
        // icon_fresh here.
        setVisible(R.id.icon_fresh,true);
        setOnClickListener(onClickListener);
    }
}
