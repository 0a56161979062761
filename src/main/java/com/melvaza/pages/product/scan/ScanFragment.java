/*
 * Runs a barcode scanner screen by embedding a zxing CaptureFragment in a container. Each decoded
 * result is trimmed and sent to the API as an EAN lookup. A successful lookup opens the item
 * detail screen with the returned sn. After 1200 ms a check sets the hint text according to
 * whether a camera was obtained, and shows the flashlight button only when one was. Flash state
 * lives in isOpen: the title bar button flips it, and onResume and reset reapply it. No network,
 * an error response, a 401 or an exception each lead to reset, which resumes capture so scanning
 * continues.
 */
package com.melvaza.pages.product.scan;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.badoo.mobile.util.WeakHandler;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.search.SearchByEANResp;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;
import com.z.rx.RxViewHelp;

import fine.device.MyNetWorkConnect;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.scan_fragment)
public class ScanFragment extends FineFragment {
    /**
     * Created in onFinishedCreate; reset, the delayed check and the error dialog all assume it
     * already exists.
     */
    private CaptureFragment captureFragment;
    @Bind(R.id.titlebar)
    SuperTitlebar superTitlebar;
    /**
     * Flash state the user asked for; toggle pushes it to the camera.
     */
    private boolean isOpen = false; //默认关闭
    /**
     * Inner helper for the lookup; it uses the fragment's context, statusViewHelp, captureFragment
     * and reset.
     */
    Module module = new Module();
    /**
     * Posts the delayed camera check and the flash reapply in onResume.
     */
    WeakHandler weakHandler = new WeakHandler();

    @Override
    protected void onFinishedCreate() {

        captureFragment = new CaptureFragment();
        // Gives the capture fragment the scan layout, whose textInfo view the delayed check fills
        // in later.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_main);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                LogUtils.d("result=" + result);
                // Trimmed so surrounding whitespace in the decoded text does not reach the lookup.
                module.searchByEANCode(result.trim());
            }

            @Override
            public void onAnalyzeFailed() {
                LogUtils.d("onAnalyzeFailed");
            }
        });
        // replace puts the scanner into the container in place of anything already there.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
        // The delay gives the capture fragment time to open the camera before CameraManager is
        // asked for it. A check made earlier could find no camera and show the failure text.
        weakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Camera camera = CameraManager.get().getCamera();
                LogUtils.d("camera" + camera);
                // Any exception here, such as one from a missing view, is only printed and leaves
                // the hint unchanged.
                try {
                    if (camera != null) {
                        TextView tv = captureFragment.getView().findViewById(R.id.textInfo);
                        tv.setText("将条形码放入框内扫描");
                        // Removes the viewfinder background once a camera is found.
                        captureFragment.viewfinderView.setBackgroundDrawable(null);
                        // The flash button becomes visible only on this path, so without a camera
                        // it stays hidden.
                        superTitlebar.getRightIconIV().setVisibility(View.VISIBLE);
                    } else {
                        TextView tv = captureFragment.getView().findViewById(R.id.textInfo);
                        tv.setText("启动相机失败，请检查设备并开放权限");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1200);

        // Hides the flash button at creation; this runs before the delayed check, which is posted
        // 1200 ms later.
        superTitlebar.getRightIconIV().setVisibility(View.GONE);
        RxViewHelp.clicks(superTitlebar.getRightIconIV()).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // Flips the state. When off, the light goes on and the icon becomes flash_on; when
                // on, both are reversed.
                if (!isOpen) {
                    MyToast.show("正在打开闪光灯");
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    superTitlebar.getRightIconIV().setImageResource(R.mipmap.flash_on);
                } else {
                    MyToast.show("正在关闭闪光灯");
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    superTitlebar.getRightIconIV().setImageResource(R.mipmap.flash_off);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted, so the flash state is reapplied after onResume returns rather than during it.
        weakHandler.post(new Runnable() {
            @Override
            public void run() {
                toggle();
            }
        });
    }

    /**
     * Any failure from the light call is caught and printed, so reapplying the flash never throws.
     */
    private void toggle() { // 按当前状态设置闪光灯
        try {
            if (isOpen) {
                CodeUtils.isLightEnable(true);
            } else {
                CodeUtils.isLightEnable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes scanning by calling the capture fragment's onResume directly, then reapplies the
     * saved flash state.
     */
    private void reset() {
        captureFragment.onResume();
        toggle();
    }


    class Module {


        /**
         * Called once per decoded barcode. Every branch except success ends in reset, either at
         * once or when the error dialog is dismissed.
         */
        public void searchByEANCode(String result) {
            // With no network, only a toast is shown, no request is made and scanning resumes.
            boolean netWorkConnected = MyNetWorkConnect.isNetWorkConnected(context);
            LogUtils.d("netWorkConnected" + netWorkConnected);
            if (!netWorkConnected) {
                MyToast.showNoNetError();
                reset();
            } else {
                ApiClient.getApi().productByEANCode(result)
                        .compose(ComposeHelper.responseWithDialogAndMsg(statusViewHelp, new OnDataFail() {
                            @Override
                            public void onErrCode(ResponseMessage t) {
                                // On an error code, a dialog titled with the server message is
                                // shown, and capture is paused so no new code is read while it is
                                // open.
                                SimpleDialog simpleDialog = new SimpleDialog(context);
                                // Taps outside the dialog do not dismiss it.
                                simpleDialog.setCanceledOnTouchOutside(false);
                                simpleDialog.setTitle(t.getMessage());
                                simpleDialog.setBtns_text(new String[]{"确定"});
                                simpleDialog.show();
                                captureFragment.onPause();
                                simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Scanning resumes only when the dialog closes.
                                        reset();
                                    }
                                });
                            }

                            @Override
                            public void onErr401(Throwable e) {
                                // A 401 and an exception both just resume scanning here, without
                                // their own dialog.
                                reset();
                            }

                            @Override
                            public <T extends BaseBean> void onException(Throwable throwable) {
                                reset();
                            }
                        }))
                        .subscribe(new Action1<SearchByEANResp>() {
                            @Override
                            public void call(SearchByEANResp searchByEANResp) {
                                // Navigates with only the sn from the response, and no reset is
                                // done on this path.
                                Director.INSTANCE.directTo(UIItemDetailFragment.class, searchByEANResp.sn);
                            }
                        });
            }
        }
    }
}
