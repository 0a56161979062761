/*
 * Asks the server for the latest version in three modes. Each mode calls checkForUpdate, unwraps
 * data and keeps it only when UpdateManager.$hasUpdate returns true for its versionCode. The two
 * background modes drop unsuccessful responses and pass errors to Action2Error.None().
 * runInBackground(Activity) starts the request after a 3-second delay and shows an upgrade dialog,
 * which cannot be dismissed when the update is forced. runInBackground with an Info_Check_Update
 * only changes its version label. runInForeground routes the call through ComposeHelper with a
 * StatusViewHelper, toasts when no update exists, and shows the same dialogs.
 */
package com.melvaza.update;

import android.app.Activity;
import android.view.View;

import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.update.UpdateInfo;
import com.melvaza.model.bean.update.UpdateInfoResp;
import com.melvaza.views.widgets.info_pane.Info_Check_Update;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.dialog.TwoBtnVerticleDialog;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import quick.statusview.StatusViewHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckUpdateCase {

    /** 后台自动检测版本更新 */
    public void runInBackground(final Activity context) {
        // delaySubscription defers the network call itself by 3 seconds after subscribe, and the
        // result is then moved to the main thread for the dialog.
        ApiClient.getApi().checkForUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UpdateInfoResp, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfoResp updateInfoResp) {
                        // A response whose isSuccess is false is dropped, so the stream completes
                        // with no dialog and no error.
                        return (updateInfoResp.isSuccess()) ? true : false;
                    }
                })
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.data;
                    }
                })
                .filter(new Func1<UpdateInfo, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfo updateInfo) {
                        // Only a versionCode that $hasUpdate accepts reaches the dialog. Otherwise
                        // the check ends silently.
                        return UpdateManager.$hasUpdate(updateInfo.versionCode);
                    }
                })
                .delaySubscription(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo updateInfo) {
                        // After the delay and the request, the activity may already be finishing,
                        // and showing a dialog on it can fail, so nothing is shown then.
                        if (!context.isFinishing()) {
                            if (!updateInfo.isForce()) {
                                // Optional update: two buttons, and only the first, "升级", gets a
                                // handler here, which downloads apkUrl.
                                TwoBtnVerticleDialog dialog = new TwoBtnVerticleDialog(context);
                                dialog.setTitle("发现新版本~");
                                dialog.setContent(updateInfo.updateNote);
                                dialog.setBtns_text(new String[]{"升级", "取消"});
                                dialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    public void onClick1(View v) {
                                        UpdateManager.$download(context, updateInfo.apkUrl);
                                    }
                                });
                                dialog.show();

                            } else {
                                // Forced update: a single "升级" button that starts the download of
                                // apkUrl.
                                SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                                simpleDialog.setTitle("发现新版本~");
                                simpleDialog.setContent(updateInfo.updateNote);
                                simpleDialog.setBtns_text(new String[]{"升级"});
                                simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {

                                    @Override
                                    public void onClick1(View v) {
                                        UpdateManager.$download(context, updateInfo.apkUrl);
                                    }
                                });
                                // Touching outside and pressing back are both disabled, so the
                                // forced dialog can only be left through the upgrade button.
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setCancelable(false);
                                simpleDialog.show();
                            }
                        }
                    }
                }, Action2Error.None());
    }

    /**
     * The shared base pipeline: it returns a cold Observable, so no request is made until a caller
     * subscribes. It has no version filter and no main-thread switch; callers add those.
     */
    public Observable<UpdateInfo> execute() {
        return ApiClient.getApi().checkForUpdate()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UpdateInfoResp, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfoResp updateInfoResp) {
                        return (updateInfoResp.isSuccess()) ? true : false;
                    }
                })
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.data;
                    }
                });

    }

    /** 后台检测版本更新，有新版本时更新提示文字 */
    public void runInBackground(final Activity context, final Info_Check_Update check_to_update) {
        // No delay and no isFinishing check here, since only a label is changed.
        execute()
                .filter(new Func1<UpdateInfo, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfo updateInfo) {
                        return UpdateManager.$hasUpdate(updateInfo.versionCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo updateInfo) {
                        // Sets the pane's version text to "有新版本" (new version available) when an
                        // update exists.
                        check_to_update.tv_version.setText("有新版本");
                    }
                }, Action2Error.None());
    }


    /** 前台检测版本更新 */
    public void runInForeground(final Activity context, StatusViewHelper viewEngine) {
        // Threading and failure handling come from ComposeHelper.doWithDialogAndMsg with the
        // StatusViewHelper, instead of the explicit isSuccess filter used in the background modes.
        ApiClient.getApi().checkForUpdate()
                .compose(ComposeHelper.<UpdateInfoResp>doWithDialogAndMsg(viewEngine, true))
                .map(new Func1<UpdateInfoResp, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(UpdateInfoResp updateInfoResp) {
                        return updateInfoResp.data;
                    }
                })
                .filter(new Func1<UpdateInfo, Boolean>() {
                    @Override
                    public Boolean call(UpdateInfo updateInfo) {
                        // A false result both ends the stream and shows the "已是最新版本" toast, so the
                        // user gets feedback when no dialog appears.
                        if (UpdateManager.$hasUpdate(updateInfo.versionCode)) {
                            return true;
                        } else {
                            MyToast.show("已是最新版本！");
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<UpdateInfo>() {
                    @Override
                    public void call(final UpdateInfo updateInfo) {
                        // Same dialog choice as the delayed background mode: optional updates get
                        // upgrade and cancel buttons, forced ones a single button that cannot be
                        // dismissed.
                        if (!updateInfo.isForce()) {
                            TwoBtnVerticleDialog dialog = new TwoBtnVerticleDialog(context);
                            dialog.setTitle("发现新版本~");
                            dialog.setContent(updateInfo.updateNote);
                            dialog.setBtns_text(new String[]{"升级", "取消"});
                            dialog.setDialogClickAdapter(new DialogClickAdapter() {
                                public void onClick1(View v) {
                                    UpdateManager.$download(context, updateInfo.apkUrl);
                                }
                            });
                            dialog.show();

                        } else {
                            SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                            simpleDialog.setTitle("发现新版本~");
                            simpleDialog.setContent(updateInfo.updateNote);
                            simpleDialog.setBtns_text(new String[]{"升级"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {

                                @Override
                                public void onClick1(View v) {
                                    UpdateManager.$download(context, updateInfo.apkUrl);
                                }
                            });
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.setCancelable(false);
                            simpleDialog.show();
                        }
                    }
                });
    }

}
