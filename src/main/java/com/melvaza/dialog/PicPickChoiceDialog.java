/*
 * Offers a choice between picking an image from the gallery and taking a photo. onCreateView turns
 * each option's clicks into an Observable and subscribes a handler that starts the matching system
 * activity from the host activity, so results arrive in that activity's onActivityResult rather
 * than here. The observables are public so callers can subscribe to them as well.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;
import com.z.rx.RxViewHelp;

import rx.Observable;
import rx.functions.Action1;

/**
 * 选择相册 或 拍摄
 *
 */


public class PicPickChoiceDialog extends BaseDialog<PicPickChoiceDialog> {

    public static final int JT = 0x10;
    private final Activity activity;
    private View jt_gallery;
    private View jt_capture;
    public EditText et_coupon_code;
    public Observable<View> jt_gallery_clicks_observable;
    public Observable<View> jt_capture_clicks_observable;

    public PicPickChoiceDialog(Context context) {
        super(context);
        // The context must be an Activity, since it is used to launch the pick and capture
        // intents.
        activity = (Activity) context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {
        showAnim(null);
        widthScale(0.85f);// 设置左右留空
        // Unlike the other dialogs here, the content is centered on both axes instead of placed
        // near the top.
        mLlTop.setGravity(Gravity.CENTER);// 居中
        dismissAnim(null);

        View mainview = View.inflate(activity, R.layout.dialog_pic_pick_choice, null);
        mainview.setClickable(true);//不设置底部会点透
        jt_gallery = ViewLess.$(mainview, R.id.jt_gallery);
        jt_capture = ViewLess.$(mainview, R.id.jt_capture);
        jt_gallery_clicks_observable = RxViewHelp.clicks(jt_gallery);
        jt_capture_clicks_observable = RxViewHelp.clicks(jt_capture);
        jt_gallery_clicks_observable.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 marks a gallery result and code 2 in the capture handler a camera
                // result, letting onActivityResult tell them apart; the dialog stays open after
                // either.
                activity.startActivityForResult(intent, 1);
            }
        });

        jt_capture_clicks_observable.subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 2);
            }
        });

        Drawable bg = CornerUtils.cornerDrawable(Color.WHITE, dp2px(5));
        mainview.setBackgroundDrawable(bg);
        return mainview;
    }

    @Override
    public void setUiBeforShow() {

    }
}
