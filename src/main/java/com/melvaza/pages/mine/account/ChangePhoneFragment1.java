/*
 * Changes the bound phone number with an SMS code: one pane takes the new number and holds the
 * code button, the other takes the code. The code button requests an SMS for the typed number and
 * starts its countdown only after success, and submit sends number and code together. An SMS
 * listener is registered at creation and unregistered in onDestroy. On success the cached user's
 * mobile is updated and a dialog closes the activity.
 */
package com.melvaza.pages.mine.account;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Smscode_Pane;
import com.yi.vuxlibrary.SmsContent;
import com.z.rx.ComposeHelper;

import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.account_bind_phone)
public class ChangePhoneFragment1 extends FineFragment {
    public static final int JT = 123;

    @Bind(R.id.phonePane)
    View phonePane;
    @Bind(R.id.codePane)
    View codePane;
    @Bind(R.id.submit)
    TextView btn_ok;

    private Info_Smscode_Pane phonePaneAdapt;
    private Info_Edit_Clear codePaneAdapt;
    private SmsContent smsContent;

    @Override
    protected void onFinishedCreate() {
        // phonePaneAdapt carries the code button vcodebtn, while codePaneAdapt supplies the code
        // text field info2.
        phonePaneAdapt = new Info_Smscode_Pane(phonePane);
        codePaneAdapt = new Info_Edit_Clear(codePane);

        phonePaneAdapt.setName("新手机");
        phonePaneAdapt.setHint("请输入手机号");

        codePaneAdapt.setName("验证码");
        codePaneAdapt.setHint("请输入验证码");

        btn_ok.setText("保存");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_ok();
            }
        });

        //短信监听
        smsContent = new SmsContent(getActivity(), new Handler(), codePaneAdapt.info2);
        // The listener is handed the code field info2; this registration against the activity is
        // undone in onDestroy.
        smsContent.register(getActivity());

        //验证码按钮
        phonePaneAdapt.vcodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at tap time, and the countdown starts only when the request
                // emits a result; an error leaves the button ready for another try.
                ApiClient.getUserApi().smsForModifyPhoneNum(phonePaneAdapt.getValue())
                        .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context), true))
                        .subscribe(new Action1<BaseBean>() {
                            @Override
                            public void call(BaseBean baseBean) {
                                MyToast.show("发送成功！");
                                phonePaneAdapt.vcodebtn.startCount();
                            }
                        });
            }
        });
    }

    public void btn_ok() {
        // Both values are captured as finals so the success callback stores exactly the number
        // that was submitted, not whatever the field holds later.
        final String mobile = phonePaneAdapt.getValue();
        final String smsCode = codePaneAdapt.getValue();

        SoftInput.hideCurrentFocus(context);

        ApiClient.getUserApi().modifyPhoneNum(mobile, smsCode)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context), true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        // A failed response shows the server message and leaves the user on the
                        // form to correct and resubmit.
                        if (baseBean.isSuccess()) {
                            // The cached user's mobile is updated in place, so later reads through
                            // MyUser.getUser() see the new number.
                            MyUser.getUser().mobile = mobile;

                            SimpleDialog simpleDialog = new SimpleDialog(context);
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.setTitle("恭喜您，手机绑定成功！");
                            simpleDialog.setBtns_text(new String[]{"确定"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {
                                    getActivity().finish();
                                }
                            });
                            // Touching outside is disabled, but a cancel such as the back key ends
                            // the same way as the button: the activity finishes.
                            simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    getActivity().finish();
                                }
                            });
                            simpleDialog.show();
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregisters the SMS listener registered in onFinishedCreate before the base class tears
        // down.
        smsContent.unregister(getActivity());
        super.onDestroy();
    }
}
