/*
 * Robolectric tests of the cart, each driving the app through one AppDriver: a test reaches the
 * tabs, signs a mobile in, seeds addresses through the user API and cart lines through
 * SjHttpUtil.addToCart, then clicks views by id or text and checks toasts, view state and the
 * joined screen text. The test server is prepared once for the class. Each test resets the static
 * edit flag before it runs and closes its pages after it. signInWithCart and addAddress hold the
 * shared setup, and count reads the quantity field that edit mode shows.
 */
package com.melvaza.pages.home.tab4_carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvaza.app.Director;
import com.melvaza.event.EventForLogin;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.melvaza.pages.mine.FavoritesFragment;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.product.item_list.ItemListFragment;
import com.solleza.anxian.AppDriver;
import com.solleza.anxian.R;

import fine.event.FineEvent;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs E1 to E10: adding to the cart, viewing it, selecting, quantities, deleting, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * One driver per test instance; closePages closes every page it opened.
     */
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void server() {
        // Gets the shared test server ready before any test signs in, so sessionFor and the app's
        // own calls have a server to reach.
        AppDriver.server();
    }

    /** The cart's edit flag is static: each test starts as a fresh process does, out of edit mode. */
    @Before
    public void outOfEditMode() {
        TabPage4_2.isEditState = false;
    }

    /**
     * Closes the pages this test opened, so that none of them stays subscribed to the app's events
     * (a later EventForLogin would reach a detail page left from another test).
     */
    @After
    public void closePages() {
        app.close();
    }

    @Test
    public void E1_addFromDetailWithItsQuantityFromAListRowAndFromFavourites() {
        app.toTabs();
        // The mobile is signed in and given an address before any item is added, so the adds run
        // as that user.
        app.signIn("13900001001");
        addAddress("13900001001", "310101");
        app.click("购物车");
        // The detail page is opened directly on item P1003 instead of by browsing, and waitIdle
        // lets its load finish before the clicks.
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1003");
        app.waitIdle();
        // pane_fav makes the item a favourite so the favourites page below has a row to add, and
        // ic_add raises the quantity this detail page adds.
        app.click("pane_fav");
        app.click("ic_add");
        app.click("btn_cartAddItem");
        assertEquals("已加入购物车", app.lastToast());

        Director.INSTANCE.directTo(FavoritesFragment.class);
        app.waitIdle();
        // purchas is the add button on a favourites row; the same id is the add button on a
        // search-result row below.
        app.click("purchas");
        assertEquals("已加入购物车", app.lastToast());

        ReqSearch search = new ReqSearch();
        search.keyword = "牛奶";
        Director.INSTANCE.directTo(ItemListFragment.class, search);
        app.waitIdle();
        // After the row's add, ic_float_shopcat is the floating cart button that opens the cart.
        app.click("purchas");
        app.click("ic_float_shopcat");
        String cart = app.texts();
        assertTrue(cart, cart.contains("纯牛奶 250ml×12\n￥39.90\nx1"));
        assertTrue(cart, cart.contains("智利车厘子 500g\n￥49.00\nx3"));
        assertTrue(cart, cart.contains("合计：￥186.90(不含运费)"));
    }

    @Test
    public void addingLoggedOutOpensLoginAndARefusedAddShowsTheServerMessage() {
        app.toTabs();
        ReqSearch search = new ReqSearch();
        search.keyword = "牛奶";
        Director.INSTANCE.directTo(ItemListFragment.class, search);
        app.waitIdle();
        // Logged out, the add opens the login page instead of adding anything.
        app.click("purchas");
        assertNotNull(app.find("账号登录"));

        // The session for another mobile is written straight into the cookie store, so the next
        // call runs as that signed-in user without going through the login page.
        CookieHelper.setCookie(AppDriver.server().sessionFor("13900001002"));
        // The server refuses this add, and the toast shows its message text as sent.
        SjHttpUtil.addToCart("100001", "1", "3", new IShowProgressImpl(app.top()));
        app.waitIdle();
        assertEquals("该商品不能用积分兑换", app.lastToast());
    }

    @Test
    public void E2_afterLoggingInFromDetailAPointsItemGoesInAsAnExchange() {
        app.toTabs();
        // Passing isScoreItem "1" in the map opens the detail for points, which is why the cart
        // line checked below costs 0.00.
        HashMap<String, Object> aim = new HashMap<>();
        aim.put("sn", "P1005");
        aim.put("isScoreItem", "1");
        Director.INSTANCE.directTo(UIItemDetailFragment.class, aim);
        app.waitIdle();
        app.click("btn_cartAddItem");
        assertNotNull(app.find("账号登录"));

        // What the login page does once the user has logged in (job B's post).
        CookieHelper.setCookie(AppDriver.server().sessionFor("13900001003"));
        FineEvent.post(new EventForLogin("cartAddItem"));
        app.waitIdle();
        assertEquals("已加入购物车", app.lastToast());
        app.back();
        app.click("pane_show_cart");
        String cart = app.texts();
        assertTrue(cart, cart.contains("纯牛奶 250ml×12\n￥0.00\nx1"));
    }

    @Test
    public void E3_theCartShowsAddressHintPromotionsInvalidItemsAndTotals() {
        // The four ids fill different parts of the cart: one ordinary row, one promoted row and
        // two invalid ones. The checkout count of 2 shows only the valid rows are selected.
        signInWithCart("13900001004", "310115", "100007", "100001", "100002", "100006");
        app.click("购物车");
        String top = app.texts();
        assertTrue(top, top.contains("[默认] 上海市 上海市 浦东新区 世纪大道1号"));
        // The free-delivery hint and the total add up to 17.10 + 21.90 = 39.00.
        assertTrue(top, top.contains("再买17.10元免运费\n去凑单 >\n全麦吐司 400g"));
        assertTrue(top, top.contains("限时价\n限时特价\n红富士苹果 1kg"));
        assertTrue(top, top.contains("合计：￥21.90(不含运费)\n去结算(2)"));

        // Invalid items sit below the valid rows, so the list is scrolled to its end before they
        // are read.
        app.scrollToEnd("cartBody");
        String bottom = app.texts();
        assertTrue(bottom, bottom.contains("失效商品\n砂糖橘 2.5kg\n无库存"));
        assertTrue(bottom, bottom.contains("原味酸奶 100g×8\n无效"));
    }

    @Test
    public void E3_aDeliveryAddressShowsTheDeliveryIcon() {
        signInWithCart("13900001013", "310101", "100007");
        app.click("购物车");
        // The icon is compared by the resource id its drawable was created from, read through
        // Robolectric's shadow.
        assertEquals(R.mipmap.ax_peisong, shadowOf(((ImageView) app.need("arrow")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theCartAsksLoggedOutUsersToLogInAndSendsAnEmptyCartHome() {
        app.toTabs();
        app.click("购物车");
        app.click("go_login");
        assertNotNull(app.find("账号登录"));
        // back closes the login page before the same run signs a mobile in.
        app.back();

        app.signIn("13900001005");
        app.click("购物车");
        // A signed-in user with nothing added gets the no-data view. Its go_home button switches
        // to tab 0, where the search field is.
        assertNotNull(app.find("暂无数据"));
        app.click("go_home");
        assertEquals(0, MainTabUI.getTabIndex());
        assertNotNull(app.find("jt_search"));
    }

    @Test
    public void E4_tickingOneItemTogglesItOnTheServer() {
        signInWithCart("13900001006", null, "100007", "100008");
        // The first checker belongs to the first row. Unticking it drops the total from 57.00 to
        // 45.00, so that row costs 12.00, and the checkout count falls from 2 to 1.
        app.click("checker");
        assertFalse(app.need("checker").isSelected());
        assertTrue(app.texts().contains("合计：￥45.00(不含运费)\n去结算(1)"));
        app.click("checker");
        assertTrue(app.need("checker").isSelected());
        assertTrue(app.texts().contains("合计：￥57.00(不含运费)\n去结算(2)"));
    }

    @Test
    public void E5_selectAllOrNone() {
        signInWithCart("13900001007", null, "100007", "100008");
        assertTrue(app.need("img_all_check").isSelected());
        // pane_check toggles every row at once. With none ticked the total is 0.00 and the
        // checkout button shows no count.
        app.click("pane_check");
        assertFalse(app.need("img_all_check").isSelected());
        assertTrue(app.texts().contains("合计：￥0.00(不含运费)\n去结算\n"));
        app.click("pane_check");
        assertTrue(app.need("img_all_check").isSelected());
        assertTrue(app.texts().contains("去结算(2)"));
    }

    @Test
    public void E6_theStepperAndTheNumberDialogChangeTheQuantity() {
        signInWithCart("13900001008", null, "100007");
        // Steppers exist only in edit mode, so edit mode is entered first.
        app.click("编辑");
        app.click("ic_add");
        assertEquals("2", count());
        app.click("ic_del");
        assertEquals("1", count());

        app.click("tv_count");
        app.type("tv_count", "5");
        app.click("确定");
        assertEquals("5", count());

        app.click("tv_count");
        app.type("tv_count", "1");
        app.click("确定");
        assertEquals("1", count());

        app.click("ic_add");
        app.click("tv_count");
        app.type("tv_count", "0");
        app.click("确定");
        // ic_add has just shown 2, yet confirming 0 ends at 1, neither 0 nor the previous 2.
        assertEquals("1", count());

        app.click("tv_count");
        app.type("tv_count", "99");
        app.click("确定");
        // 99 is over the stock, so the toast names the most that can be bought (10).
        assertEquals("库存不足，最多可购买10件", app.lastToast());
    }

    @Test
    public void E7_deleteOneItemByLongPressOrMinusAtOne() {
        signInWithCart("13900001009", null, "100007", "100008");
        // A long press on the row's title asks before deleting, and btn1 confirms.
        app.longClick("全麦吐司 400g");
        assertNotNull(app.find("是否删除该商品 ?"));
        app.click("btn1");
        assertNull(app.find("全麦吐司 400g"));

        app.click("编辑");
        app.click("ic_del");
        // Minus at quantity 1 asks with its own prompt, whose spacing and question mark differ
        // from the long-press prompt, so each path's dialog is checked separately.
        assertNotNull(app.find("是否删除该商品？"));
        app.click("btn1");
        assertNotNull(app.find("暂无数据"));
    }

    @Test
    public void E8_deleteAllSelectedItems() {
        signInWithCart("13900001010", null, "100007", "100008", "100010");
        // Unticking the first row leaves the other two selected, and btn_del_bash in edit mode
        // deletes only those.
        app.click("checker");
        app.click("编辑");
        app.click("btn_del_bash");
        String cart = app.texts();
        assertTrue(cart, cart.contains("全麦吐司 400g"));
        assertFalse(cart, cart.contains("东北大米 5kg"));
        assertFalse(cart, cart.contains("低脂牛奶 1L"));

        // The row left is unticked, so a second batch delete finds nothing selected and only
        // toasts.
        app.click("btn_del_bash");
        assertEquals("没有选中商品", app.lastToast());
    }

    @Test
    public void E9_editModeSwapsCountsForSteppersAndTheFooter() {
        signInWithCart("13900001011", null, "100007");
        // Outside edit mode, rows show a fixed count (tv_num) and the footer shows a checkout
        // button. Edit mode swaps in the steppers and the batch delete, and 完成 swaps them back.
        assertNotNull(app.find("tv_num"));
        assertNull(app.find("quantityPane"));
        app.click("编辑");
        assertNotNull(app.find("quantityPane"));
        assertNull(app.find("tv_num"));
        assertNotNull(app.find("btn_del_bash"));
        assertNull(app.find("goToComfirmOrder"));
        app.click("完成");
        assertNotNull(app.find("tv_num"));
        assertNotNull(app.find("goToComfirmOrder"));
        assertNotNull(app.find("编辑"));
    }

    @Test
    public void E10_checkoutNeedsAnAddressAndASelectedItem() {
        signInWithCart("13900001012", null, "100007");
        // No address exists yet, so checkout stops with a toast.
        app.click("goToComfirmOrder");
        assertEquals("请先设置送货地址", app.lastToast());

        app.back();
        addAddress("13900001012", "310101");
        // The cart page is opened again so that it loads the address just added.
        Director.INSTANCE.directTo(TabPage4_2.class);
        app.waitIdle();
        app.click("checker");
        app.click("goToComfirmOrder");
        assertEquals("没有选中商品", app.lastToast());

        // Re-ticking the row is what lets checkout reach the order page.
        app.click("checker");
        app.click("goToComfirmOrder");
        assertNotNull(app.find("提交订单"));
    }

    /**
     * Signs a fresh mobile in on the tabs, gives it an address in that area (none when null), puts
     * the items in its cart through the app's own add, and opens the cart as the detail page's cart
     * button does.
     */
    private void signInWithCart(String mobile, String areaId, String... erpGoodsIds) {
        app.toTabs();
        app.signIn(mobile);
        // A null areaId leaves the user with no address, which E10 needs for its first check.
        if (areaId != null) {
            addAddress(mobile, areaId);
        }
        for (String id : erpGoodsIds) {
            // waitIdle after each add lets that request finish before the next one starts.
            SjHttpUtil.addToCart(id, "1", "1", new IShowProgressImpl(app.top()));
            app.waitIdle();
        }
        // Only the null-area path opens the cart page itself. Callers that pass an area open it by
        // clicking the cart tab.
        if (areaId == null) {
            Director.INSTANCE.directTo(TabPage4_2.class);
            app.waitIdle();
        }
    }

    private static void addAddress(String mobile, String areaId) {
        ReqAddress address = new ReqAddress();
        address.consignee = "张三";
        address.mobile = mobile;
        address.detailAddress = "世纪大道1号";
        address.areaId = areaId;
        address.isDefault = true;
        // The call blocks and takes its first answer, so the address exists on the server before
        // the caller goes on.
        ApiClient.getUserApi().addAddress(address).toBlocking().first();
    }

    private String count() {
        // Reads, as text, the quantity in the edit-mode stepper.
        return ((TextView) app.need("tv_count")).getText().toString();
    }
}
