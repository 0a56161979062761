/*
 * Logs the user in with an account name or phone number and a password. Submit first checks both
 * fields locally and shows a toast for the first empty one. Only when both are filled does it call
 * the login API. On success it stores the session cookie, saves the user, posts EventForLogin, and
 * closes the whole hosting activity. The forgot-password link opens ResetPwd.
 */
package com.melvaza.pages.users.login;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.user.User;
import com.melvaza.pages.users.pwd.ResetPwd;
import com.ta.utdid2.android.utils.StringUtils;
import com.yi.vuxlibrary.XInput;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.user_login)
public class Login2ByPwd extends FineFragment {


    @BindAdapter(R.id.xinput_user)
    XInput xinput_user;


    @BindAdapter(R.id.xinput_pwd)
    XInput xinput_pwd;


    @Override
    protected void onFinishedCreate() {
        xinput_user.setTitle("手机号");
        xinput_user.setHint("请输入注册手机号/账户名");

        xinput_pwd.setTitle("密码");
        xinput_pwd.setHint("请输入密码");
        xinput_pwd.setPasswordType(true);
        // The password is masked, and an eye toggle lets the user reveal it.
        xinput_pwd.setPasswordEye(true);


        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTask.run();
            }
        });

        findViewById(R.id.btn_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ResetPwd through Director instead of adding it inside this screen.
                Director.INSTANCE.directTo(ResetPwd.class);
            }
        });
    }


    private Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            final String user = xinput_user.getValue();
            String pwd = xinput_pwd.getValue();

            // Checks run in order, and only the first empty field is reported. For example, with
            // both fields empty the user sees only the "enter username" toast and no request is
            // sent.
            if (StringUtils.isEmpty(user)) {
                MyToast.show("请输入用户名");
            } else if (StringUtils.isEmpty(pwd)) {
                MyToast.show("请输入密码");
            } else {
                ApiClient.getUserApi().login(user, pwd)
                        .compose(ComposeHelper.responseWithDialogAndMsg(new IShowProgressImpl(context)))
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User userInfoResp) {
                                // An empty sessionId keeps the existing cookie, the same as in SMS
                                // login.
                                if (!userInfoResp.sessionId.isEmpty())
                                    CookieHelper.setCookie(userInfoResp.sessionId);
                                MyUser.setUser(userInfoResp);
                                FineEvent.post(new EventForLogin(getAimString()));
                                // Finishes the activity itself, not just this pane, so the
                                // surrounding Login screen closes with it.
                                getActivity().finish();
                            }
                        });
            }
        }
    };

}
