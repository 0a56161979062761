/*
 * Hosts the login screen, which holds a password login pane and an SMS login pane in one container
 * and switches between them with a two-tab bar. Both panes are added once. They are then toggled
 * only by hiding one and showing the other, so each keeps its state while hidden. The back button
 * and the system back key both post LoginCancelEvent before closing, so listeners hear of an
 * abandoned login whichever way the user leaves. An agreement link opens a web page through
 * Director.
 */
package com.melvaza.pages.users.login;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.views.utils.TabEntity;

import fine.event.FineEvent;
import fine.fragment.FineFragment;
import fine.fragment.XActivityRegister;
import fine.fragment.anno.Layout;

import java.util.ArrayList;

@Layout(R.layout.user_login_main)
@XActivityRegister(autofind = true, group = "user", tag = "login")
public class Login extends FineFragment {


    @Override
    protected void onFinishedCreate() {

        // Same cancel-then-close order as onBackPressed, so both exit paths notify listeners
        // alike.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FineEvent.post(new LoginCancelEvent());
                Login.this.finish();
            }
        });

        //用户协议
        findViewById(R.id.jt_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directToWeb("http://h5.shop.example/help//agreement.html");
            }
        });

        // Tab order must match the listener below: index 0 is password login and index 1 is SMS
        // login.
        String[] mTitles = {"账号登录", "短信登录"};
        Login2ByPwd login2 = new Login2ByPwd();
        final Login1BySms login1 = new Login1BySms();
        // Both panes go into the same container, so without the following transaction they would
        // both be visible at once.
        addNewFragment(R.id.fragment_container, login2, null);
        addNewFragment(R.id.fragment_container, login1, null);
        // Starts with the password pane visible and the SMS pane hidden, matching the first tab.
        getActivity().getSupportFragmentManager().beginTransaction().hide(login1).show(login2).commit();

        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // The tab data is set before the listener is attached, so the bar has its two tabs before
        // any selection is handled.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 and 1 exist, and any other position leaves the visible pane
                // unchanged.
                if (position == 0) {
                    getActivity().getSupportFragmentManager().beginTransaction().hide(login1).show(login2).commit();
                } else if (position == 1) {
                    getActivity().getSupportFragmentManager().beginTransaction().hide(login2).show(login1).commit();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected only logs the position. It does not
                // reload the pane.
                LogUtils.d("onTabReselect  " + position);

            }
        });
    }

    @Override
    public boolean hasInitStatusBar() {
        // Asks for dark status-bar text on a white bar that fits system windows, then returns
        // true.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.yi.vuxlibrary.R.color.white).fitsSystemWindows(true).init();
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Listeners learn the login was abandoned before the screen closes. Returning true marks
        // back as handled. The btn_back click above posts this event too.
        FineEvent.post(new LoginCancelEvent());
        finish();
        return true;
    }

    /**
     * Only delegates to the base class and adds no cleanup of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
