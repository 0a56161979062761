// Stand-in for UpdateAppManager: asks the app's HttpManager for the update URL's answer, has the app's
// callback parse it, and shows a plain dialog with the new version and its notes. Download and install
// are the device's part: the dialog's button hands the APK's URL to the system.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class UpdateAppManager {
    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        post = builder.post;
    }

    /** The callback hears the answer on the main thread. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        updateApp = callback.parseJson(result);
                        if (updateApp.isUpdate()) {
                            callback.hasNewApp(updateApp, UpdateAppManager.this);
                        } else {
                            callback.noNewApp();
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.w("UpdateAppManager", "update check failed: " + error);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                    }
                });
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, answer);
        } else {
            httpManager.asyncGet(updateUrl, answer);
        }
    }

    public void showDialogFragment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateApp.getNewVersion())
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.getApkFileUrl())));
                    }
                });
        if (!updateApp.isConstraint()) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /** Downloads are the device's part: nothing here downloads. */
        public Builder hideDialogOnDownloading(boolean hide) {
            return this;
        }

        /** Downloads are the device's part: nothing here downloads. */
        public Builder setTargetPath(String targetPath) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
