/*
 * Lets a user who has just logged in by SMS set a password, or skip that step. The registration
 * data passed in under "RegisterData" is read from the fragment arguments. Submit sends the typed
 * password to setPwd. A success dialog follows, and closing it by its button or by cancelling
 * finishes the activity. Skip finishes the activity at once, without any request.
 */
package com.melvaza.pages.users.pwd;

import android.content.DialogInterface;
import android.view.View;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.zallavex.lesscode.core.other.ViewThrottleClickListener;
import com.solleza.anxian.R;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.user.RegisterData;
import com.yi.vuxlibrary.XInput;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.XActivityRegister;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.view_setpwd)
@XActivityRegister(autofind = true, group = "login", tag = "setpwd")
public class SetPwd extends FineFragment {
    @BindAdapter(R.id.xinput_pwd)
    XInput xinput_pwd;
    private RegisterData data;

    @Override
    protected void onFinishedCreate() {
        // If the arguments are missing or hold a different type, the exception is swallowed and
        // data stays null. Setup continues normally.
        try {
            data = (RegisterData) getArguments().getSerializable("RegisterData");
        } catch (Exception e) {
        }
        xinput_pwd.setTitle("设置密码");
        xinput_pwd.setHint("(6位以上字符，不可为纯数字)");
        xinput_pwd.setPasswordType(true);
        xinput_pwd.setPasswordEye(true);


        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = xinput_pwd.getValue();
                // The value is passed straight to post with no local check of length or content.
                post(pwd);
            }
        });
        // Skip goes through ViewThrottleClickListener's throttleClick, not a plain click listener.
        findViewById(R.id.skip).setOnClickListener(new ViewThrottleClickListener() {
            @Override
            public void throttleClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void post(String newpwd) {
        ApiClient.getUserApi()
                .setPwd(newpwd)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context), true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        final SimpleDialog simpleDialog = new SimpleDialog(context);
                        // Back may dismiss the dialog but an outside tap may not, so the dialog
                        // closes either by its button or by cancellation. Both paths finish the
                        // activity.
                        simpleDialog.setCancelable(true);
                        simpleDialog.setCanceledOnTouchOutside(false);
                        simpleDialog.showAnim(new BounceTopEnter());
                        simpleDialog.setTitle("恭喜您，密码设置成功！");
                        // A single button text, whose press arrives through onClick1.
                        simpleDialog.setBtns_text(new String[]{"确定"});
                        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                            @Override
                            public void onClick1(View v) {
                                // Closes the whole activity, which also removes this fragment and
                                // the dialog's host.
                                context.finish();
                            }
                        });
                        simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling with back ends the flow the same way as pressing the
                                // button.
                                context.finish();
                            }
                        });
                        simpleDialog.show();
                    }
                });
    }
}
