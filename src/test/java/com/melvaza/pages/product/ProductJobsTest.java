/*
 * Drives the shopping app under Robolectric through an AppDriver that opens the tabs, clicks views
 * by id or shown text, types, scrolls, reads toasts, and talks to a test server started once for
 * the class. Each test starts at the tabs with app.toTabs(), walks one shopping job (browsing,
 * searching, the product page, stock, scanning, promoted elements or favourites), and checks the
 * screen. Page loads go through the server and finish later, so most checks go through until,
 * which polls for up to 5 s; see, toast and order are built on it. Some tests change server
 * behaviour, the "server" system property or the network state partway through. Favourites are
 * checked against the server with ApiClient rather than on screen.
 */
package com.melvaza.pages.product;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.Element;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.activity_web.UIActivityFragment;
import com.melvaza.pages.card.code.CardCodeFragment;
import com.melvaza.pages.home.tab4_carts.TabPage4_2;
import com.melvaza.pages.mine.FavoritesFragment;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.product.item_list.ItemListFragment;
import com.melvaza.pages.users.login.Login;
import com.solleza.anxian.AppDriver;
import com.solleza.anxian.R;
import com.torsaria.WeexFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Jobs C1 to C8 (finding products) and D1 to D4 (favourites). */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Starts the shared server once for the class. Later calls to AppDriver.server() return the
     * object whose failing field and lock the tests use.
     */
    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    /**
     * Closes the pages this test opened, so the next test can start again from the tabs.
     */
    @After
    public void closePages() {
        app.close();
    }

    @Test
    public void C1_browseCategoriesAndOpenASubCategory() {
        app.toTabs();
        app.click("分类");
        see("国产水果");
        // Both the category header image and the first child of the sub-category's parent view
        // must have loaded a drawable, not just been laid out.
        assertNotNull(((ImageView) app.need("head")).getDrawable());
        assertNotNull(((ImageView) ((ViewGroup) app.need("苹果").getParent()).getChildAt(0)).getDrawable());
        app.click("乳品烘焙");
        see("牛奶酸奶");
        // Picking another category replaces the sub-category list instead of adding to it.
        assertNull(app.find("国产水果"));
        app.click("吐司");
        assertTrue(page() instanceof ItemListFragment);
        assertEquals("吐司", text("title"));
        see("全麦吐司 400g");
        // The search button on a list page leads to the search page, which shows the hot-word
        // pane.
        app.click("btnSearch");
        see("hotwordspane");
    }

    @Test
    public void C2_searchByKeywordHotWordOrHistory() {
        app.toTabs();
        app.click("jt_search");
        app.type("edit_search", "车厘子");
        app.click("bt_search");
        see("智利车厘子 500g");
        // Back returns to the search page, where the keyword just searched now sits in the history
        // list.
        app.back();
        // clickIn is needed because the same text also appears in the search field; only a
        // touchable inside the history pane counts.
        clickIn("historyListView", "车厘子");
        assertEquals("车厘子", text("edit_search"));
        see("智利车厘子 500g");
        app.back();
        clickIn("hotwordspane", "吐司");
        see("全麦吐司 400g");
    }

    @Test
    public void C2_anEmptyKeywordIsRefused() {
        app.toTabs();
        app.click("jt_search");
        app.type("edit_search", "   ");
        app.click("bt_search");
        assertEquals("搜索内容不能为空~", app.lastToast());
        assertFalse(page() instanceof ItemListFragment);
    }

    @Test
    public void C3_clearSearchHistory() {
        app.toTabs();
        app.click("jt_search");
        app.type("edit_search", "大米");
        app.click("bt_search");
        see("东北大米 5kg");
        app.back();
        // The history pane must show after one search, so that its disappearance after bt_clear
        // proves something.
        see("historyPane");
        app.click("bt_clear");
        // The pane is gone at once, still gone when the search page is reopened, and the database
        // table of history records is empty.
        assertNull(app.find("historyPane"));
        app.back();
        app.click("jt_search");
        assertNull(app.find("historyPane"));
        assertTrue(SearchHistoryTable.findAllRecords().isEmpty());
    }

    @Test
    public void C4_browseAListSortPageAndSearchAgain() {
        app.toTabs();
        app.click("jt_search");
        // "g" matches the seven products whose names carry a weight in grams or kilograms. The
        // expected orders below are what the server returns for each sort.
        app.type("edit_search", "g");
        app.click("bt_search");
        // Seven hits, six to a page: the second page comes as the list nears its end.
        RecyclerView list = (RecyclerView) app.need("recyclerView1");
        until("both pages", () -> list.getAdapter().getItemCount() == 7);
        order("红富士苹果 1kg", "砂糖橘 2.5kg", "智利车厘子 500g");
        app.click("销量");
        order("进口香蕉 1kg", "红富士苹果 1kg", "原味酸奶 100g×8");
        // Pressing sort3 a second time gives a different order from the first press. The two
        // checks tell the two states apart.
        app.click("sort3");
        order("进口香蕉 1kg", "红富士苹果 1kg", "全麦吐司 400g");
        app.click("sort3");
        order("智利车厘子 500g", "东北大米 5kg", "砂糖橘 2.5kg");
        // After a sort, the count must climb back to seven on scrolling. This shows the sorted
        // list started again from its first page and fetched the second page anew.
        app.scrollToEnd("recyclerView1");
        until("the second page again", () -> list.getAdapter().getItemCount() == 7);
        app.scrollToEnd("recyclerView1");
        see("进口香蕉 1kg");

        // A new keyword replaces the list: two items, and none left over from the "g" search.
        app.type("edit_search", "牛奶");
        app.click("bt_search");
        until("the new keyword's list", () -> list.getAdapter().getItemCount() == 2);
        see("纯牛奶 250ml×12");
        assertNull(app.find("红富士苹果 1kg"));
        // The floating cart button leads to the cart tab page.
        app.click("ic_float_shopcat");
        assertTrue(page() instanceof TabPage4_2);
    }

    @Test
    public void C4_aPageThatFailsIsAskedForAgainOnTheNextScroll() {
        app.toTabs();
        app.click("jt_search");
        app.type("edit_search", "g");
        // Requests whose query contains "page=2" fail only while the search click runs. The first
        // page of six loads and the second does not, so the list stays at six until a scroll asks
        // for the second page again.
        AppDriver.server().failing = "page=2";
        app.click("bt_search");
        AppDriver.server().failing = null;
        RecyclerView list = (RecyclerView) app.need("recyclerView1");
        assertEquals(6, list.getAdapter().getItemCount());
        app.scrollToEnd("recyclerView1");
        until("the second page", () -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void C5_viewAProductsDetailAndItsSecondPage() {
        app.toTabs();
        app.click("jt_search");
        clickIn("hotwordspane", "苹果");
        app.click("红富士苹果 1kg");
        assertTrue(page() instanceof UIItemDetailFragment);
        see("脆甜多汁");
        assertEquals(2, ((ViewPager) app.need("horizenView")).getAdapter().getCount());
        assertEquals("¥9.90", text("displayprice"));
        assertEquals("¥12.80", text("displaypriceold"));
        assertNull(app.find("normalpricepane"));
        assertEquals("限时特价", text("info2"));

        app.click("pane_for_more");
        WebView web = (WebView) app.need("detail_pane1");
        until("the introduction", () -> shadowOf(web).getLastLoadData() != null);
        String html = shown(shadowOf(web).getLastLoadData());
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("<p >产地直采，当季新果。</p></body></html>"));
    }

    @Test
    public void C5_theSecondPageAndTheCartButtonWaitForTheProduct() {
        app.toTabs();
        signIn(16);
        // The page is opened and both buttons are pressed inside a block holding the server
        // object's lock. If the server takes that lock while it answers, the presses land before
        // P1003 has loaded, and the introduction must still appear afterwards.
        synchronized (AppDriver.server()) {
            Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1003");
            app.follow();
            app.need("btn_cartAddItem").performClick();
            app.need("pane_for_more").performClick();
        }
        WebView web = (WebView) app.need("detail_pane1");
        until("the introduction", () -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shown(shadowOf(web).getLastLoadData()).contains("<p>J级大果。</p>"));
    }

    @Test
    public void C5_aPlainProductShowsTheMemberPriceAndAFailedLoadClosesThePage() {
        app.toTabs();
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1005");
        see("纯牛奶 250ml×12");
        // P1005 has no sale, so it shows a single price and neither the sale pane nor the
        // promotion pane.
        assertEquals("¥39.90", text("displaypriceone"));
        assertNull(app.find("salepricepane"));
        assertNull(app.find("promotionPane"));

        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P404");
        see("获取失败");
        see("商品不存在或已下架");
        // The detail activity is kept before confirming, because after 确定 app.top() would be a
        // different activity.
        AppCompatActivity detail = (AppCompatActivity) app.top();
        app.click("确定");
        // Either state is accepted, because Robolectric may finish the activity and destroy it in
        // the same step.
        assertTrue(detail.isFinishing() || detail.isDestroyed());
    }

    @Test
    public void C6_stockAtTheSelectedShopCapsTheQuantity() {
        app.toTabs();
        signIn(6);
        // The shop is chosen before the page opens. With a login, stock is shown for that shop:
        // two at 00802B.
        MyAddress.setSelectAddress(pickShop("00802B", "漕溪北路店"));
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1003");
        see("库存：2件");
        assertEquals("漕溪北路店", ((TextView) app.need("pane_reqion").findViewById(R.id.info2)).getText().toString());
        // The count starts at 1. The first add reaches the stock of 2, and the second is refused
        // with a toast, leaving 2.
        app.click("ic_add");
        app.click("ic_add");
        assertEquals("没有更多库存了", app.lastToast());
        assertEquals("2", text("tv_count"));

        // Changing the address while the page is open reloads the stock for the new shop.
        MyAddress.setSelectAddress(pickShop("00803C", "世纪大道店"));
        see("库存：4件");
    }

    @Test
    public void C6_noStockWithoutALoginOrAnAddress() {
        app.toTabs();
        // With a shop but no login, no stock line is shown.
        MyAddress.setSelectAddress(pickShop("00802B", "漕溪北路店"));
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1003");
        see("智利车厘子 500g");
        assertNull(app.find("stockInfo"));
        // Back leaves the product page, so the second half opens it afresh after the address is
        // cleared and the user signs in.
        app.back();

        MyAddress.setSelectAddress(null);
        signIn(7);
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1003");
        see("智利车厘子 500g");
        assertEquals("请选择地址", ((TextView) app.need("pane_reqion").findViewById(R.id.info2)).getText().toString());
        assertNull(app.find("stockInfo"));
        // The count cannot go below 1. Without a stock figure, add is not capped here and goes
        // from 1 to 2.
        app.click("ic_del");
        assertEquals("最少为1", app.lastToast());
        assertEquals("1", text("tv_count"));
        app.click("ic_add");
        assertEquals("2", text("tv_count"));
    }

    @Test
    public void C7_scanABarcodeToOpenItsProductWithTheTorchOnAndOff() {
        app.toTabs();
        app.click("ic_scan");
        // Gives the scanner page and its camera time to open before the title bar is read.
        app.waitFor(1500);
        see("将条形码放入框内扫描");
        ImageView torch = ((SuperTitlebar) app.need("titlebar")).getRightIconIV();
        // The torch icon is reached through the title bar, so it is clicked by its id in hex form,
        // as app.click accepts that.
        String torchId = "0x" + Integer.toHexString(torch.getId());
        Camera camera = CameraManager.get().getCamera();
        app.click(torchId);
        assertEquals("正在打开闪光灯", app.lastToast());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.mipmap.flash_on, shadowOf(torch.getDrawable()).getCreatedFromResId());
        app.click(torchId);
        assertEquals("正在关闭闪光灯", app.lastToast());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        // Feeds a camera frame carrying this barcode, and the match opens its product page.
        app.frame("6901234500219");
        see("智利车厘子 500g");
        assertTrue(page() instanceof UIItemDetailFragment);
    }

    @Test
    public void C7_anUnknownCodeGivesTheDialogThenScanningResumesAndNoNetworkOnlyToasts() {
        app.toTabs();
        app.click("我的安鲜");
        app.click("btn_scan");
        app.frame("6900000000000");
        see("未找到该条码对应的商品");
        // While the not-found dialog is showing, a frame with a known code does not open a
        // product.
        app.frame("6901234500073");
        assertFalse(page() instanceof UIItemDetailFragment);
        app.click("确定");

        ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the offline scan.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network the scan only shows a toast. The next frame, once the network is back,
        // still opens the product, so scanning did not stop.
        app.frame("6901234500073");
        assertEquals("无法连接网络", app.lastToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        app.frame("6901234500073");
        see("红富士苹果 1kg");
        assertTrue(page() instanceof UIItemDetailFragment);
    }

    @Test
    public void C7_aLookupThatCannotReachTheServerLetsScanningGoOn() {
        app.toTabs();
        app.click("ic_scan");
        // Points the app at a port where nothing is expected to listen, so the lookup for this
        // frame cannot reach the server. AppDriver.server() is then called before the second
        // frame, which must open the product.
        System.setProperty("server", "http://127.0.0.1:1");
        app.frame("6901234500073");
        AppDriver.server();
        app.frame("6901234500073");
        see("红富士苹果 1kg");
    }

    @Test
    public void C8_openAPromotedElementByItsJt() {
        app.toTabs();
        // jt 0 with a product number opens nothing: the top activity stays the same, so element
        // returns null.
        assertEquals(null, element(0, "P1001", null));

        UIActivityFragment web = (UIActivityFragment) element(191, "http://h5.example/a.html", null);
        assertEquals("http://h5.example/a.html", web.getArguments().getString("url"));
        // Each back returns to the tabs, so every later jt is opened from the same screen.
        app.back();
        assertTrue(element(40, null, null) instanceof CardCodeFragment);
        app.back();
        assertTrue(element(31, "P1003", null) instanceof UIItemDetailFragment);
        see("智利车厘子 500g");
        app.back();
        assertTrue(element(21, "酸奶", null) instanceof ItemListFragment);
        assertEquals("酸奶", text("edit_search"));
        see("原味酸奶 100g×8");
        app.back();
        // jt 22 opens a category list by id, with the element's title as the list's title.
        assertTrue(element(22, "2", "乳品烘焙") instanceof ItemListFragment);
        assertEquals("乳品烘焙", text("title"));
        see("全麦吐司 400g");
        app.back();
        // jt 23 takes a JSON aim. Its keyword fills the search field.
        assertTrue(element(23, "{\"keyword\":\"吐司\",\"sortType\":\"sales\"}", null) instanceof ItemListFragment);
        assertEquals("吐司", text("edit_search"));
        see("全麦吐司 400g");
        app.back();
        WeexFragment weex = (WeexFragment) element(100, "http://weex.example/card.js", null);
        assertEquals("http://weex.example/card.js", weex.getArguments().getString("bundleUrl"));
    }

    @Test
    public void D1_favouriteAndUnfavouriteOnTheProductPage() {
        app.toTabs();
        signIn(11);
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1004");
        see("进口香蕉 1kg");
        View heart = app.need("ic_fav_btn");
        // The heart starts unselected, so the click below must be what selects it.
        assertFalse(heart.isSelected());
        app.click("pane_fav");
        toast("收藏成功");
        assertTrue(heart.isSelected());
        // Checked on the server, not just on screen.
        assertEquals(Arrays.asList("P1004"), favourites());
        app.back();

        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1004");
        see("进口香蕉 1kg");
        // On reopening, the heart is selected only once the favourite state has loaded, hence the
        // wait.
        until("the heart of a favourite", () -> app.need("ic_fav_btn").isSelected());
        app.click("pane_fav");
        toast("已取消收藏");
        assertFalse(app.need("ic_fav_btn").isSelected());
        assertEquals(Arrays.asList(), favourites());
    }

    @Test
    public void D1_favouritingLoggedOutOpensTheLogin() {
        app.toTabs();
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1004");
        see("进口香蕉 1kg");
        // Without a login, favouriting opens the login page instead of a toast.
        app.click("pane_fav");
        until("the login page", () -> page() instanceof Login);
    }

    @Test
    public void D2_viewMyFavouritesPagedAndOpenOne() {
        app.toTabs();
        signIn(12);
        // Eight favourites are added straight through the API, so the list needs two pages, as the
        // wait for eight shows.
        addFavourites("P1001", "P1002", "P1003", "P1004", "P1005", "P1006", "P1007", "P1008");
        app.click("jt_fav");
        assertTrue(page() instanceof FavoritesFragment);
        RecyclerView list = (RecyclerView) app.need("recyclerView");
        until("both pages", () -> list.getAdapter().getItemCount() == 8);
        see("东北大米 5kg");
        app.scrollToEnd("recyclerView");
        see("红富士苹果 1kg");
        // The price is found in the same row as the name, through the name view's parent.
        assertEquals("￥12.8", ((TextView) ((View) app.need("红富士苹果 1kg").getParent()).findViewById(R.id.price_now)).getText().toString());
        app.click("红富士苹果 1kg");
        assertTrue(page() instanceof UIItemDetailFragment);
        see("脆甜多汁");
    }

    @Test
    public void D2_noFavouritesShowsTheEmptyView() {
        app.toTabs();
        signIn(13);
        app.click("jt_fav");
        see("暂无收藏");
    }

    @Test
    public void D2_aPullThatCannotReachTheServerStopsSpinning() {
        app.toTabs();
        signIn(16);
        app.click("jt_fav");
        see("暂无收藏");
        // The first load has half a second to settle. Then a pull-to-refresh against an
        // unreachable server must still end with the spinner stopped.
        app.waitFor(500);
        System.setProperty("server", "http://127.0.0.1:1");
        app.pull("recyclerView");
        AppDriver.server();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) app.need("refreshLayout");
        until("the spinner to stop", () -> !refresh.isRefreshing());
    }

    @Test
    public void D3_removeAFavourite() {
        app.toTabs();
        signIn(14);
        addFavourites("P1006");
        app.click("jt_fav");
        see("原味酸奶 100g×8");
        // A long press on the row asks for confirmation and stays on the favourites page until 确定
        // is pressed.
        hold("原味酸奶 100g×8");
        see("是否取消收藏？");
        assertTrue(page() instanceof FavoritesFragment);
        app.click("确定");
        toast("已取消收藏");
        see("暂无收藏");
        assertNull(app.find("原味酸奶 100g×8"));
        assertEquals(Arrays.asList(), favourites());
    }

    @Test
    public void D4_moveTheSelectedCartItemsToFavourites() {
        app.toTabs();
        signIn(15);
        Director.INSTANCE.directTo(UIItemDetailFragment.class, "P1007");
        see("全麦吐司 400g");
        // The product is put in the cart first. The cart's edit mode then moves the selected item
        // into favourites.
        app.click("btn_cartAddItem");
        app.back();
        app.click("购物车");
        see("全麦吐司 400g");
        app.click("编辑");
        app.click("btn_add_fav_bash");
        toast("已移入收藏夹");
        assertEquals(Arrays.asList("P1007"), favourites());
    }

    // ---- helpers ----

    /** Lets the app and the server work until the condition holds (at most 5 s). */
    private void until(String what, BooleanSupplier done) {
        // At most 50 rounds of 100 ms each, so 5 s. The condition is checked before each wait, so
        // one that already holds costs no waiting.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            app.waitFor(100);
        }
        // Checked once more so a late success still passes. The message names what was awaited.
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /**
     * Waits for the view by id or text, then returns it with a second lookup.
     */
    private View see(String idOrText) {
        until(idOrText, () -> app.find(idOrText) != null);
        return app.find(idOrText);
    }

    /**
     * Compares only the latest toast, and needs an exact match.
     */
    private void toast(String text) {
        until("toast " + text, () -> text.equals(app.lastToast()));
    }

    /** The names appear in this order on screen. */
    private void order(String... names) {
        // Each pair of neighbours is checked by first occurrence in the screen's text. For ("A",
        // "B"), it fails while A is missing, or while A comes after B, including when B is missing
        // and indexOf gives -1. The check is retried until it holds or time runs out.
        until(String.join(", ", names), () -> {
            String shown = app.texts();
            for (int i = 1; i < names.length; i++) {
                if (shown.indexOf(names[i - 1]) < 0 || shown.indexOf(names[i - 1]) > shown.indexOf(names[i])) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The document a WebView makes of loadData: the data base64-decoded, else a data: URL's text, escapes decoded and cut at '#'. */
    private static String shown(ShadowWebView.LoadData load) {
        // Data that is not base64 is cut at the first '#' and percent-decoded, so "a%20b#x" gives
        // "a b".
        return "base64".equals(load.encoding) ? new String(Base64.decode(load.data, Base64.DEFAULT), UTF_8)
                : Uri.decode(load.data.split("#")[0]);
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private String text(String id) {
        return ((TextView) app.need(id)).getText().toString();
    }

    private void clickIn(String paneId, String text) {
        View pane = app.need(paneId);
        // Only touchables inside the pane are searched, and the first exact text match is clicked.
        // Same-named text elsewhere on screen is ignored.
        for (View v : pane.getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                app.waitIdle();
                return;
            }
        }
        // No match is an error rather than a silent no-op.
        throw new IllegalStateException(text + " not in " + paneId);
    }

    /** A finger held on the row with that text past the long-press time, then lifted. */
    private void hold(String text) {
        View row = see(text);
        // The text view itself may not take long presses, so the walk climbs to the first ancestor
        // that does.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        long t = SystemClock.uptimeMillis();
        // The down and up events share one down time t, so they form a single gesture. The finger
        // is held 100 ms past the long-press timeout.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        app.waitFor(ViewConfiguration.getLongPressTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        app.waitIdle();
    }

    /** The page hosted by the activity on top. */
    private Fragment page() {
        // Pages are fragments in R.id.mainView of whichever activity is on top.
        return ((AppCompatActivity) app.top()).getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    private void signIn(int n) {
        // For example, n = 6 signs in as 13912000016. The wait ends when MyUser reports a login.
        app.signIn("139120000" + (10 + n));
        until("the login", MyUser::isLogin);
    }

    private static Address pickShop(String shopId, String name) {
        // Only the shop id and name are set. That is all the stock checks here use.
        Address a = new Address();
        a.shopId = shopId;
        a.shopName = name;
        return a;
    }

    /** Opens what the element leads to and returns the page it opened, or null when none. */
    private Fragment element(int jt, String aim, String title) {
        Element e = new Element();
        e.jt = jt;
        e.aim = aim;
        e.title = title;
        // Success is judged by the top activity changing. If the element does nothing, or works
        // inside the same activity, the result is null.
        Object before = app.top();
        Director.INSTANCE.directByElement(e);
        app.waitIdle();
        return app.top() == before ? null : page();
    }

    private static void addFavourites(String... sns) {
        HashMap<String, Object> ids = new HashMap<>();
        // The body is a map with one key, "ids", holding the product numbers. toBlocking().first()
        // waits for the server's reply.
        ids.put("ids", Arrays.asList(sns));
        ApiClient.getUserApi().collectionsAddItems(ids).toBlocking().first();
    }

    /** The sns of the signed-in user's favourites as the server holds them. */
    private static List<String> favourites() {
        List<String> sns = new ArrayList<>();
        // Only the list in the single response to collections(1) is read.
        for (SimpleItem item : ApiClient.getUserApi().collections(1).toBlocking().first().data.list) {
            sns.add(item.sn);
        }
        return sns;
    }
}
