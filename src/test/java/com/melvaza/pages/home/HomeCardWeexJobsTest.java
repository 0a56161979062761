/*
 * Robolectric tests of the home header, the member card and its enlarged codes, coupon pages and
 * links, and the calls Weex pages make into the app's modules and components. Native graphics mode
 * lets the drawn bar and QR codes be read back with ZXing. Each test drives the app through
 * AppDriver against the local server, signs in with its own phone number where it needs a user,
 * and checks the fragment in the main container, toasts, intents sent out or decoded codes. Two
 * card tests act while holding the monitor of the server object, so the page is left or closed
 * before the answer is handled.
 */
package com.melvaza.pages.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melvaza.app.Director;
import com.melvaza.app.WeexConfig;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.reqbean.ReqSavePickshop;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.address.address_select.PickshopAdd;
import com.melvaza.pages.address.address_select.PickshopUpdate;
import com.melvaza.pages.address.address_select.SelectAddressFragment;
import com.melvaza.pages.address.address_update.Delivery_Add;
import com.melvaza.pages.address.address_update.Delivery_Update;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.melvaza.pages.card.code.CardCodeFragment;
import com.melvaza.pages.card.code.UICardBarDetailFragment;
import com.melvaza.pages.order.order_confirm.Confirm;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.product.item_search.UIItemSearchFragment;
import com.melvaza.pages.product.scan.ScanFragment;
import com.melvaza.pages.users.login.Login;
import com.solleza.anxian.AppDriver;
import com.solleza.anxian.R;
import com.torsaria.WeexFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs A6, J1 to J4 and M1 to M5: the home tab's header, the member card, coupons, and what Weex pages call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeCardWeexJobsTest {

    /**
     * A pick-up store as the JSON a Weex page passes: no isDeliver flag, shop 00801A.
     */
    private static final String PICK_SHOP = "{\"id\":\"P1\",\"shopId\":\"00801A\",\"shopName\":\"南京东路店\"}";

    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @After
    public void closePages() {
        app.close();
    }

    @Test
    public void A6_headerOpensScanSearchAndTheAddressChooser() {
        app.toTabs();
        assertEquals("定位中...", text("addressTv"));
        app.signIn("13900160000");
        app.click("首页");
        app.need("ic_scan").performClick();
        // Scan opens as a new activity, so it is checked through the started intent, whose
        // FRAG_CLASS extra names the fragment.
        assertEquals(ScanFragment.class, shadowOf(AppDriver.app()).getNextStartedActivity().getSerializableExtra("FRAG_CLASS"));
        app.click("jt_search");
        assertTrue(page() instanceof UIItemSearchFragment);
        app.back();
        app.click("addressTv");
        assertTrue(page() instanceof SelectAddressFragment);
        app.back();
        app.click("addressTv2");
        assertTrue(page() instanceof SelectAddressFragment);
    }

    @Test
    public void J1_cardShowsItsCodesRefreshesThemAndRaisesTheBrightness() {
        app.toTabs();
        // System brightness is set to 100 of 255 first, so the card's raise and the restore on
        // leaving can both be measured.
        Settings.System.putInt(app.top().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        app.signIn("13900160001");
        app.click("首页");
        app.click("会员卡");
        String code = decode(bitmap("bar_img"));
        // The bar code must decode to 16 digits starting with 88, and the QR code to the same
        // text.
        assertTrue(code, code.matches("88\\d{14}"));
        assertEquals(code, decode(bitmap("qr_image")));
        assertEquals("已更新", text("refresh_info"));
        // 180/255, about 0.706, is the window brightness while the card shows; 0.001 is the
        // tolerance.
        assertEquals(180 / 255f, app.top().getWindow().getAttributes().screenBrightness, 0.001f);
        // Two seconds on, the status line turns from updated to the once-a-minute text.
        app.waitFor(2000);
        assertEquals("每分钟自动更新", text("refresh_info"));

        Bitmap first = bitmap("qr_image");
        // 58 s more, 60 s after the first draw: the QR bitmap must be a new object, as
        // assertNotSame compares identity.
        app.waitFor(58000);
        assertNotSame(first, bitmap("qr_image"));
        assertEquals("已更新", text("refresh_info"));

        app.click("首页");
        // Leaving the card restores the window to 100/255, about 0.392.
        assertEquals(100 / 255f, app.top().getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void J1_withoutLoginTheCardOffersLogin() {
        app.toTabs();
        app.click("会员卡");
        assertNull(app.find("qr_image"));
        app.click("go_login");
        assertTrue(page() instanceof Login);
    }

    @Test
    public void J1_aLoadThatFailsTakesItsSpinnerAway() {
        app.toTabs();
        app.signIn("13900160005");
        app.click("首页");
        // The card's request goes to port 1 on localhost, where it cannot connect, so the load
        // fails; the wait dialog must then be gone.
        System.setProperty("server", "http://127.0.0.1:1");
        app.click("会员卡");
        AppDriver.server();
        assertNull(app.find("请稍后"));
    }

    @Test
    public void J1_aCardAnsweredAfterLeavingTheTabQueuesNoRefresh() {
        app.toTabs();
        app.signIn("13900160006");
        app.click("首页");
        // Holding the server's monitor, the test opens the card and returns home; tap idles only
        // the main looper and does not wait for the answer.
        synchronized (AppDriver.server()) {
            tap("会员卡");
            tap("首页");
        }
        app.waitIdle();
        // Dialogs shown so far are counted; after 61 s, more than the one-minute refresh, none may
        // be added.
        int spinners = ShadowDialog.getShownDialogs().size();
        app.waitFor(61000);
        assertEquals(spinners, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void J1_aCardAnsweredAfterThePageClosedIsDropped() {
        app.toTabs();
        app.signIn("13900160007");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            synchronized (AppDriver.server()) {
                // Opens the card page and closes it with back while the server's monitor is held,
                // so the page is gone before its answer is handled.
                Director.INSTANCE.directTo(CardCodeFragment.class);
                app.follow();
                app.top().onBackPressed();
                app.follow();
            }
            app.waitIdle();
            assertTrue(app.top() instanceof MainTabUI);
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void J2_enlargedCodesShowTheCardsCodeAndFollowItsRefresh() {
        app.toTabs();
        app.signIn("13900160002");
        app.click("首页");
        app.click("会员卡");
        String code = decode(bitmap("qr_image"));
        app.click("qr_image");
        assertEquals(code, decode(bitmap("detail_qr_image")));
        app.back();
        assertNull(app.find("detail_qr_image"));

        app.click("bar_img");
        assertEquals(code, decode(bitmap("detail_barcode")));
        // The enlarged bar code fragment is found by tag, and its private field code is read by
        // reflection to check that it follows the card's refresh.
        UICardBarDetailFragment bar = (UICardBarDetailFragment) ((FragmentActivity) app.top())
                .getSupportFragmentManager().findFragmentByTag("UICardBarDetailFragment");
        assertEquals(code, ReflectionHelpers.getField(bar, "code"));
        Bitmap shown = bitmap("detail_barcode");
        // After a minute the enlarged bitmap is replaced and decodes to the same new code as the
        // card's own bar code.
        app.waitFor(60000);
        assertNotSame(shown, bitmap("detail_barcode"));
        String refreshed = decode(bitmap("detail_barcode"));
        assertEquals(decode(bitmap("bar_img")), refreshed);
        assertEquals(refreshed, ReflectionHelpers.getField(bar, "code"));
        // Tapping the enlarged code closes it and leaves the card showing.
        app.click("detail_barcode");
        assertNull(app.find("detail_barcode"));
        assertNotNull(app.find("qr_image"));
    }

    @Test
    public void J3_couponsOpenTheirWeexPageOnceLoggedIn() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("jt_coupon");
        // Before sign-in the coupon entry leads to Login.
        assertTrue(page() instanceof Login);
        app.back();
        app.click("首页");
        app.signIn("13900160003");
        app.click("jt_coupon");
        assertTrue(page() instanceof WeexFragment);
        assertEquals(WeexConfig.js_coupon, page().getArguments().getString("bundleUrl"));
    }

    @Test
    public void J4_aPromotionLinkReceivesACouponOnce() {
        app.toTabs();
        app.signIn("13900160004");
        promotion();
        assertTrue(app.link("anxian://coupon/receive/S2001/2"));
        assertEquals("领取成功", app.lastToast());
        // The same link with a trailing slash counts as the same coupon and is refused as already
        // received.
        app.link("anxian://coupon/receive/S2001/2/");
        assertEquals("您已领取过该优惠券", app.lastToast());
    }

    @Test
    public void J4_withoutLoginThePromotionLinkOpensLogin() {
        app.toTabs();
        promotion();
        // Toasts are cleared so one from the promotion page cannot spoil the null check below.
        ShadowToast.reset();
        app.link("anxian://coupon/receive/S2001/1");
        assertTrue(page() instanceof Login);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void M1_routeModuleOpensWeChatAndAlipayOrSaysTheyAreMissing() throws Exception {
        app.toTabs();
        app.weex("route-module.jt_wxpay()");
        assertEquals("正在跳转微信", ShadowToast.getTextOfLatestToast());
        // Intents sent outside the app are collected in app.outside; the last one names WeChat's
        // launcher for wxpay and an alipayqr URI for alipay.
        assertEquals("com.tencent.mm.ui.LauncherUI", lastOutside().getComponent().getClassName());
        app.weex("route-module.jt_alipay()");
        assertEquals("正在跳转支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", lastOutside().getDataString());

        // No app on the device takes these intents any more.
        shadowOf(AppDriver.app()).checkActivities(true);
        // With activity checking on, the same calls toast that the app is missing.
        app.weex("route-module.jt_wxpay()");
        assertEquals("找不到微信", ShadowToast.getTextOfLatestToast());
        app.weex("route-module.jt_alipay()");
        assertEquals("找不到支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void M2_weexPagesAddEditAndSelectTheAddress() throws Exception {
        app.toTabs();
        app.signIn("13900160012");
        app.click("首页");
        app.weex("route-module.addaddress()");
        assertTrue(page() instanceof Delivery_Add);
        app.back();
        app.weex("route-module.addselfpick()");
        assertTrue(page() instanceof PickshopAdd);
        app.back();
        // Without isDeliver the JSON opens the pick-up store editor; the home JSON, with isDeliver
        // true, opens the delivery editor.
        app.weex("route-module.editaddress(" + PICK_SHOP + ")");
        assertTrue(page() instanceof PickshopUpdate);
        app.back();
        // area separates province, city and district with #; the header later shows the third
        // part.
        String home = "{\"isDeliver\":true,\"consignee\":\"张三\",\"area\":\"上海市#上海市#黄浦区\"}";
        app.weex("route-module.editaddress(" + home + ")");
        assertTrue(page() instanceof Delivery_Update);
        assertNotNull(app.find("张三"));
        app.back();

        Director.INSTANCE.directToWeex(WeexConfig.weex_home);
        app.waitIdle();
        // A selection set on the Weex home reaches the native header on naviback or onbackpress:
        // the store name for a pick-up store, the district for a delivery address.
        app.weex("event-module.setSelectAddress(" + PICK_SHOP + ")");
        app.weex("route-module.naviback(null)");
        assertEquals("南京东路店", text("addressTv"));
        Director.INSTANCE.directToWeex(WeexConfig.weex_home);
        app.waitIdle();
        app.weex("event-module.setSelectAddress(" + home + ")");
        app.weex("event-module.onbackpress()");
        assertEquals("黄浦区", text("addressTv"));
    }

    @Test
    public void M3_aCouponUsedOnTheWeexPageIsAppliedToTheOrder() throws Exception {
        app.toTabs();
        app.signIn("13900160013");
        promotion();
        // Receiving coupon S2001 gives the user one to apply at checkout.
        app.link("anxian://coupon/receive/S2001/1");
        app.back();
        // Six of item 100001 go into the cart and a pick-up store is selected, so the confirm page
        // can open; no -5.00 discount line shows before a coupon is used.
        CartClient.cartsAddItem(new IShowProgressImpl(app.top()), "100001", 6);
        ReqSavePickshop pick = new ReqSavePickshop();
        pick.shopId = "00801A";
        pick.consignee = "张三";
        pick.mobile = "13900160013";
        MyAddress.setSelectAddress(ApiClient.getUserApi().savePickShops(pick).toBlocking().first().data);
        Director.INSTANCE.directTo(Confirm.class);
        app.waitIdle();
        assertNull(app.find("-5.00"));
        app.click("go_select_coupons");
        assertEquals(WeexConfig.js_coupon2, page().getArguments().getString("bundleUrl"));
        // usecoupon and then back return to Confirm, which now shows the -5.00 discount.
        app.weex("event-module.usecoupon()");
        app.weex("event-module.onbackpress()");
        assertTrue(page() instanceof Confirm);
        assertNotNull(app.find("-5.00"));
    }

    @Test
    public void M4_weexPagesSetTheirChrome() throws Exception {
        app.toTabs();
        Director.INSTANCE.directToWeex(WeexConfig.js_coupon);
        app.waitIdle();
        // hideLoading with nothing shown must not fail; showLoading and hideLoading then show and
        // remove the wait dialog.
        app.weex("event-module.hideLoading()");
        app.weex("event-module.showLoading()");
        assertNotNull(app.find("请稍后"));
        app.weex("event-module.hideLoading()");
        assertNull(app.find("请稍后"));

        app.weex("device-module.setStatusbarColor(\"#FF0000\")");
        // An unparsable colour leaves the red set just before, 0xffff0000.
        app.weex("device-module.setStatusbarColor(\"no colour\")");
        assertEquals(0xffff0000, app.top().getWindow().getStatusBarColor());
        assertEquals("1.0", app.weex("device-module.getVersionName()"));
        app.weex("log-module.log(\"weex says hello\")");
        // The log module writes to the Android log, which ShadowLog records.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("weex says hello")));

        app.weex("event-module.onbackpress()");
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void M5_productStripAndMarqueeOpenAndAddTheirItems() throws Exception {
        app.toTabs();
        app.signIn("13900160015");
        app.click("首页");
        String sale = "{\"title\":\"周末特惠\",\"jt\":21,\"aim\":\"苹果\"}";
        // The marquee gets two entries and the first as its element. After 3 s, tapping the second
        // title opens a search whose keyword is the first entry's aim, as the check below expects.
        app.weex("marquee-comp.data=[" + sale + ",{\"title\":\"新品上架\",\"jt\":21,\"aim\":\"牛奶\"}]");
        app.weex("marquee-comp.element=" + sale);
        app.waitFor(3000);
        app.click("新品上架");
        assertEquals("苹果", ((ReqSearch) app.top().getIntent().getSerializableExtra(Director.INSTANCE.getAIMObj())).keyword);
        app.back();

        // One strip item: the price shows as ￥ plus pn, addcart puts item 100001 in the cart,
        // tapping the title opens item detail, and the cart tab then lists it.
        app.weex("horizon-scroll-comp.itemlist=[{\"title\":\"红富士苹果 1kg\",\"jt\":31,\"aim\":\"P1001\",\"pn\":\"12.80\",\"erpGoodsId\":\"100001\"}]");
        assertNotNull(app.find("￥12.80"));
        app.click("addcart");
        assertEquals("已加入购物车", app.lastToast());
        app.click("红富士苹果 1kg");
        assertTrue(page() instanceof UIItemDetailFragment);
        app.back();
        app.click("购物车");
        assertNotNull(app.find("红富士苹果 1kg"));

        app.click("首页");
        // A jt value of 40 opens the card page.
        app.weex("route-module.jtByElement({\"title\":\"会员卡\",\"jt\":40})");
        assertTrue(page() instanceof CardCodeFragment);
    }

    private Intent lastOutside() {
        // The last intent sent outside the app; with none, get(-1) throws.
        return app.outside.get(app.outside.size() - 1);
    }

    private void promotion() {
        // Coupon links are followed with this web page on top.
        Director.INSTANCE.directToWeb("http://h5.store.example/promo.html");
        app.waitIdle();
    }

    private Fragment page() {
        // The fragment in the top activity's mainView container.
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    /** A tap on the view with this text (or the clickable one around it), with no wait for the server's answer. */
    private void tap(String text) {
        View v = app.need(text);
        // Climbs from the view with this text to the nearest clickable view.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the main looper's pending tasks only, so the server's answer can still be
        // outstanding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(String id) {
        return ((TextView) app.need(id)).getText().toString();
    }

    private Bitmap bitmap(String id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) app.need(id)).getDrawable();
        // Null when the ImageView has no drawable yet.
        return d == null ? null : d.getBitmap();
    }

    /** The text of the bar or QR code drawn in the bitmap, read upright (a tall bar code is turned back). */
    private static String decode(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        // A taller than wide image is transposed: pixel (x, y) goes to row x, column y, so a
        // 100×300 bar code becomes 300 wide and 100 high.
        if (h > w) {
            int[] t = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    t[x * h + y] = px[y * w + x];
                }
            }
            px = t;
            w = h;
            h = t.length / w;
        }
        try {
            // The codes are drawn as they are made, with no quiet zone: a pure barcode to the reader.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            // Any reader failure fails the test, with the reader's exception as the cause.
            throw new AssertionError("no code in the image", e);
        }
    }
}
