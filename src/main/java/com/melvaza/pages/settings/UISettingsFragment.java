/*
 * Builds the settings screen and wires each row to an action. Clearing cached data also refreshes
 * the size shown on that row. Other rows open the about page, share the app, check for updates, or
 * log out. On creation a background update check reports into the update row, while tapping that
 * row runs a foreground check. Logout needs confirmation in a two-button dialog and then clears
 * the local session before the login page opens.
 */
package com.melvaza.pages.settings;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.share.ShareUtils;
import com.melvaza.update.CheckUpdateCase;
import com.melvaza.update.appupdate.Callback;
import com.melvaza.update.appupdate.Myupdate;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.Info_Check_Update;
import com.z.rx.ComposeHelper;

import fine.device.DataClearManager;
import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.Bind;

import rx.functions.Action1;

@Layout(R.layout.setting_ui)
public class UISettingsFragment extends FineFragment {

    public static final int JT = 141;

    @Bind(R.id.about_us)
    InfoRightArrowSelect about_us;

    @Override
    protected void onFinishedCreate() {
        btn_clear.setName("清除缓存");
        check_to_update.setName("检查新版本");
        share_to_others.setName("推荐给好友");
        about_us.setName("关于我们");
        button_ok.setText("退出登录");
        // Login state is read only here during creation, so the logout button's visibility does
        // not follow later login changes while this view lives.
        if (MyUser.isLogin()) {
            button_ok.setVisibility(View.VISIBLE);
        } else {
            button_ok.setVisibility(View.GONE);
        }

        // The shown cache size is computed from the application context, here and again after each
        // clear, so the row always shows a freshly measured value.
        btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));
        button_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.invalidate();
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                twoBtnHorizonDialog.setTitle("确定退出该账号吗 ?");
                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                                              @Override
                                                              public void onClick1(View v) {
                                                                  // The request runs through the background-and-catch
                                                                  // compose helper, and its BaseBean result is
                                                                  // discarded. The local cleanup below runs right
                                                                  // after subscribing, whatever the server answers.
                                                                  ApiClient.getUserApi().logout().
                                                                          compose(ComposeHelper.doInBackgroundAndCatchException()).
                                                                          subscribe(new Action1<BaseBean>() {
                                                                              @Override
                                                                              public void call(BaseBean baseBean) {
                                                                              }
                                                                          });
                                                                  // The selected address, the user and the cookies are
                                                                  // all cleared before navigation, so the login page
                                                                  // starts with no stored session data.
                                                                  MyAddress.setSelectAddress(null);
                                                                  MyUser.setUser(null);
                                                                  CookieHelper.clearCookie();
                                                                  // Finishing the hosting activity first keeps this
                                                                  // settings screen off the back stack behind the
                                                                  // login page.
                                                                  getActivity().finish();
                                                                  Director.INSTANCE.directToLogin();
                                                              }
                                                          }

                );
                twoBtnHorizonDialog.show();
            }

        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataClearManager.cleanApplicationData(SJAPP.getApp());

                // The size is measured again after cleaning, so the row shows what remains rather
                // than the value from creation.
                btn_clear.setValue(DataClearManager.getApplicationDataSize(SJAPP.getApp()));
            }
        });

        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关于我们
                Director.INSTANCE.directTo(UIAboutUsFragment.class);
            }
        });

        share_to_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareApp(context);
            }
        });

        check_to_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkUpdate();

            }
        });

        // The background check runs once per creation and is handed the update row so it can show
        // its result there without a tap.
        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        checkUpdateCase.runInBackground(context, check_to_update);

    }

    /**
     * Each tap starts two checks. Myupdate.update shows a short toast through its noNewApp
     * callback when there is nothing newer. CheckUpdateCase.runInForeground runs with the
     * inherited statusViewHelp.
     */
    private void checkUpdate() {
        Myupdate.update(getActivity(), new Callback() {
            @Override
            public void noNewApp() {
                Toast.makeText(context, "没有新版本", Toast.LENGTH_SHORT).show();
            }
        });
        CheckUpdateCase checkUpdateCase = new CheckUpdateCase();
        checkUpdateCase.runInForeground(context, statusViewHelp);
    }

    @Bind(R.id.btn_clear)
    InfoRightArrowSelect btn_clear;
    @Bind(R.id.share_to_others)
    InfoRightArrowSelect share_to_others;
    @Bind(R.id.submit)
    TextView button_ok;
    @Bind(R.id.check_to_update)
    Info_Check_Update check_to_update;
}
