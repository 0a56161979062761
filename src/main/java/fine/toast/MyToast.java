package fine.toast;

import android.view.Gravity;
import android.widget.Toast;

import fine.app.BaseApplication;

/**
 * Toasts on the application's context, so they need no Activity.
 */
public class MyToast {

    /**
     * A short toast in the middle of the screen.
     */
    public static void show(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * A short toast at the usual place, near the bottom.
     */
    public static void showBottom(String msg) {
        Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNoNetError() {
        show("无法连接网络");
    }
}
