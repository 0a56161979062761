/*
 * Bottom dialog that shows an image view and opens an inner popup anchored below it when the image
 * is tapped. Tapping the popup's single item captures the image view's drawing cache and writes it
 * as a JPEG into the app's external cache directory. It then shows the path or a failure message
 * in a toast, asks the system to scan the file, and closes the popup. The inner class reads the
 * outer qrcode_wxpublic field, so onCreateView must have run before either setUiBeforShow.
 */
package com.melvaza.dialog.wx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;
import com.melvaza.app.SJAPP;

import fine.bitmap.BitmapUtil;
import fine.toast.MyToast;

import java.io.File;

/**
 * 微信公众号二维码弹出框
 */
public class WxPublicQrcodeDialog extends BottomBaseDialog<WxPublicQrcodeDialog> {
    private final Activity activity;

    public WxPublicQrcodeDialog(Context context) {
        super(context);
        // The cast assumes the context is an Activity; any other Context throws ClassCastException
        // here.
        activity = (Activity) context;
        mInnerAnimDuration = 200;
    }

    public static final int JT = 0x10;

    private ImageView qrcode_wxpublic;

    @Override
    public View onCreateView() {
        dismissAnim(null);
        View inflate = View.inflate(activity, R.layout.dialog_wxpublic, null);
        qrcode_wxpublic = ViewLess.$(inflate, R.id.qrcode_wxpublic);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A new popup is built on every setUiBeforShow, and each later click on the image reuses
        // that one instance.
        final SimpleCustomPop mQuickCustomPopup = new SimpleCustomPop(activity);
        qrcode_wxpublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuickCustomPopup
                        .alignCenter(true)
                        .anchorView(qrcode_wxpublic)//依赖控件
                        .gravity(Gravity.BOTTOM)
                        .showAnim(new SlideBottomEnter())
                        .dismissAnim(new SlideBottomExit())
                        .offset(0, 0)
                        .dimEnabled(false)
                        .show();
            }
        });
    }

    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

        TextView mTvItem1;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(getContext(), R.layout.popup_custom, null);
            mTvItem1 = ViewLess.$(inflate, R.id.tv_item_1);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            mTvItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enabling the drawing cache lets getDrawingCache return a bitmap of what the
                    // view shows now. It can still be null; in that case nothing is saved, and the
                    // popup is still dismissed.
                    qrcode_wxpublic.setDrawingCacheEnabled(true);
                    Bitmap bitmap = qrcode_wxpublic.getDrawingCache();
                    if (bitmap != null) {
                        // The file name is fixed, so each save overwrites the previous file.
                        File saveFile = new File(SJAPP.getSjapp().getExternalCacheDir(), "qrcode_wxpublic" + ".jpg");
                        boolean savedSuccess = BitmapUtil.saveFile(bitmap, saveFile);
                        if (savedSuccess) {
                            MyToast.show("保存在" + saveFile.getAbsolutePath());
                            BitmapUtil.notifySystemScan(getContext(), saveFile);
                        } else MyToast.show("保存失败");
                    }
                    dismiss();
                }
            });
        }
    }
}
