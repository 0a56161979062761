/*
 * Robolectric tests that drive the app through an AppDriver against a local server started before
 * the class. They cover location in the home header, choosing, listing, adding, editing and
 * deleting delivery addresses, and adding and editing pick-up stores. Most tests sign in as a new
 * user from a counter and seed data straight through the user API with blocking calls. They then
 * act on the UI by id or shown text. Because the app answers on other threads, the helpers poll
 * for up to ten seconds before a test asserts, and pages are closed after each test.
 */
package com.melvaza.pages.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.model.reqbean.ReqSavePickshop;
import com.melvaza.pages.app_start.guide.AppGuide;
import com.solleza.anxian.AppDriver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs F1 to F8: location, delivery addresses and pick-up stores. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * Static, so it counts sign-ins across all tests of the class even though JUnit makes a new
     * instance per test, giving each signIn a phone number not used earlier in the run.
     */
    private static int users;

    /**
     * One driver per test instance; closePages closes what it opened.
     */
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
    public void F1_aFixAtTheFirstStartMakesTheNearestShopTheOneInUse() {
        List<Throwable> crashes = new ArrayList<>();
        // Throwables that reach this thread's uncaught handler are collected instead of ending the
        // run, so the test can assert afterwards that none came. The previous handler is put back
        // in finally.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            app.launch();
            // Half a second lets a first start move from the start page on to the guide.
            app.waitFor(500);
            assertTrue(app.top() instanceof AppGuide);

            // Location set to a Shanghai point; the test expects the nearest shop, 00803C, to
            // become the selected one.
            app.fix(31.229, 121.527);
            waitUntil(() -> "00803C".equals(MyAddress.getSelectShopId()));
            assertEquals("00803C", MyAddress.getSelectShopId());
            // An empty list prints as [], so this checks that nothing crashed while the location
            // was handled.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void F1_theHomeHeaderLocatesAndSaysWhenOutOfZone() {
        app.toTabs();
        assertEquals("定位中...", text("addressTv"));
        // A Beijing point, which the test expects to lie outside the delivery zone.
        app.fix(39.9, 116.4);
        waitUntil(() -> text("addressTv").equals("当前位置超出配送范围"));
        assertEquals("当前位置超出配送范围", text("addressTv"));
    }

    @Test
    public void F2_chooseADeliveryAddressOrAPickUpStore() {
        signIn();
        addAddress("张三", "310104", false);
        savePickShop("王五", "00801A");
        app.click("首页");
        app.click("addressTv");
        // Choosing the seeded pick-up store puts its shop name in the header and sets the delivery
        // type to pick_shop.
        tap("address_Pane");
        assertEquals("南京东路店", text("addressTv"));
        assertEquals("pick_shop", MyAddress.getDeliverType());

        // Choosing the delivery address switches from the store to delivery, type 1, with that
        // district's shop 00802B.
        app.click("addressTv");
        tap("张三   13800001111");
        assertEquals("徐汇区", text("addressTv"));
        assertEquals("00802B", MyAddress.getSelectShopId());
        assertEquals(1, MyAddress.getDeliverTypeInt());

        app.click("addressTv");
        delete("张三   13800001111");
        waitUntil(() -> app.find("张三   13800001111") == null);
        assertNull(app.find("张三   13800001111"));
    }

    @Test
    public void F3_listMyDeliveryAddresses() {
        signIn();
        app.click("jt_address");
        shows("暂无收货地址");
        app.click("go_add_address");
        assertNotNull(app.find("address_area_pane"));
        // Two backs: one leaves the add page and one leaves the empty list, so the addresses below
        // are seeded before the list is opened again.
        app.back();
        app.back();

        addAddress("张三", "310104", false);
        // The second address is the default; the expected text lists both rows in the order added,
        // with only the second one labelled default.
        addAddress("李四", "310115", true);
        app.click("jt_address");
        shows("张三   13800001111\n上海市 上海市 徐汇区 漕溪路1号\n编辑\n"
                + "李四   13800001111\n默认\n上海市 上海市 浦东新区 漕溪路1号\n编辑\n添加收货地址");
    }

    @Test
    public void F3_aPullThatCannotReachTheServerStopsSpinning() {
        signIn();
        app.click("jt_address");
        app.waitFor(500);
        // The pull is sent while the server property names port 1 on localhost, where the request
        // cannot connect. AppDriver.server() is called again right after it.
        System.setProperty("server", "http://127.0.0.1:1");
        app.pull("list");
        AppDriver.server();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) app.need("refreshLayout");
        // The refresh spinner must stop once the failed request returns.
        waitUntil(() -> !refresh.isRefreshing());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void F4_addADeliveryAddress() {
        // The emulated phone line number is set before the form opens; the check below expects the
        // add form's phone field to be prefilled with it.
        shadowOf((TelephonyManager) AppDriver.app().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("13800002222");
        signIn();
        app.click("首页");
        app.click("addressTv");
        app.click("addaddress");
        assertEquals("13800002222", text("phone_pane"));
        app.type("name_pane", "张三");
        app.type("address_detail_pane", "观前街1号");
        // Opening the area picker and backing out must close only the picker: no confirm button
        // remains and the typed name is kept.
        open("address_area_pane");
        app.back();
        assertNull(app.find("确定"));
        assertEquals("张三", text("name_pane"));

        open("address_area_pane");
        // Only the province wheel is turned; the pane text then shows that province with the city
        // and district the other wheels hold.
        pick("江苏省");
        assertEquals("江苏省  苏州市  姑苏区", text("address_area_pane"));
        app.click("submit");
        toast("添加地址成功");
        // The new user's only address is shown as default even though the form never asked for it.
        shows("张三   13800002222\n默认\n江苏省 苏州市 姑苏区 观前街1号");
    }

    @Test
    public void F4_eachFieldIsCheckedInTurnBeforeSaving() {
        signIn();
        app.click("首页");
        app.click("addressTv");
        app.click("addaddress");
        // Each row gives the toast expected for the first field still unsatisfied, then the input
        // that satisfies it: a 7-digit phone is first reported as missing, and only the next
        // submit with it typed is rejected as malformed before the 11-digit number is entered.
        String[][] steps = {
                {"name_pane", "张三", "请输入收货人姓名"},
                {"phone_pane", "1380000", "请输入手机号码"},
                {"phone_pane", "13800001111", "请输入正确的手机号码"},
                {"address_detail_pane", "漕溪路1号", "请输入详细地址"}};
        for (String[] step : steps) {
            app.click("submit");
            assertEquals(step[2], app.lastToast());
            app.type(step[0], step[1]);
        }
        app.click("submit");
        // With name, phone and street accepted, the area is the one check left.
        assertEquals("选择区，街道，小区", app.lastToast());
        open("address_area_pane");
        pick("浦东新区");
        app.click("submit");
        toast("添加地址成功");
    }

    @Test
    public void F5_editADeliveryAddress() {
        signIn();
        addAddress("张三", "310104", true);
        app.click("jt_address");
        // tap waits for the list to load before clicking the row's edit link.
        tap("编辑");
        assertEquals("张三", text("name_pane"));
        assertEquals("上海市 上海市 徐汇区", text("address_area_pane"));
        assertEquals("漕溪路1号", text("address_detail_pane"));

        app.type("name_pane", "李四");
        app.click("submit");
        toast("编辑地址成功");
        shows("李四   13800001111\n默认\n上海市 上海市 徐汇区 漕溪路1号\n编辑\n添加收货地址");
    }

    @Test
    public void F6_deletingTheSelectedAddressClearsTheSelection() {
        signIn();
        addAddress("张三", "310104", true);
        addAddress("李四", "310115", false);
        app.click("首页");
        // Location is set out of zone first, so after the selected address is deleted the header
        // can be checked to fall back to that text.
        app.fix(39.9, 116.4);
        waitUntil(() -> text("addressTv").equals("当前位置超出配送范围"));
        app.click("addressTv");
        tap("张三   13800001111");
        app.click("我的安鲜");
        app.click("jt_address");

        // Deleting the address that is not selected leaves the selection on the first one.
        delete("李四   13800001111");
        toast("删除地址成功");
        assertEquals("张三", MyAddress.getSelectAddress().consignee);
        // Deleting the selected address empties the list and clears the selection; back on the
        // home tab the header returns to the out-of-zone text.
        delete("张三   13800001111");
        shows("暂无收货地址");
        assertNull(MyAddress.getSelectAddress());
        app.back();
        app.click("首页");
        assertEquals("当前位置超出配送范围", text("addressTv"));
    }

    @Test
    public void F7_addAPickUpStore() {
        signIn();
        app.click("首页");
        app.click("addressTv");
        app.click("addselfpick");
        app.type("name_pane", "王五");
        app.type("phone_pane", "13800003333");
        open("store_pane");
        // One entry for the district wheel; the store and its street address then fill in from it.
        pick("上海市 上海市 浦东新区");
        assertEquals("上海市 上海市 浦东新区 世纪大道店", text("store_pane"));
        assertEquals("世纪大道300号", text("detail_address_pane"));

        app.click("submit");
        shows("[ 历史自提 ] 王五   13800003333\n\n世纪大道店 世纪大道300号");
        // Saving the new store also selects it, with shop id 00803C and pick-up delivery.
        assertEquals("00803C", MyAddress.getSelectShopId());
        assertEquals("pick_shop", MyAddress.getDeliverType());
    }

    @Test
    public void F8_editAPickUpStore() {
        signIn();
        savePickShop("王五", "00803C");
        app.click("首页");
        app.click("addressTv");
        tap("edit_pane");
        assertEquals("王五", text("name_pane"));
        assertEquals("世纪大道店", text("store_pane"));

        open("store_pane");
        // Two entries, district then store, turn two wheels before the confirm.
        pick("上海市 上海市 黄浦区", "南京东路店");
        app.click("submit");
        // The phone is still the seeded 13800001111, as the edit changed only the store.
        shows("[ 历史自提 ] 王五   13800001111\n\n南京东路店 南京东路100号");
        assertEquals("00801A", MyAddress.getSelectShopId());
    }

    /** The tabs, signed in as a new user, on the Mine tab. */
    private void signIn() {
        app.toTabs();
        // With users at 0 the first call signs in 13914001001 (1000 + 1 appended to 1391400), the
        // next 13914001002, and so on.
        app.signIn("1391400" + (1000 + ++users));
    }

    /**
     * Creates an address for the signed-in user with a fixed mobile and street; areaId decides the
     * district the list shows.
     */
    private static void addAddress(String consignee, String areaId, boolean isDefault) {
        ReqAddress req = new ReqAddress();
        req.consignee = consignee;
        req.mobile = "13800001111";
        req.detailAddress = "漕溪路1号";
        req.areaId = areaId;
        req.isDefault = isDefault;
        // toBlocking().first() waits on this thread for the first response, so the address exists
        // before the UI reads it.
        ApiClient.getUserApi().addAddress(req).toBlocking().first();
    }

    /**
     * Saves a pick-up store for the signed-in user, blocking until the server answers; shopId
     * picks the store.
     */
    private static void savePickShop(String consignee, String shopId) {
        ReqSavePickshop req = new ReqSavePickshop();
        req.consignee = consignee;
        req.mobile = "13800001111";
        req.shopId = shopId;
        ApiClient.getUserApi().savePickShops(req).toBlocking().first();
    }

    /** Deletes the address of this row of the list, confirming in the dialog. */
    private void delete(String row) {
        waitUntil(() -> app.find(row) != null);
        // The row text sits three parents below its list item. The item's edit_pane is found by
        // resource name in the app's package and clicked directly.
        View item = (View) app.need(row).getParent().getParent().getParent();
        item.findViewById(item.getResources().getIdentifier("edit_pane", "id", item.getContext().getPackageName()))
                .performClick();
        // Lets the edit page open before its delete button is clicked.
        app.waitIdle();
        app.click("删除");
        assertEquals("确定删除地址吗？", text("info1"));
        app.click("确定");
    }

    /** The app answers from other threads (the location client, requests): lets it work until the condition holds. */
    private boolean waitUntil(BooleanSupplier condition) {
        // Ten seconds at most, with the driver waiting 100 ms between checks. The final value is
        // returned rather than thrown, so each caller makes its own assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            app.waitFor(100);
        }
        return condition.getAsBoolean();
    }

    private void tap(String idOrText) {
        waitUntil(() -> app.find(idOrText) != null);
        app.click(idOrText);
    }

    private void shows(String text) {
        waitUntil(() -> app.texts().contains(text));
        // The full shown text is the failure message, so a mismatch shows what was there.
        assertTrue(app.texts(), app.texts().contains(text));
    }

    private void toast(String text) {
        waitUntil(() -> text.equals(app.lastToast()));
        assertEquals(text, app.lastToast());
    }

    /** Taps the pane until its picker shows (the picker's lists load with the page). */
    private void open(String pane) {
        // The pane is clicked only while no confirm button shows, so later polls neither open a
        // second picker nor tap through an open one.
        waitUntil(() -> {
            if (app.find("确定") == null) {
                app.click(pane);
            }
            return app.find("确定") != null;
        });
    }

    /** Turns the wheels of the picker on top to these entries as a person would, then confirms. */
    private void pick(String... entries) {
        // Entries turn the wheels in the order given, one app.pick each.
        for (String entry : entries) {
            app.pick(entry);
        }
        app.click("确定");
    }

    /**
     * Depth-first in child order; a view of the wanted type is added without looking inside it.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The value a person reads in the view or pane with this id. */
    private String text(String id) {
        View v = app.need(id);
        // A pane that is not a TextView yields the second of its shown TextViews. With fewer than
        // two shown, get(1) throws IndexOutOfBoundsException.
        if (!(v instanceof TextView)) {
            List<TextView> texts = new ArrayList<>();
            collect(v, TextView.class, texts);
            texts.removeIf(t -> !t.isShown());
            v = texts.get(1);
        }
        return ((TextView) v).getText().toString();
    }
}
