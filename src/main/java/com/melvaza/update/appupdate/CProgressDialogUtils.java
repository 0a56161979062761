/*
 * Shares one static ProgressDialog among all callers. show creates it only when none exists, and
 * cancel dismisses and clears it so the next show builds a new one.
 */
package com.melvaza.update.appupdate;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The modal "checking" dialog around the update request; callable from any thread.
 */
public class CProgressDialogUtils {

    /**
     * Null whenever no dialog is up, and touched only inside the posted UI-thread runnables.
     */
    private static ProgressDialog dialog;

    public static void showProgressDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog == null && !activity.isFinishing()) {
                    // Indeterminate and not cancellable, so only cancelProgressDialog closes it.
                    dialog = ProgressDialog.show(activity, null, "正在检查更新...", true, false);
                }
            }
        });
    }

    public static void cancelProgressDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
