/*
 * Robolectric tests of checkout, payment and orders that mix two routes: the app is driven through
 * AppDriver clicks, while send() talks to the test server directly with the app's session to seed
 * addresses, cart lines, pick-up shops, coupons and whole orders, and to read orders back. shopper
 * creates a fresh user per test from a static counter and keeps the address id that order() later
 * submits with. Failure paths point the "server" system property at a closed port only around the
 * step under test. After each test, unpaidAgain closes pages, clears the static paid flags the
 * payment tests set and unregisters from EventBus.
 */
package com.melvaza.pages.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvaza.app.Director;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.CookieHelper;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.melvaza.pages.order.order_confirm.Confirm;
import com.melvaza.pages.order.order_result.OrderResultFragment;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.trade.order_detail.OrderDetailFragment;
import com.melvaza.pages.trade.order_list.OrderListFragment;
import com.melvaza.pages.trade.order_logistics.OrderLogisticsFragment;
import com.solleza.anxian.AppDriver;
import com.solleza.anxian.R;
import com.solleza.anxian.wxapi.OrderPayFragment;
import com.solleza.anxian.wxapi.WXPayEntryActivity;
import com.taobao.weex.WXSDKInstance;
import com.torsaria.WeexFragment;
import com.torsaria.module.EventModule;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Jobs G1 to G7, H1 to H4 and I1 to I5: checkout, payment and orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Goods ids used by the tests. The checks show one milk at 39.90, and one low-fat milk at
     * 15.80 plus 5.00 delivery.
     */
    private static final String MILK = "100005";
    private static final String LOW_FAT_MILK = "100010";
    /**
     * OIL is the item the stock tests overfill by adding 20 more.
     */
    private static final String OIL = "100009";
    /**
     * Counter behind mobile(). Each call bumps it, so the first call gives 13915000001.
     */
    private static int users;

    private final AppDriver app = new AppDriver();
    /**
     * Filled by onOrderStatusChanged only while this test is registered on EventBus, which H1 and
     * H2 do just before paying.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by shopper from the id the server returns for the new address, and sent by order().
     */
    private String addressId;
    /**
     * Area for shopper's address. A test may change it before calling shopper, as the shop test
     * does with 310104.
     */
    private String area = "310101";

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @After
    public void unpaidAgain() {
        // Resets the static paid flags on the Alipay and WeChat classes that H1 and H2 set, so a
        // later test starts unpaid. unregister runs after every test, including tests that never
        // registered.
        app.close();
        ReflectionHelpers.setStaticField(lib.alipay.AliPayUtil.class, "paid", false);
        ReflectionHelpers.setStaticField(com.tencent.mm.sdk.openapi.WXAPIFactory.class, "paid", false);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOrderStatusChanged(OrderStatusChangedEvent event) {
        // Records each status event's name for assertPaid.
        events.add(event.event);
    }

    // ---- G: checkout ----

    @Test
    public void G1_reviewTheOrderBeforeSubmitting() {
        shopper(LOW_FAT_MILK);
        toConfirm();
        assertTrue(text("address_Pane").contains("南京东路1号"));
        assertTrue(app.texts().contains("低脂牛奶 1L\n￥15.80\nx1\n"));
        // 15.80 for the goods plus 5.00 delivery gives the 20.80 checked as the total below.
        assertTrue(app.texts().contains("商品金额\n￥15.80\n运费\n￥5.00\n"));
        assertTrue(text("total_price1").startsWith("合计：(1件商品"));
        assertEquals("¥20.80", text("total_price2"));
        assertEquals("应付:￥20.80提交订单", text("submit_bar"));
        assertEquals("电子发票", text("fapiao").substring(2));
        // The address row cannot be changed on this page; tapping it only toasts.
        app.click("address_Pane");
        assertEquals("请在购物车页面更换地址！", app.lastToast());
        assertEquals("0张可用", text("go_select_coupons").substring(3));
        app.click("go_select_coupons");
        assertEquals("无可用优惠券", app.lastToast());
    }

    @Test
    public void G1_aCartThatFailsValidationShowsTheStockDialog() {
        shopper(OIL);
        // Adding 20 more oil on top of the first one gives a cart that fails the confirm page's
        // check, so its stock dialog opens.
        send("POST", "/cartsV2/v2/add", "{\"data\":\"" + OIL + "\",\"number\":20}");
        toConfirm();
        assertTrue(app.texts().contains("库存不足"));
        // That dialog's button leads back to the main tabs.
        app.click("修改购物清单");
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void G2_pickADeliveryTime() {
        shopper(MILK);
        toConfirm();
        assertTrue(value("songdashijian").matches("\\d\\d/\\d\\d \\d\\d:00-\\d\\d:00"));
        app.click("songdashijian");
        // The slot string is built from tomorrow's date in the same MM/dd form the row displays.
        String slot = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM/dd")) + " 11:00-13:00";
        app.pick("明天");
        app.pick(slot);
        app.click("确定");
        assertEquals(slot, value("songdashijian"));
        app.click("pane_pay_offline");
        app.click("go_submit");
        // The submitted order stores the slot exactly as the row showed it.
        assertEquals(slot, lastOrder().get("deliveryTime").getAsString());
    }

    @Test
    public void G2_withTheConfirmUnloadedTheTimeRowDoesNothing() {
        shopper(MILK);
        // With the confirm page's load failed, tapping the time row opens no picker, and the
        // confirm page stays on top.
        toUnloadedConfirm();
        app.click("songdashijian");
        assertTrue(page() instanceof Confirm);
    }

    @Test
    public void G2_aPickUpStoreHasNoDeliveryTime() {
        app.toTabs();
        app.signIn(mobile());
        // Saving a pick-up shop instead of adding an address makes this a pick-up order, so the
        // time row is absent.
        send("POST", "/pickShops/save", "{\"shopId\":\"00801A\",\"consignee\":\"李四\",\"mobile\":\"13800000000\"}");
        send("POST", "/cartsV2/v2/add", "{\"data\":\"" + MILK + "\",\"number\":1}");
        toConfirm();
        assertNull(app.find("songdashijian"));
        app.click("pane_pay_offline");
        app.click("go_submit");
        // The result page answers late, so until waits for the pick-up line to appear.
        until("收货方式：门店自提（南京东路店）");
    }

    @Test
    public void G3_chooseCashOnDeliveryAndWriteANote() {
        shopper(MILK);
        toConfirm();
        assertTrue(app.need("pane_pay_online").isSelected());
        app.click("pane_pay_offline");
        assertTrue(app.need("pane_pay_offline").isSelected());
        assertFalse(app.need("pane_pay_online").isSelected());
        // The note is typed with spaces around it and stored trimmed.
        app.type("commentEdit", " 放门口 ");
        app.click("go_submit");
        JsonObject order = lastOrder();
        // Cash on delivery is submitted as payType 1.
        assertEquals(1, order.get("payType").getAsInt());
        assertEquals("放门口", order.get("comment").getAsString());
    }

    @Test
    public void G4_applyACouponChosenOnTheCouponPage() {
        shopper(MILK, LOW_FAT_MILK);
        // Receiving coupon S2001 makes one coupon usable. The goods cost 39.90 + 15.80 = 55.70
        // before the coupon and 50.70 after its 5.00 off.
        send("POST", "/coupons/receive", "{\"saleId\":\"S2001\",\"volumeLevel\":\"1\"}");
        toConfirm();
        assertEquals("应付:￥55.70提交订单", text("submit_bar"));
        assertEquals("1张可用", text("go_select_coupons").substring(3));
        app.click("go_select_coupons");
        // The coupon list is a Weex page.
        assertTrue(page() instanceof WeexFragment);

        // usecoupon is called on a module bound to the top activity, as the coupon page's script
        // would call it. back then returns to the confirm page with the coupon applied.
        EventModule module = new EventModule();
        module.mWXSDKInstance = new WXSDKInstance(app.top());
        module.usecoupon();
        app.waitIdle();
        app.back();
        assertTrue(page() instanceof Confirm);
        assertTrue(app.texts().contains("优惠券\n-5.00\n"));
        assertEquals("应付:￥50.70提交订单", text("submit_bar"));
    }

    @Test
    public void G5_applyAndClearACouponCode() {
        shopper(MILK);
        toConfirm();
        // An empty code and an unknown code each toast and leave 39.90 to pay.
        couponCode("");
        assertEquals("优惠码为空", app.lastToast());
        couponCode("NOPE");
        assertEquals("优惠码无效", app.lastToast());
        assertEquals("应付:￥39.90提交订单", text("submit_bar"));

        // NEW10 takes 10.00 off: 39.90 − 10.00 = 29.90.
        couponCode("NEW10");
        assertEquals("使用优惠码成功", app.lastToast());
        assertTrue(app.texts().contains("优惠码\n-10.00\n"));
        assertEquals("应付:￥29.90提交订单", text("submit_bar"));

        // Reopening the code dialog and pressing btn2 drops the code, and the amount returns to
        // 39.90.
        app.click("go_input_coupons_code");
        app.click("btn2");
        assertEquals("您已取消使用优惠码！", app.lastToast());
        assertEquals("应付:￥39.90提交订单", text("submit_bar"));
    }

    @Test
    public void G6_submitTheOrderForOnlinePayment() {
        shopper(MILK);
        toConfirm();
        app.click("go_submit");
        // Online payment is selected by default, so submit opens the pay page.
        assertTrue(page() instanceof OrderPayFragment);
        assertEquals("确认支付  (￥39.90)", text("btn_ok"));
        JsonObject order = lastOrder();
        // An order awaiting online payment is stored with status 5.
        assertEquals(5, order.get("orderStatus").getAsInt());
        assertEquals("39.90", order.get("totalPrice").getAsString());
    }

    @Test
    public void G6_submitAtTheShopOfTheAddress() {
        // Area 310104 is set before shopper runs, so the address lies there, and one order must
        // still be stored.
        area = "310104";
        shopper(MILK);
        toConfirm();
        app.click("pane_pay_offline");
        app.click("go_submit");
        assertEquals(1, orders("0").size());
    }

    @Test
    public void G6_withTheConfirmUnloadedSubmitDoesNothing() {
        app.toTabs();
        app.signIn(mobile());
        // A pick-up shop is saved instead of an address before the cart is filled.
        send("POST", "/pickShops/save", "{\"shopId\":\"00801A\",\"consignee\":\"李四\",\"mobile\":\"13800000000\"}");
        send("POST", "/cartsV2/v2/add", "{\"data\":\"" + MILK + "\",\"number\":1}");
        toUnloadedConfirm();
        app.click("pane_pay_offline");
        app.click("go_submit");
        // The failed load keeps the confirm page, and no order reaches the server.
        assertTrue(page() instanceof Confirm);
        assertEquals(0, orders("0").size());
    }

    @Test
    public void G6_submitWhenStockRanOutShowsTheStockDialog() {
        shopper(OIL);
        toConfirm();
        // Stock is overfilled only after the confirm page has loaded, so the check fails at submit
        // and no order is stored.
        send("POST", "/cartsV2/v2/add", "{\"data\":\"" + OIL + "\",\"number\":20}");
        app.click("go_submit");
        assertTrue(app.texts().contains("库存不足"));
        assertEquals(0, orders("0").size());
        app.click("修改购物清单");
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void G7_seeTheResultOfTheSubmission() {
        shopper(MILK);
        toConfirm();
        app.click("pane_pay_offline");
        app.click("go_submit");
        // Cash on delivery leads straight to the result page instead of the pay page.
        assertTrue(page() instanceof OrderResultFragment);
        until("收货方式：送货上门");
        assertEquals("支付方式：货到付款", text("info2"));
        assertEquals("订单金额：￥39.90", text("info3"));
        // The result page links to the detail of the order just stored.
        app.click("go_order_detail");
        assertTrue(page() instanceof OrderDetailFragment);
        assertTrue(text("head_info").contains(lastOrder().get("orderId").getAsString()));
        app.back();
        // go_home from the result page lands on the main tabs at tab 0.
        app.click("go_home");
        assertTrue(app.top() instanceof MainTabUI);
        assertEquals(0, MainTabUI.getTabIndex());
    }

    @Test
    public void G7_aResultThatCannotBeLoadedIsTriedAgainThenSaysWhy() {
        shopper();
        // order(1) is submitted straight to the server, so the result page has an id to load.
        String id = order(1);
        // The property now names a closed local port, so the result page's load fails. The loop
        // waits up to 30 × 200 ms for the toast that follows the retries.
        System.setProperty("server", "http://127.0.0.1:1");
        Director.INSTANCE.directTo(OrderResultFragment.class, id);
        for (int i = 0; i < 30 && app.lastToast() == null; i++) {
            app.waitFor(200);
        }
        // AppDriver.server() is called before the checks, ahead of any later request.
        AppDriver.server();
        // The failure toast names the unreachable address.
        assertTrue(app.lastToast(), app.lastToast().contains("127.0.0.1:1"));
    }

    // ---- H: payment ----

    @Test
    public void H1_payByAlipay() {
        toPayPage();
        // With paid still false, the first click only toasts that payment is being requested and
        // stays on the pay page.
        app.click("btn_ok");
        assertEquals("正在请求支付", app.lastToast());
        assertTrue(page() instanceof OrderPayFragment);

        // Registering only now means the events recorded are those of the paying click alone.
        EventBus.getDefault().register(this);
        ReflectionHelpers.setStaticField(lib.alipay.AliPayUtil.class, "paid", true);
        app.click("btn_ok");
        assertPaid();
    }

    @Test
    public void H2_payByWeChat() {
        toPayPage();
        // The WeChat row's tick is shown on its check child.
        app.click("pane_pay_weixin");
        assertTrue(app.need("pane_pay_weixin").findViewById(R.id.check).isSelected());
        app.click("btn_ok");
        assertEquals("正在调起支付", app.lastToast());
        // A WeChat request puts WXPayEntryActivity on top, and the pay page is the fragment it
        // shows.
        assertTrue(app.top() instanceof WXPayEntryActivity);
        assertTrue(page() instanceof OrderPayFragment);

        EventBus.getDefault().register(this);
        ReflectionHelpers.setStaticField(com.tencent.mm.sdk.openapi.WXAPIFactory.class, "paid", true);
        app.click("btn_ok");
        assertPaid();
    }

    @Test
    public void H3_abandonThePaymentAfterSubmittingOpensTheOrder() {
        toPayPage();
        // The first back asks, and 取消 keeps the pay page. The second back asks to give the payment
        // up, and confirming opens the order's detail, still unpaid.
        app.back();
        app.click("取消");
        assertTrue(page() instanceof OrderPayFragment);
        app.back();
        assertNotNull(app.find("确定要放弃付款？"));
        app.click("确定");
        assertTrue(page() instanceof OrderDetailFragment);
        assertTrue(text("head_info").contains(lastOrder().get("orderId").getAsString()));
        assertEquals("待支付", text("status"));
    }

    @Test
    public void H4_payAnUnpaidOrderLaterFromTheListOrItsDetail() {
        shopper();
        // order(2) leaves the order unpaid, so it appears under the unpaid tile with a pay button.
        String id = order(2);
        toList("待支付");
        app.click("btn_pay");
        assertTrue(page() instanceof OrderPayFragment);
        assertEquals("确认支付  (￥20.80)", text("btn_ok"));
        app.back();
        // Giving the payment up returns to the page it was opened from: the list here, and the
        // detail below.
        app.click("确定");
        assertTrue(page() instanceof OrderListFragment);

        app.click("订单号：" + id);
        app.click("btn_pay");
        // The pay page opened from the detail carries that order's id.
        assertEquals(id, ((OrderPayFragment) page()).getPayInfo().orderId);
        app.back();
        app.click("确定");
        assertTrue(page() instanceof OrderDetailFragment);
    }

    // ---- I: orders ----

    @Test
    public void I1_listMyOrdersByStatusPaged() {
        shopper();
        // Seven unpaid orders and one cash-on-delivery order are created. The unpaid tab's first
        // page shows 6 and scrolling loads the 7th; the all tab reaches 8 after scrolling.
        for (int i = 0; i < 7; i++) {
            order(2);
        }
        order(1);
        toList("待支付");
        RecyclerView list = (RecyclerView) app.need("recyclerView");
        assertEquals(6, list.getAdapter().getItemCount());
        assertNotNull(app.find("btn_pay"));
        app.scrollToEnd("recyclerView");
        assertEquals(7, list.getAdapter().getItemCount());

        // The one cash-on-delivery order is listed as to be shipped, with a logistics button
        // instead of a pay button. The delivering tab is empty.
        app.click("待发货");
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(app.find("btn_pay"));
        assertNotNull(app.find("btn_logistics"));
        app.click("配送中");
        assertNotNull(app.find("暂无订单"));
        app.click("全部");
        app.scrollToEnd("recyclerView");
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void I2_viewAnOrdersDetail() {
        shopper();
        String id = order(1);
        toList("全部");
        app.click("订单号：" + id);
        // The detail repeats what order() sent: cash on delivery, home delivery, the 明天
        // 09:00-11:00 slot and the note.
        assertTrue(text("head_info").startsWith("订单号：" + id));
        assertEquals("待发货", text("status"));
        assertEquals("支付方式货到付款", text("payment_style"));
        assertEquals("配送方式送货上门", text("deliver_type"));
        assertEquals("配送时间明天 09:00-11:00", text("deliveryTime"));
        assertEquals("放门口", text("commentText"));
        assertTrue(app.texts().contains("商品金额\n￥15.80\n运费\n￥5.00\n"));
        assertEquals("¥20.80", text("total_price2"));
        assertNotNull(app.find("btn_logistics"));
        assertNull(app.find("btn_pay"));
        assertNull(app.find("btn_cancel"));
        // Tapping a product row opens that item's detail page.
        app.click("低脂牛奶 1L");
        assertTrue(page() instanceof UIItemDetailFragment);
    }

    @Test
    public void I3_cancelAnOrder() {
        shopper();
        String id = order(2);
        toList("待支付");
        app.click("订单号：" + id);
        app.click("btn_cancel");
        assertNotNull(app.find("确定取消订单吗？"));
        app.click("确定");
        assertEquals("订单已取消", app.lastToast());
        assertEquals("已取消", text("status"));
        assertNull(app.find("pane_bottom"));
        // On the server, the cancelled order holds status -20.
        assertEquals(-20, detail(id).get("orderStatus").getAsInt());
    }

    @Test
    public void I4_trackAnOrder() {
        shopper();
        String id = order(1);
        toList("待发货");
        // The logistics page opens from the list row first.
        app.click("btn_logistics");
        assertTrue(page() instanceof OrderLogisticsFragment);
        assertTrue(text("order_info").contains(id));
        assertEquals("待发货", text("status"));
        assertTrue(text("adapterLinearLayout").startsWith("订单已提交，门店正在备货\n"));
        app.back();
        // The same logistics page also opens from the order's detail.
        app.click("订单号：" + id);
        app.click("btn_logistics");
        assertTrue(text("adapterLinearLayout").startsWith("订单已提交，门店正在备货\n"));
    }

    @Test
    public void I5_readTheEInvoiceHelp() {
        shopper();
        String id = order(1);
        toList("全部");
        app.click("订单号：" + id);
        app.click("dzfpHelp");
        // Checks the URL the web view was last asked to load.
        assertEquals("http://h5.store.example/help//invoice.html", shadowOf(app.webView()).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static String mobile() {
        // Pads the counter to four digits after a fixed prefix, so numbers never repeat within a
        // run of this class.
        return String.format("1391500%04d", ++users);
    }

    /** A new user, signed in on the tabs, with a default delivery address in area and these goods in the cart. */
    private void shopper(String... goods) {
        app.toTabs();
        app.signIn(mobile());
        // The address is posted straight to the server, and its id is kept for order().
        addressId = data(send("POST", "/address/add", "{\"consignee\":\"张三\",\"mobile\":\"13800000000\","
                + "\"areaId\":\"" + area + "\",\"detailAddress\":\"南京东路1号\",\"isDefault\":true}")).get("id").getAsString();
        for (String g : goods) {
            // Each listed good goes into the cart once, with quantity 1.
            send("POST", "/cartsV2/v2/add", "{\"data\":\"" + g + "\",\"number\":1}");
        }
    }

    private void toConfirm() {
        app.click("购物车");
        // Opens the cart tab and then checkout, which leads to the confirm page.
        app.click("goToComfirmOrder");
    }

    /** The confirm page opened from the cart while the server can't be reached. */
    private void toUnloadedConfirm() {
        app.click("购物车");
        // Only the checkout click runs while the property names the closed port.
        System.setProperty("server", "http://127.0.0.1:1");
        app.click("goToComfirmOrder");
        AppDriver.server();
    }

    private void toPayPage() {
        shopper(MILK);
        toConfirm();
        app.click("go_submit");
    }

    /** Submits an order of one low-fat milk as the app does, with a slot and a note; its id. */
    private String order(int payType) {
        send("POST", "/cartsV2/v2/add", "{\"data\":\"" + LOW_FAT_MILK + "\",\"number\":1}");
        // The order goes to shop 00801A for home delivery to addressId, with a fixed slot and
        // note. payType 1 gives an order waiting to ship, paid in cash on delivery; 2 gives an
        // unpaid one.
        return data(send("POST", "/orders/submit", "{\"shopId\":\"00801A\",\"deliverType\":\"deliver\",\"addressId\":\""
                + addressId + "\",\"payType\":" + payType + ",\"beginTime\":\"明天 09:00\",\"endTime\":\"11:00\","
                + "\"comment\":\"放门口\"}")).get("orderId").getAsString();
    }

    /** The order list from the Mine tab's tile of that name. */
    private void toList(String tile) {
        // Opens the Mine tab first, because the order tiles live there.
        app.click("我的安鲜");
        app.click(tile);
    }

    private void couponCode(String code) {
        app.click("go_input_coupons_code");
        app.type("coupon_code", code);
        // btn1 confirms the code; G5 uses btn2 of the same dialog to drop it.
        app.click("btn1");
    }

    private void assertPaid() {
        assertTrue(page() instanceof OrderResultFragment);
        // The paying click must have posted exactly one status event, payed.
        assertEquals(List.of("payed"), events);
        until("收货方式：送货上门");
        assertTrue(text("info3").endsWith("￥39.90"));
    }

    /** Waits for the text that the result page shows after its delayed answer. */
    private void until(String text) {
        // Tries up to 50 times, 200 ms apart (about 10 s), then calls app.need as the final check.
        for (int i = 0; i < 50 && app.find(text) == null; i++) {
            app.waitFor(200);
        }
        app.need(text);
    }

    private Fragment page() {
        // The current page is the fragment in the top activity's mainView container.
        return ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    /** The texts in the shown view with that id, joined. */
    private String text(String id) {
        // TextViews are gathered depth first, and only the shown ones are joined with nothing
        // between them. So submit_bar reads as 应付:￥20.80 followed directly by 提交订单.
        List<TextView> views = new ArrayList<>();
        collect(app.need(id), TextView.class, views);
        StringBuilder sb = new StringBuilder();
        for (TextView v : views) {
            if (v.isShown()) {
                sb.append(v.getText());
            }
        }
        return sb.toString();
    }

    private String value(String id) {
        // Reads the value child of a label-and-value row.
        return ((TextView) app.need(id).findViewById(R.id.value)).getText().toString();
    }

    private static <T> void collect(View v, Class<T> type, List<T> out) {
        // A matching view is added and not searched further; any other view group is walked child
        // by child in order.
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    private JsonArray orders(String status) {
        // Status "0" is the filter these tests use to count every order the user has.
        return data(send("GET", "/orders?appOrderStatus=" + status, null)).getAsJsonArray("list");
    }

    private JsonObject lastOrder() {
        // Takes the first entry for status 0, which these tests read as the order just submitted.
        return orders("0").get(0).getAsJsonObject();
    }

    private JsonObject detail(String id) {
        return data(send("GET", "/orders/" + id + "/detail", null));
    }

    private static JsonObject data(String envelope) {
        // Responses wrap their payload in a data object, and this returns that object.
        return JsonParser.parseString(envelope).getAsJsonObject().getAsJsonObject("data");
    }

    /** A call to the shop server's replacement with the app's session, as the app makes it. */
    private static String send(String method, String path, String json) {
        try {
            // The request carries the session CookieHelper holds, in the x-auth-token header.
            HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("x-auth-token", CookieHelper.getCookie());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws on an error status, and every IOException becomes an
            // IllegalStateException, so a refused setup call fails the test at once.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
