/*
 * Resets a forgotten password with a phone number, an SMS code, and a new password. The code
 * button requests a code for the "findPwd" purpose and starts its countdown only after the request
 * emits a result. Submit sends the code, phone, and new password together. On success it shows a
 * toast and triggers the activity's back press. The back button simply finishes. The status bar is
 * set up the same way as on Login.
 */
package com.melvaza.pages.users.pwd;

import android.text.InputType;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.solleza.anxian.R;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.yi.vuxlibrary.XInput;
import com.yi.vuxlibrary.XInputVscode;
import com.z.rx.ComposeHelper;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.user_find_pwd)
public class ResetPwd extends FineFragment {

    @BindAdapter(R.id.xinput_vscode)
    XInputVscode xInputVscode;

    @BindAdapter(R.id.xinput_sms)
    XInput xinput_sms;

    @BindAdapter(R.id.xinput_pwd)
    XInput xinput_pwd;

    @Override
    protected void onFinishedCreate() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        xInputVscode.setTitle("手机号");
        xInputVscode.setHint("请输入手机号");

        xinput_sms.setTitle("验证码");
        xinput_sms.setHint("请输入验证码");
        // Limits the code field to a numeric keyboard.
        xinput_sms.setInputType(InputType.TYPE_CLASS_NUMBER);

        xinput_pwd.setTitle("设置密码");
        xinput_pwd.setHint("(6位以上字符，不可为纯数字)");
        xinput_pwd.setPasswordType(true);
        // The new password is masked, and an eye toggle lets the user reveal it.
        xinput_pwd.setPasswordEye(true);

        xInputVscode.vcodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCodeTask.run();
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTask.run();
            }
        });
    }
    Runnable sendCodeTask = new Runnable() {
        @Override
        public void run() {
            final String mobile = xInputVscode.getValue();
            ApiClient.getUserApi()
                    .smsCaptcha(mobile, "findPwd")
                    .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context), true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // The countdown starts only on success, so a failed request leaves the
                            // button available right away.
                            xInputVscode.vcodebtn.startCount();
                        }
                    });
        }
    };

    Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            String uname = xInputVscode.getValue();
            String code = xinput_sms.getValue();
            String pwd = xinput_pwd.getValue();
            ApiClient.getUserApi()
                    .findPwd( code,uname, pwd)
                    .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(context),true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // The toast appears before the back press, so the user still sees
                            // confirmation as the screen goes away.
                            MyToast.show("密码重置成功");
                            // Going through the activity's back press lets its own back handling
                            // decide where the user returns to.
                            getActivity().onBackPressed();
                        }
                    });
        }
    };



    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasInitStatusBar() {
        // Dark status-bar text on a white bar, the same setup as Login.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.yi.vuxlibrary.R.color.white).fitsSystemWindows(true).init();
        return true;
    }


}
