/*
 * Runs one app update check against a fixed endpoint and reacts to the result. update builds an
 * UpdateAppManager with the given activity, an OkGoUpdateHttpUtil instance, a GET request and
 * external storage as the download target, then starts checkNewApp with an anonymous
 * UpdateCallback. That callback turns the server JSON into an UpdateAppBean and shows the update
 * dialog when an update is found. It wraps the request in a progress dialog tied to the same
 * activity and passes the no-update case on to the caller's Callback.
 */
package com.melvaza.update.appupdate;

import android.app.Activity;
import android.os.Environment;

import com.melvaza.model.bean.update.UpdateInfoResp;
import com.melvaza.update.UpdateManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import yi.logic.GsonManager;

public class Myupdate {

    public static void update(final Activity mainActivity, final Callback callback) {
        // The root of external storage is handed to setTargetPath below as the download location.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        new UpdateAppManager
                .Builder()
                .setActivity(mainActivity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("https://updates.example/version/checkForUpdate")
                .setPost(false)
                .hideDialogOnDownloading(false)
                .setTargetPath(path)
                .build()
                .checkNewApp(
                        new UpdateCallback() {
                            @Override
                            protected UpdateAppBean parseJson(String json) {
                                UpdateAppBean updateAppBean = new UpdateAppBean();
                                // Only code 1 counts as a usable reply. UpdateManager.$hasUpdate
                                // decides from the server's versionCode whether an update exists,
                                // and the bean carries that answer as the string "Yes" or "No".
                                UpdateInfoResp updateInfoResp = GsonManager.fromJson(json, UpdateInfoResp.class);
                                if (updateInfoResp.code == 1) {
                                    boolean hasUpdate = UpdateManager.$hasUpdate(updateInfoResp.data.versionCode);
                                    updateAppBean
                                            .setUpdate(hasUpdate ? "Yes" : "No")
                                            .setNewVersion(updateInfoResp.data.versionName)
                                            .setApkFileUrl(updateInfoResp.data.apkUrl)
                                            .setUpdateLog(updateInfoResp.data.updateNote)
                                            .setConstraint(false);
                                } else {
                                    // Any other code yields a bean marked "No" with no version
                                    // data.
                                    updateAppBean
                                            .setUpdate("No");
                                }
                                return updateAppBean;
                            }

                            @Override
                            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                                updateAppManager.showDialogFragment();
                            }

                            @Override
                            public void onBefore() {
                                CProgressDialogUtils.showProgressDialog(mainActivity);
                            }

                            @Override
                            public void onAfter() {
                                CProgressDialogUtils.cancelProgressDialog(mainActivity);
                            }

                            @Override
                            public void noNewApp() {
                                // callback may be null, in which case the no-update result is
                                // dropped.
                                if (callback != null) {
                                    callback.noNewApp();
                                }
                            }
                        }
                );
    }
}
