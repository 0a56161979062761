/*
 * Tests the start-up storage permission and update check, the in-app browser and its links,
 * sharing, the settings screen, the help centre and feedback. Each drives the app with AppDriver
 * against the shared server. Web pages are played by the driver: app.page(title) reports a
 * finished page, and app.link(url) follows a link, returning true where the tests expect the app
 * to take the link over. Intents sent out of the app are collected in app.outside, and the tests
 * read the newest entry. After each test the pages close and the server is set back to
 * setVersion(2, false). This is the version the update tests expect unless a test sets 1 or a
 * forced 3 itself.
 */
package com.melvaza.pages.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Director;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.melvaza.pages.help.SuggestionFragment;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.solleza.anxian.AppDriver;
import com.solleza.anxian.R;

import fine.dialog.SimpleDialog2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs A5, K1 to K3 and L1 to L6: the update check, web pages, sharing, settings and help. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWebJobsTest {

    /**
     * The page the browser tests open, the title the driver reports for it, and the text sharing
     * adds. The toolbar is expected to show only "水果节" from that title.
     */
    private static final String PROMO = "http://h5.shop.example/promo/fruit.html";
    private static final String PROMO_TITLE = "水果节APP-安鲜生活";
    private static final String PROMO_TEXT = "安鲜生活现在促销很给力，来看看吧！";

    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Runs after every test, so version changes made by one test cannot reach the next.
     */
    @After
    public void latestVersion() {
        app.close();
        AppDriver.server().setVersion(2, false);
    }

    // ---- A5: the storage permission and the update check at the start ----

    @Test
    public void A5_grantingStorageAtTheStartGivesTheUpdateDialog() {
        // The storage permission is asked for at start. The update dialog does not appear until it
        // is granted.
        MainTabUI tabs = app.toTabs();
        assertNull(app.find("发现新版本 1.1"));
        String[] asked = shadowOf(tabs).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        app.answerPermissions(true);
        assertNotNull(app.find("发现新版本 1.1"));
        assertNotNull(app.find("1. 新增优惠码\n2. 修复已知问题"));
    }

    @Test
    public void refusingStorageAtTheStartClosesTheMainScreen() {
        // Refusing the permission finishes the main screen, and no update dialog shows.
        MainTabUI tabs = app.toTabs();
        app.answerPermissions(false);
        assertTrue(tabs.isFinishing());
        assertNull(app.find("发现新版本 1.1"));
    }

    // ---- K1 to K3: the in-app browser ----

    @Test
    public void K1_aPageShowsItsProgressAndBackWalksItsHistory() {
        app.toTabs();
        WebView web = open(PROMO);
        assertEquals(PROMO, shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = (ProgressBar) app.need("progressBar");
        // Drives the chrome client by hand: 40 % progress reaches the bar, and the finished page
        // hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        app.page(PROMO_TITLE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("水果节", ((TextView) app.need("title")).getText().toString());
        // The close icon shows only once the browser has history to go back through.
        assertNull(app.find("icon_close"));

        String next = "http://h5.shop.example/promo/milk.html";
        // An ordinary http link is left to the web view, so app.link returns false and the driver
        // then reports the new page.
        assertFalse(app.link(next));
        app.page(PROMO_TITLE);
        assertNotNull(app.find("icon_close"));

        // Back walks the web history to PROMO first. btn_back then leaves the browser and returns
        // to the tabs.
        app.back();
        assertEquals(PROMO, web.getOriginalUrl());
        app.click("btn_back");
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void pageLinksOpenAProductAndAddToTheCart() {
        app.toTabs();
        // A login is needed for the add-to-cart link below.
        app.signIn("13900170001");
        open(PROMO);
        app.page(PROMO_TITLE);

        assertTrue(app.link("anxian://item/addcart/100001"));
        assertEquals("已加入购物车", app.lastToast());

        // An http link to host "item" opens the product page, with the product number as the aim
        // extra.
        assertTrue(app.link("http://item/P1001"));
        assertTrue(page() instanceof UIItemDetailFragment);
        assertEquals("P1001", app.top().getIntent().getStringExtra(Director.INSTANCE.getAIM()));
    }

    @Test
    public void K2_sharingAPromotionPageHandsItToTheShareSheet() {
        app.toTabs();
        open(PROMO);
        // The share button only appears once the page has loaded.
        assertNull(app.find("分享"));
        app.page(PROMO_TITLE);

        app.click("分享");
        // Sharing to friends puts the title in the subject and the text plus the link in the body.
        // Moments puts title and text together in the subject and only the link in the body.
        app.click("微信好友");
        Intent sent = shared();
        assertEquals("水果节", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(PROMO_TEXT + "\n" + PROMO, sent.getStringExtra(Intent.EXTRA_TEXT));

        app.click("分享");
        app.click("朋友圈");
        sent = shared();
        assertEquals("水果节：" + PROMO_TEXT, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(PROMO, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void K3_aTelLinkOpensTheDialer() {
        app.toTabs();
        WebView web = open(PROMO);
        app.page(PROMO_TITLE);
        assertTrue(app.link("tel:4001234567"));
        Intent dial = lastOutside();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        // The dialer opens outside the web view, so nothing is added to the browser history.
        assertFalse(web.canGoBack());
    }

    private WebView open(String url) {
        Director.INSTANCE.directToWeb(url);
        // Waits for the browser page, then checks it is the web fragment before taking its
        // WebView.
        app.waitIdle();
        assertTrue(page() instanceof UIActivityFragment);
        return (WebView) app.need("webView");
    }

    private Fragment page() {
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    private Intent lastOutside() {
        // The newest intent sent out of the app. It fails with an exception if none has been sent.
        return app.outside.get(app.outside.size() - 1);
    }

    /** What the share stand-in handed to Android's share sheet. */
    private Intent shared() {
        // The share goes through a chooser intent, and the real share intent is inside it as
        // EXTRA_INTENT.
        Intent chooser = lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // ---- L1 to L4: settings ----

    @Test
    public void L1_clearingTheCacheShowsItsSizeThenEmptiesIt() throws IOException {
        // 1000 bytes in the internal cache plus 2000 in the external cache make 3000 bytes, shown
        // as "3.00 kB". Both folders are counted.
        File cached = write(new File(AppDriver.app().getCacheDir(), "img"), 1000);
        write(new File(AppDriver.app().getExternalCacheDir(), "qrcode.jpg"), 2000);
        settings();
        TextView size = (TextView) app.need("btn_clear").findViewById(R.id.value);
        assertEquals("3.00 kB", size.getText().toString());
        app.click("btn_clear");
        // The size drops to "0 B" and the internal file is deleted.
        assertEquals("0 B", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void L2_checkingByHandOffersTheNewerVersion() {
        settings();
        // The server offers version 2 and the app reports 1.0, so the label says a newer version
        // exists.
        assertEquals("有新版本", label());
        app.click("check_to_update");
        assertNotNull(app.find("发现新版本 1.1"));
        assertNotNull(app.find("取消"));
        app.click("升级");
        Intent download = lastOutside();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Upgrading opens the apk's address on the server for download.
        assertEquals(AppDriver.server().baseUrl() + "/apk/app-1.1.apk", download.getDataString());
    }

    @Test
    public void checkingByHandWithoutANewerVersionSaysSo() {
        AppDriver.server().setVersion(1, false);
        settings();
        // With the server on version 1 the label is empty. A manual check gives two toasts and no
        // dialog.
        assertEquals("", label());
        app.click("check_to_update");
        assertTrue(ShadowToast.showedToast("没有新版本"));
        assertTrue(ShadowToast.showedToast("已是最新版本！"));
        assertNull(app.find("发现新版本~"));
    }

    @Test
    public void aForcedVersionCannotBePutOff() {
        // Version 3 is marked forced. The last SimpleDialog2 shown is the update dialog. It has no
        // cancel button and stays open on back.
        AppDriver.server().setVersion(3, true);
        settings();
        app.click("check_to_update");
        Dialog forced = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof SimpleDialog2) {
                forced = d;
            }
        }
        assertNotNull(forced);
        assertNull(app.find("取消"));
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void L3_recommendingTheAppHandsItsLinkToTheShareSheet() {
        settings();
        app.click("推荐给好友");
        app.click("朋友圈");
        Intent sent = shared();
        assertEquals("安鲜生活", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("安鲜生活，安全 · 新鲜 · 每一天！\nhttp://h5.shop.example/help//d",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void L4_aboutUsShowsTheVersionAndItsTapSwitchesLogging() {
        settings();
        app.click("关于我们");
        assertNotNull(app.find("版本：1.0"));
        // The flag is read first, and two taps on the version restore it, so the static logging
        // setting ends as it began.
        boolean logging = LogUtils.configAllowLog;
        app.click("tv_version");
        assertEquals(!logging, LogUtils.configAllowLog);
        app.click("tv_version");
        assertEquals(logging, LogUtils.configAllowLog);

        app.click("copyRight");
        assertEquals("http://h5.store.example/help//agreement.html",
                shadowOf((WebView) app.need("webView")).getLastLoadedUrl());
    }

    private void settings() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("jt_setting");
    }

    private String label() {
        return ((TextView) app.need("check_to_update").findViewById(R.id.tv_version)).getText().toString();
    }

    /**
     * Makes the parent folders, then writes that many zero bytes. Only the size matters to the
     * cache test.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    // ---- L5, L6: help centre and feedback ----

    @Test
    public void L5_theHelpCentreShowsItsPageAndCallsCustomerService() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("帮助中心");
        // The help centre loads its page. The customer service line dials the number shown, and
        // 在线留言 opens feedback.
        assertEquals("http://h5.shop.example/help//help.html",
                shadowOf((WebView) app.need("webView")).getLastLoadedUrl());
        app.click("客服电话");
        assertEquals(Intent.ACTION_DIAL, lastOutside().getAction());
        assertEquals("tel:400-123-4567", lastOutside().getDataString());
        app.click("在线留言");
        assertTrue(page() instanceof SuggestionFragment);
    }

    @Test
    public void L6_sendingFeedbackIsConfirmedAndCloses() {
        feedback();
        app.type("feedback_content", "希望多些有机蔬菜");
        app.type("contact", "13900170006");
        app.click("提交意见");
        assertNotNull(app.find("意见反馈成功！"));
        app.click("确定");
        // Confirming the success dialog leaves the feedback page.
        assertFalse(page() instanceof SuggestionFragment);
    }

    @Test
    public void feedbackNeedsBothTheTextAndAContactNumber() {
        feedback();
        app.type("contact", "13900170007");
        // Empty content is caught first with its own toast. Once content is filled in, an empty
        // contact gets the other toast, and nothing is sent.
        app.click("提交意见");
        assertEquals("信息为空~", app.lastToast());
        app.type("feedback_content", "配送很快");
        app.type("contact", "");
        app.click("提交意见");
        assertEquals("联系号码为空~", app.lastToast());
        assertNull(app.find("意见反馈成功！"));
    }

    /**
     * Opens feedback the way a user would, through 我的安鲜 and the help centre.
     */
    private void feedback() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("帮助中心");
        app.click("在线留言");
    }
}
