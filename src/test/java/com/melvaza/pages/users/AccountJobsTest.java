/*
 * Account tests that drive the real pages under Robolectric through AppDriver, which clicks, types
 * and waits, against an in-process replacement of the shop server. server() runs once before the
 * class: it starts that server and sets the "server" system property that points the app at it.
 * After each test, close() finishes every page so nothing carries into the next one. Tests reach
 * the login page through toLogin(), or sign in by storing the server's token in CookieHelper, then
 * check the top page, toasts, MyUser and CookieHelper; ask() confirms over HTTP what the server
 * now holds.
 */
package com.melvaza.pages.users;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.users.login.LoginCancelEvent;
import com.solleza.anxian.AppDriver;

import fine.event.FineEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

/** Jobs B1 to B12: logging in and out, signing up by SMS, passwords and the bound mobile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own page stack and toast
     * counter.
     */
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void server() {
        // Runs before any test launches the app, so the property is set when the app reads it;
        // later calls reuse the same server.
        AppDriver.server();
    }

    @After
    public void closePages() {
        // Runs even after a failed test, so its open pages don't keep hearing events in later
        // tests.
        app.close();
    }

    @Test
    public void B1_logInWithPassword() {
        toLogin();
        // Submitting with the fields still empty must be refused with a toast before real
        // credentials are typed.
        app.click("submit");
        assertEquals("请输入用户名", app.lastToast());
        logInWithPassword("xiaoming", "abc12345");
        assertTrue(app.top() instanceof MainTabUI);
        assertEquals("xiaoming", text("name"));
    }

    @Test
    public void B2_signUpWithSmsCode() {
        toLogin();
        signUpBySms("13900110002");
        // A new mobile lands on the set-password page; skipping it still leaves the user logged in
        // on the tabs, named by the mobile.
        app.click("skip");
        assertTrue(app.top() instanceof MainTabUI);
        assertEquals("13900110002", text("name"));
    }

    @Test
    public void B3_setPasswordAfterSigningUp() throws IOException {
        toLogin();
        signUpBySms("13900110003");
        app.type("xinput_pwd", "fresh123");
        app.click("submit");
        assertNotNull(app.find("恭喜您，密码设置成功！"));
        app.click("确定");
        assertTrue(app.top() instanceof MainTabUI);
        // Asks the server directly, without a token, whether the new password logs that mobile in;
        // "code":1 in the reply means accepted.
        assertTrue(ask("POST", "/login", null, "username=13900110003&password=fresh123").contains("\"code\":1"));
    }

    @Test
    public void B4_resetForgottenPasswordBySms() {
        // The returned token isn't kept; the call is made only for what the server records for
        // this mobile.
        AppDriver.server().sessionFor("13900110004");
        toLogin();
        app.click("btn_forget_pwd");
        app.type("xinput_vscode", "13900110004");
        app.click("vcodebtn");
        // The code comes from the server's record of its last SMS, so this must follow the
        // vcodebtn click that sent one.
        app.type("xinput_sms", AppDriver.server().lastSmsCode());
        app.type("xinput_pwd", "reset123");
        app.click("submit");
        assertEquals("密码重置成功", app.lastToast());
        logInWithPassword("13900110004", "reset123");
        assertEquals("13900110004", text("name"));
    }

    @Test
    public void B5_readUserAgreement() {
        toLogin();
        app.click("jt_user_agreement");
        WebView web = (WebView) app.need("webView");
        assertEquals("http://h5.shop.example/help//agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void B6_cancelLogin() {
        toLogin();
        // Back on the login page cancels it and returns to the tabs, where the Mine tab still
        // offers login.
        app.back();
        assertTrue(app.top() instanceof MainTabUI);
        assertNotNull(app.find("登录/注册"));
    }

    @Test
    public void B6_theScreensBackButtonCancelsLoginToo() {
        Cancels cancels = new Cancels();
        // Registered before the login page opens so it hears the cancel, and unregistered right
        // after the click so later tests' events don't reach it.
        FineEvent.register(cancels);
        toLogin();
        app.click("btn_back");
        FineEvent.unregister(cancels);
        assertTrue(app.top() instanceof MainTabUI);
        // Exactly one cancel: the screen's back button must post the event once.
        assertEquals(1, cancels.heard);
    }

    @Test
    public void B7_mineTabShowsLoginStateAndName() {
        app.toTabs();
        // With the cookie set to "expired", the app is expected to show the logged-out state.
        CookieHelper.setCookie("expired");
        app.click("我的安鲜");
        assertNotNull(app.find("登录/注册"));
        assertFalse(MyUser.isLogin());

        app.click("首页");
        app.signIn("13900110007");
        assertEquals("13900110007", text("name"));
        assertTrue(MyUser.isLogin());
    }

    @Test
    public void B8_openAccountManagement() {
        app.toTabs();
        app.signIn("13900110008");
        app.click("avatar");
        String texts = app.texts();
        assertTrue(texts, texts.contains("修改密码"));
        // The bound mobile is masked: its first three and last two digits stay and four stars
        // replace the middle, so 13900110008 shows as 139****08.
        assertTrue(texts, texts.contains("手机修改(139****08)"));
    }

    @Test
    public void B9_changePassword() throws IOException {
        app.toTabs();
        app.signIn("13900110009");
        // Sets a known password through the API with the session token, so the test knows the old
        // password to type.
        ask("POST", "/users/setPwd", CookieHelper.getCookie(), "newPwd=first123");
        app.click("avatar");
        app.click("go_change_pwd");
        app.type("pwd_old", "wrong123");
        app.type("pwd_new", "second12");
        app.click("submit");
        // The refused form stays open with the new password still typed, so the second try only
        // changes the old one.
        assertEquals("原密码错误", app.lastToast());

        app.type("pwd_old", "first123");
        app.click("submit");
        assertNotNull(app.find("恭喜您，密码修改成功！"));
        app.click("去登录");
        assertNotNull(app.find("账号登录"));
        assertFalse(MyUser.isLogin());
        assertTrue(ask("POST", "/login", null, "username=13900110009&password=second12").contains("\"code\":1"));
    }

    @Test
    public void B10_changeBoundMobileWithTheCodeFromAnIncomingSms() throws IOException {
        app.toTabs();
        app.signIn("13900110010");
        // Kept before the mobile changes, to ask the server for the user afterwards with the same
        // session.
        String token = CookieHelper.getCookie();
        app.click("avatar");
        app.click("bindPhone");
        app.type("phonePane", "13900110110");
        app.click("vcodebtn");
        assertEquals("发送成功！", app.lastToast());

        String sms = "【安鲜】您的验证码是 " + AppDriver.server().lastSmsCode() + "，5分钟内有效";
        // Held before the SMS arrives so both checks read the same field, the info2 EditText
        // inside codePane.
        EditText code = (EditText) app.need("codePane").findViewById(com.solleza.anxian.R.id.info2);
        receiveSms(sms);
        // Without READ_SMS the app must not take the code from the inbox, so the field stays
        // empty.
        assertEquals("", code.getText().toString());
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_SMS);
        // The same message again, now with the permission granted; the code read from it must land
        // in the field.
        receiveSms(sms);
        assertEquals(AppDriver.server().lastSmsCode(), code.getText().toString());
        app.click("submit");
        assertNotNull(app.find("恭喜您，手机绑定成功！"));
        assertEquals("13900110110", MyUser.getUser().mobile);
        assertTrue(ask("GET", "/users/userInfo", token, null).contains("\"mobile\":\"13900110110\""));
    }

    @Test
    public void B11_logOut() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("设置");
        // Logged out, the settings page offers no logout entry.
        assertNull(app.find("退出登录"));
        app.back();
        app.click("首页");
        app.signIn("13900110011");
        app.click("设置");
        app.click("退出登录");
        assertNotNull(app.find("确定退出该账号吗 ?"));
        app.click("确定");
        assertNotNull(app.find("账号登录"));
        // Logging out must clear both the stored cookie and MyUser's state.
        assertFalse(CookieHelper.hasCookie());
        assertFalse(MyUser.isLogin());
        app.back();
        assertNotNull(app.find("登录/注册"));
    }

    @Test
    public void aWrongPasswordOrSmsCodeIsRefused() {
        toLogin();
        logInWithPassword("xiaoming", "wrong123");
        assertEquals("账号或密码错误", app.lastToast());
        app.click("短信登录");
        app.type("xinput_vscode", "13800138000");
        app.click("vcodebtn");
        // A code unlike the server's last SMS code, so the SMS login must be refused and stay on
        // the login page.
        app.type("xinput", "0");
        app.click("submit");
        assertEquals("验证码错误", app.lastToast());
        assertNotNull(app.find("账号登录"));
        assertFalse(MyUser.isLogin());
    }

    @Test
    public void B12_expiredSessionSendsToLogin() {
        app.toTabs();
        app.signIn("13900110012");
        CookieHelper.setCookie("expired");
        app.click("jt_orders");
        assertNotNull(app.find("账号登录"));
        assertFalse(MyUser.isLogin());
        assertFalse(CookieHelper.hasCookie());
        app.back();
        assertNotNull(app.find("登录/注册"));
    }

    @Test
    public void expiredSessionOnAddingToCartSendsToLogin() {
        app.toTabs();
        app.signIn("13900110013");
        // Opens the item page directly; waitIdle lets it load before the session is spoiled.
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1002");
        app.waitIdle();
        CookieHelper.setCookie("expired");
        app.click("btn_cartAddItem");
        assertNotNull(app.find("账号登录"));
        assertFalse(MyUser.isLogin());
        assertFalse(CookieHelper.hasCookie());
    }

    @Test
    public void loginHandsItsAimBackToThePageThatWaitsForIt() throws IOException {
        app.toTabs();
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1001");
        app.waitIdle();
        app.click("btn_cartAddItem");
        app.click("短信登录");
        app.type("xinput_vscode", "13800138000");
        app.click("vcodebtn");
        app.type("xinput", AppDriver.server().lastSmsCode());
        app.click("submit");
        // After the SMS login the app must return to the waiting item page and finish the add,
        // which the server's cart then shows as P1001.
        assertNotNull(app.find("btn_cartAddItem"));
        assertTrue(MyUser.isLogin());
        assertTrue(ask("GET", "/cartsV2", CookieHelper.getCookie(), null).contains("P1001"));
    }

    private void toLogin() {
        // Each call launches from scratch through the guide to the tabs, then opens the Mine tab's
        // login entry.
        app.toTabs();
        app.click("我的安鲜");
        app.click("登录/注册");
    }

    private void logInWithPassword(String user, String pwd) {
        app.type("xinput_user", user);
        app.type("xinput_pwd", pwd);
        app.click("submit");
    }

    /** SMS login of a new mobile, with the code the server's log shows; it ends on SetPwd. */
    private void signUpBySms(String mobile) {
        app.click("短信登录");
        app.type("xinput_vscode", mobile);
        app.click("vcodebtn");
        app.type("xinput", AppDriver.server().lastSmsCode());
        app.click("submit");
        // The skip entry shows only once the SMS login of a new mobile reached the set-password
        // page.
        assertNotNull(app.find("跳过"));
    }

    /** A message arrives in the SMS inbox, as the system's SMS provider reports it. */
    private void receiveSms(String body) {
        ContentResolver resolver = app.top().getContentResolver();
        RoboCursor inbox = new RoboCursor();
        inbox.setColumnNames(Collections.singletonList("body"));
        inbox.setResults(new Object[][]{{body}});
        // One row with a single body column holds the whole message; the change notification on
        // the inbox URI is what makes the app query it.
        shadowOf(resolver).setCursor(Uri.parse("content://sms/inbox"), inbox);
        resolver.notifyChange(Uri.parse("content://sms/inbox"), null);
        // Lets the app's reaction to the notification run before the test checks the field.
        app.waitIdle();
    }

    private String text(String id) {
        // need throws with the id when nothing is shown, rather than a null pointer.
        return ((TextView) app.need(id)).getText().toString();
    }

    /** Hears the login's cancel, as a page that waits for the login's outcome does. */
    public static class Cancels {
        int heard;

        @Subscribe
        public void on(LoginCancelEvent event) {
            heard++;
        }
    }

    /** Asks the server's replacement directly, as another device of the same user would. */
    private static String ask(String method, String path, String token, String form) throws IOException {
        // Each call opens a new connection; a null token sends it as a logged-out client.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("x-auth-token", token);
        }
        if (form != null) {
            // The form is written as UTF-8 bytes, with no content type set.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(UTF_8));
        }
        // Status 400 and above is read from the error stream, so a refused request returns its
        // body instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }
}
