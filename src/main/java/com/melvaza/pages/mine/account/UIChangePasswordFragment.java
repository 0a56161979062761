/*
 * Changes the login password: the user sees their formatted number, enters old and new passwords,
 * and submit sends both with the cached mobile. A response code of 1 shows a dialog whose button
 * or cancel clears the cached user, opens login and finishes the activity; any other code shows
 * the server message. The two password panes are not injected but built in onFinishedCreate, so
 * btn_ok relies on that having run.
 */
package com.melvaza.pages.mine.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear_Eye;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.Bind;

import rx.functions.Action1;

/**
 * 修改并设置新密码
 */
@Layout(R.layout.account_changepwd)
public class UIChangePasswordFragment extends FineFragment {

    public static final int JT = 122;

    @Bind(R.id.head_tips_tv)
    TextView head_tips_tv;

    /**
     * Created in onFinishedCreate from the pwd_old and pwd_new views; null before that.
     */
    Info_Edit_Clear_Eye pwd_old;
    Info_Edit_Clear pwd_new;

    @Bind(R.id.submit)
    TextView submit;

    public void btn_ok() {
        // Values are read as typed; nothing here checks them against the rule shown in the
        // new-password hint.
        String old = pwd_old.info2.getText().toString();
        String newpwd = pwd_new.info2.getText().toString();

        SoftInput.hideCurrentFocus(context);
        post(old, newpwd);
    }

    private void post(final String old, final String newpwd) {
        ApiClient.getUserApi().updatePwd(MyUser.getUser().mobile, old, newpwd)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean newData) {
                        // Only code 1 is treated as success; every other code falls to the toast
                        // with the server message.
                        if (newData.code == 1) {
                            final SimpleDialog simpleDialog = new SimpleDialog(context);
                            // Back may cancel the dialog but a touch outside may not, so the user
                            // leaves only through one of the two exits that sign out.
                            simpleDialog.setCancelable(true);
                            simpleDialog.setCanceledOnTouchOutside(false);
                            simpleDialog.showAnim(new BounceTopEnter());
                            simpleDialog.setTitle("恭喜您，密码修改成功！");
                            simpleDialog.setBtns_text(new String[]{"去登录"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View v) {
                                    // Clearing the cached user before directToLogin drops the
                                    // signed-in user once the password has changed; the cancel
                                    // listener repeats the same three steps so dismissing with
                                    // back ends identically.
                                    MyUser.setUser(null);
                                    Director.INSTANCE.directToLogin();
                                    context.finish();
                                }
                            });

                            simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    MyUser.setUser(null);
                                    Director.INSTANCE.directToLogin();
                                    context.finish();
                                }
                            });

                            simpleDialog.show();
                        } else {
                            MyToast.show(newData.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onFinishedCreate() {
        // The formatted mobile comes from the cached user, so a user must be signed in when this
        // page opens.
        String phone = MyPhone.getPhoneCnsconce(MyUser.getUser().mobile);
        head_tips_tv.setText(phone);

        pwd_old = new Info_Edit_Clear_Eye(findViewById(R.id.pwd_old));
        pwd_new = new Info_Edit_Clear(findViewById(R.id.pwd_new));

        pwd_old.setName("旧密码");
        pwd_old.setHint("请输入登录密码");

        pwd_new.setName("新密码");
        pwd_new.setHint("(6位以上字符，不可为纯数字)");

        submit.setText("提交");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_ok();
            }
        });
    }
}
