package com.melvaza.pages.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.melvaza.model.bean.Element;
import com.melvaza.model.bean.address.Address;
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
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXModule;
import com.torsaria.WeexFragment;
import com.torsaria.compontent.HorizonScroll;
import com.torsaria.compontent.marquee.MarqueeComp;
import com.torsaria.module.DeviceModule;
import com.torsaria.module.EventModule;
import com.torsaria.module.LogModule;
import com.torsaria.module.RouteModule;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs A6, J1 to J4 and M1 to M5: the home tab's header, the member card, coupons, and what Weex pages call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeCardWeexJobsTest {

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
        Settings.System.putInt(app.top().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        app.signIn("13900160001");
        app.click("首页");
        app.click("会员卡");
        String code = decode(bitmap("bar_img"));
        assertTrue(code, code.matches("88\\d{14}"));
        assertEquals(code, decode(bitmap("qr_image")));
        assertEquals("已更新", text("refresh_info"));
        assertEquals(180 / 255f, app.top().getWindow().getAttributes().screenBrightness, 0.001f);
        app.waitFor(2000);
        assertEquals("每分钟自动更新", text("refresh_info"));

        Bitmap first = bitmap("qr_image");
        app.waitFor(58000);
        assertNotSame(first, bitmap("qr_image"));
        assertEquals("已更新", text("refresh_info"));

        app.click("首页");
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
        UICardBarDetailFragment bar = (UICardBarDetailFragment) ((FragmentActivity) app.top())
                .getSupportFragmentManager().findFragmentByTag("UICardBarDetailFragment");
        assertEquals(code, ReflectionHelpers.getField(bar, "code"));
        Bitmap shown = bitmap("detail_barcode");
        app.waitFor(60000);
        assertNotSame(shown, bitmap("detail_barcode"));
        String refreshed = decode(bitmap("detail_barcode"));
        assertEquals(decode(bitmap("bar_img")), refreshed);
        assertEquals(refreshed, ReflectionHelpers.getField(bar, "code"));
        app.click("detail_barcode");
        assertNull(app.find("detail_barcode"));
        assertNotNull(app.find("qr_image"));
    }

    @Test
    public void J3_couponsOpenTheirWeexPageOnceLoggedIn() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("jt_coupon");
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
        WebView web = promotion();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "anxian://coupon/receive/S2001/2"));
        app.waitIdle();
        assertEquals("领取成功", app.lastToast());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "anxian://coupon/receive/S2001/2/");
        app.waitIdle();
        assertEquals("您已领取过该优惠券", app.lastToast());
    }

    @Test
    public void J4_withoutLoginThePromotionLinkOpensLogin() {
        app.toTabs();
        WebView web = promotion();
        ShadowToast.reset();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "anxian://coupon/receive/S2001/1");
        app.waitIdle();
        assertTrue(page() instanceof Login);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void M1_routeModuleOpensWeChatAndAlipayOrSaysTheyAreMissing() {
        app.toTabs();
        RouteModule route = module(new RouteModule());
        route.jt_wxpay();
        assertEquals("正在跳转微信", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
        route.jt_alipay();
        assertEquals("正在跳转支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());

        // No app on the device takes these intents any more.
        shadowOf(AppDriver.app()).checkActivities(true);
        route.jt_wxpay();
        assertEquals("找不到微信", ShadowToast.getTextOfLatestToast());
        route.jt_alipay();
        assertEquals("找不到支付宝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void M2_weexPagesAddEditAndSelectTheAddress() {
        app.toTabs();
        app.signIn("13900160012");
        app.click("首页");
        RouteModule route = module(new RouteModule());
        route.addaddress();
        assertTrue(pageAfterIdle() instanceof Delivery_Add);
        app.back();
        route.addselfpick();
        assertTrue(pageAfterIdle() instanceof PickshopAdd);
        app.back();
        route.editaddress(pickShop());
        assertTrue(pageAfterIdle() instanceof PickshopUpdate);
        app.back();
        Address home = new Address();
        home.isDeliver = true;
        home.consignee = "张三";
        home.area = "上海市#上海市#黄浦区";
        route.editaddress(home);
        assertTrue(pageAfterIdle() instanceof Delivery_Update);
        assertNotNull(app.find("张三"));
        app.back();

        Director.INSTANCE.directToWeex(WeexConfig.weex_home);
        app.waitIdle();
        module(new EventModule()).setSelectAddress(pickShop());
        module(new RouteModule()).naviback(null);
        app.waitIdle();
        assertEquals("南京东路店", text("addressTv"));
        Director.INSTANCE.directToWeex(WeexConfig.weex_home);
        app.waitIdle();
        module(new EventModule()).setSelectAddress(home);
        module(new EventModule()).onbackpress();
        app.waitIdle();
        assertEquals("黄浦区", text("addressTv"));
    }

    @Test
    public void M3_aCouponUsedOnTheWeexPageIsAppliedToTheOrder() {
        app.toTabs();
        app.signIn("13900160013");
        WebView web = promotion();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "anxian://coupon/receive/S2001/1");
        app.back();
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
        module(new EventModule()).usecoupon();
        module(new EventModule()).onbackpress();
        app.waitIdle();
        assertTrue(page() instanceof Confirm);
        assertNotNull(app.find("-5.00"));
    }

    @Test
    public void M4_weexPagesSetTheirChrome() {
        app.toTabs();
        Director.INSTANCE.directToWeex(WeexConfig.js_coupon);
        app.waitIdle();
        EventModule event = module(new EventModule());
        event.hideLoading();
        event.showLoading();
        app.waitIdle();
        assertNotNull(app.find("请稍后"));
        event.hideLoading();
        app.waitIdle();
        assertNull(app.find("请稍后"));

        DeviceModule device = module(new DeviceModule());
        device.setStatusbarColor("#FF0000");
        device.setStatusbarColor("no colour");
        assertEquals(0xffff0000, app.top().getWindow().getStatusBarColor());
        String[] version = new String[1];
        device.getVersionName(data -> version[0] = (String) data);
        assertEquals("1.0", version[0]);
        module(new LogModule()).log("weex says hello");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("weex says hello")));

        event.onbackpress();
        app.waitIdle();
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void M5_productStripAndMarqueeOpenAndAddTheirItems() {
        app.toTabs();
        app.signIn("13900160015");
        app.click("首页");
        ViewGroup page = (ViewGroup) ((ViewGroup) app.need("contentView")).getChildAt(0);
        MarqueeComp marquee = new MarqueeComp(new WXSDKInstance(app.top()), null, null);
        page.addView(marquee.getHostView());
        Element sale = element("周末特惠", 21, "苹果");
        marquee.data(new ArrayList<>(Arrays.asList(sale, element("新品上架", 21, "牛奶"))));
        marquee.element(sale);
        marquee.getHostView().showNext();
        app.click("新品上架");
        assertEquals("苹果", ((ReqSearch) app.top().getIntent().getSerializableExtra(Director.INSTANCE.getAIMObj())).keyword);
        app.back();

        HorizonScroll strip = new HorizonScroll(new WXSDKInstance(app.top()), null, null);
        page.addView(strip.getHostView());
        strip.setitemlist(new ArrayList<>(Arrays.asList(element("红富士苹果 1kg", 31, "P1001"))));
        app.waitIdle();
        assertNotNull(app.find("￥12.80"));
        app.click("addcart");
        assertEquals("已加入购物车", app.lastToast());
        app.click("红富士苹果 1kg");
        assertTrue(page() instanceof UIItemDetailFragment);
        app.back();
        app.click("购物车");
        assertNotNull(app.find("红富士苹果 1kg"));

        module(new RouteModule()).jtByElement(element("会员卡", 40, null));
        assertTrue(pageAfterIdle() instanceof CardCodeFragment);
    }

    private static Element element(String title, int jt, String aim) {
        Element e = new Element();
        e.title = title;
        e.jt = jt;
        e.aim = aim;
        e.pn = "12.80";
        e.erpGoodsId = "100001";
        return e;
    }

    private static Address pickShop() {
        Address a = new Address();
        a.id = "P1";
        a.shopId = "00801A";
        a.shopName = "南京东路店";
        return a;
    }

    /** A Weex module serving the page on top, as the engine hands it one. */
    private <T extends WXModule> T module(T module) {
        module.mWXSDKInstance = new WXSDKInstance(app.top());
        return module;
    }

    private Fragment pageAfterIdle() {
        app.waitIdle();
        return page();
    }

    private WebView promotion() {
        Director.INSTANCE.directToWeb("http://h5.store.example/promo.html");
        app.waitIdle();
        return (WebView) app.need("webView");
    }

    private Fragment page() {
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    private String text(String id) {
        return ((TextView) app.need(id)).getText().toString();
    }

    private Bitmap bitmap(String id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) app.need(id)).getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** The text of the bar or QR code drawn in the bitmap, read upright (a tall bar code is turned back). */
    private static String decode(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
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
            throw new AssertionError("no code in the image", e);
        }
    }
}
