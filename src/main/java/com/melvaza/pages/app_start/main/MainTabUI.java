/*
 * Main activity that hosts the tab bar. onCreate sets the layout, registers for events, stores
 * itself in a static field reachable through getMainTabUI, and builds the MainPresenter. It then
 * either requests storage permissions or goes straight to the update check. The static tabIndex
 * lets callers ask for a tab to be shown on the next onResume. A back press goes first to the
 * current fragment, then to the presenter's jump to the first tab, and finally to a
 * press-twice-to-exit check.
 */
package com.melvaza.pages.app_start.main;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.apkfuns.logutils.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.APPTest;
import com.melvaza.event.UpdateCartNumEvent;
import com.melvaza.update.PermissionUtils;
import com.melvaza.update.appupdate.Myupdate;

import fine.event.FineEvent;
import fine.fragment.BackpressedFragment;
import fine.fragment.anno.ILoadData;
import fine.toast.MyToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabUI extends AppCompatActivity implements ILoadData {
    public static final int JT = 10;
    /**
     * A value of -1 means no tab is pending. onResume applies any other value once, then resets it
     * to -1.
     */
    private static int tabIndex = -1;

    public static void setTabIndex(int tabIndex) {
        MainTabUI.tabIndex = tabIndex;
    }

    public static int getTabIndex() {
        // This reads the live tab from the tab host, not the pending static value. It needs a live
        // activity, because mainTabUI is set to null in onDestroy.
        int tabIndex = getMainTabUI().mainTabPresenter.mTabHost.getCurrentTab();
        LogUtils.d("currentTab=" + tabIndex);
        return tabIndex;
    }


    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    private static MainTabUI mainTabUI;

    public static MainTabUI getMainTabUI() {
        return mainTabUI;
    }

    MainPresenter mainTabPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_activity);
        FineEvent.register(this);

        mainTabUI = this;

        mainTabPresenter = new MainPresenter(this);
        mainTabPresenter.onCreate(getWindow().getDecorView());//点击切换fragment

        APPTest.testRoute(this);

        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.theme_red).init();

        permissionUtils = new PermissionUtils(this, this);
        // Request code 7 ties this request to mPermissionGrant. A grant runs checkUpdate, and a
        // refusal closes the activity.
        if (permissionUtils.lacksPermissions(PERMISSIONS)) {
            permissionUtils.requestPermission(7, mPermissionGrant);
        } else {
            checkUpdate();
        }
    }

    /**
     * Release builds run Myupdate.update on a new background thread. Other builds only show a
     * toast.
     */
    private void checkUpdate() {
        if (APPConfig.isRelease()) {
            new Thread(new Runnable() {
                @Override public void run() {
                    Myupdate.update(getMainTabUI(), null);
                }
            }).start();
        } else {
            MyToast.show("测试版本：http://app.shop.example");
        }
    }

    //--------------------- 权限 -----------------------
    //底层权限检查对象
    private PermissionUtils permissionUtils;

    //权限组
    static final String[] PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //权限结果的回调
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    checkUpdate();
                    break;

                default:
                    break;
            }
        }

        @Override public void onPermissionDeny(int requestCode, int requestStatus) {
            switch (requestStatus) {
                // Only a STATUS_REFUSED result for request 7 exits. Any other status leaves the
                // activity open without running the update check.
                case PermissionUtils.STATUS_REFUSED:
                    // 权限获取被用户拒绝
                    switch (requestCode) {
                        case 7:
                            finish(); // 直接退出
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 权限回调，交给PermissionUtils处理
    @Override public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system result is forwarded to permissionUtils, which reports it through
        // mPermissionGrant with the same request code.
        permissionUtils.requestPermissionsResult(requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override protected void onResume() {
        super.onResume();
        // A pending tab is applied on resume, so a tab set through setTabIndex while the activity
        // is in the background shows up when it returns.
        if (tabIndex != -1) {
            changeFragment(tabIndex);
            tabIndex = -1;
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        FineEvent.unregister(this);
        mainTabUI = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeUpdateCartNumEvent(UpdateCartNumEvent event) {
    }

    public void changeFragment(int idx) {
        mainTabPresenter.changeFragmentByIndex(idx);
    }

    /**
     * 1.判断和处理 fragment 是否需要处理back key
     * 2.在判断 activity 是否需要处理back key
     */
    @Override public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is found by the tab tag that MainPresenter gave it when adding the tab.
        Fragment currentFragment = fragmentManager.findFragmentByTag(mainTabPresenter.mTabHost.getCurrentTabTag());

        boolean consumed = false;   //fragmnet是否消耗/处理了back key

        if (currentFragment instanceof BackpressedFragment) {
            consumed = ((BackpressedFragment) currentFragment).onBackPressed();
            if (consumed) return;
        }

        if (!mainTabPresenter.hasConsumedBackPress()) {
            // Two unconsumed presses within 2500 ms exit. For example, a press at t=10000 shows
            // the toast and stores 10000; a second press at 11500 satisfies 12500 > 11500 and runs
            // the default back. Every unconsumed press updates backPressed, so a slow second press
            // starts the window over.
            if ((backPressed + 2500) > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                MyToast.show("再按一次退出程序");
            }
            backPressed = System.currentTimeMillis();
        }
    }

    /**
     * This field is static, so it outlives any single activity instance. It starts at 0, so the
     * first press never exits.
     */
    private static long backPressed;

    /**
     * 加载当前Fragment的数据
     */
    @Override public void onLoadData() {
        // The request is passed to the presenter, which forwards it to the fragment of the current
        // tab.
        mainTabPresenter.loadData();
    }

}
