/*
 * Logs the user in with a phone number and a one-time SMS code. The code button asks the server to
 * send a login SMS, and its countdown starts only when that request emits a result. Submit sends
 * the phone and code. On success it stores the session cookie, saves the user, and posts
 * EventForLogin. It then either moves to SetPwd with the returned registration data or closes.
 * Both tasks read the bound inputs at the moment they run, not when the listeners are set up.
 */
package com.melvaza.pages.users.login;

import android.os.Bundle;
import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.user.User;
import com.melvaza.pages.users.pwd.SetPwd;
import com.yi.vuxlibrary.XInput;
import com.yi.vuxlibrary.XInputVscode;
import com.z.rx.ComposeHelper;

import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

@Layout(R.layout.user_login_sms)
public class Login1BySms extends FineFragment {
    public static final int JT = 0xB5;
    @BindAdapter(R.id.xinput_vscode)
    XInputVscode xInputVscode;


    @BindAdapter(R.id.xinput)
    XInput xinput;


    @Override
    protected void onFinishedCreate() {
        xInputVscode.setTitle("手机号");
        xInputVscode.setHint("请输入手机号");

        xinput.setTitle("验证码");
        xinput.setHint("请输入短信验证码");
        // The code is shown as plain text with no show/hide toggle.
        xinput.setPasswordType(false);
        xinput.setPasswordEye(false);

        xInputVscode.vcodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is kept in a Runnable field so the click only triggers it. The phone
                // number is read when it runs.
                sendCodeTask.run();
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTask.run();
            }
        });
    }

    Runnable sendCodeTask = new Runnable() {
        @Override
        public void run() {
            // The number is sent exactly as typed. No local format or empty check happens first.
            final String mobile = xInputVscode.getValue();
            ApiClient.getUserApi()
                    .smsForLogin(mobile)
                    .compose(ComposeHelper.http(new IShowProgressImpl(context), null))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            // Runs only on a successful emission, so a failed send leaves the
                            // button free to try again without waiting.
                            xInputVscode.vcodebtn.startCount();
                        }
                    });
        }
    };

    Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            final String mobile = xInputVscode.getValue();
            String code = xinput.getValue();
            ApiClient.getUserApi()
                    .loginBySms(mobile, code)
                    .compose(ComposeHelper.responseWithDialogAndMsg(new IShowProgressImpl(context)))
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User userInfoResp) {
                            // An empty sessionId leaves whatever cookie is already set untouched.
                            if (!userInfoResp.sessionId.isEmpty())
                                CookieHelper.setCookie(userInfoResp.sessionId);
                            MyUser.setUser(userInfoResp);
                            // The login event is posted before any navigation, so subscribers
                            // learn of the login even when the flow continues to SetPwd.
                            FineEvent.post(new EventForLogin(getAimString()));
                            // When the response carries registerData, the user goes on to SetPwd.
                            // The data is passed under the key "RegisterData", which SetPwd reads
                            // back. Without it, the screen simply closes.
                            if (userInfoResp.registerData != null) {
                                SetPwd setPwd = new SetPwd();
                                Bundle arg = new Bundle();
                                arg.putSerializable("RegisterData", userInfoResp.registerData);
                                // Replaces the content of R.id.mainView, not the container that
                                // holds the two login panes.
                                replaceFragment(R.id.mainView, setPwd, arg);
                            } else {
                                finish();
                            }

                        }
                    });
        }
    };
}
