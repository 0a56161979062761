/*
 * Robolectric tests of start-up driven through AppDriver. A first launch goes from the start page
 * to the guide, and a restart goes to the tabs. The guide's pager steps back and enters the tabs
 * from its last page, each bottom tab shows its page, and back on the tabs first returns home and
 * then needs a second press to leave. The local server starts before the class and pages close
 * after each test.
 */
package com.melvaza.pages.app_start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melvaza.pages.app_start.guide.AppGuide;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.solleza.anxian.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs A1 to A4: the start chain, the guide, the tabs and leaving. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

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
    public void A1_firstStartShowsTheGuideAndLaterStartsTheTabs() {
        app.launch();
        assertEquals("AppStart", app.top().getClass().getSimpleName());
        // Half a second lets the start page hand over to the guide.
        app.waitFor(500);
        assertTrue(app.top() instanceof AppGuide);

        // After the guide has been seen once, a new start goes straight to the tabs.
        app.restart();
        app.waitFor(500);
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void A2_theGuidePagesBackAndEntersFromTheLastPage() {
        app.launch();
        app.waitFor(500);
        ViewPager pager = findPager(app.top().getWindow().getDecorView());
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) app.need("iv")).getDrawable());
        assertNotNull(app.find("skip"));
        assertEquals(null, app.find("btn_ok"));

        // Jumps to the last of the four pages without animation; waitIdle lets the page change
        // settle before back is pressed.
        pager.setCurrentItem(3, false);
        app.waitIdle();
        // Back on a later guide page steps to the previous page, 3 to 2, instead of closing the
        // guide.
        app.back();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(app.top() instanceof AppGuide);

        pager.setCurrentItem(3, false);
        app.waitIdle();
        app.click("btn_ok");
        assertTrue(app.top() instanceof MainTabUI);
    }

    @Test
    public void A3_eachTabOpensItsPage() {
        app.toTabs();
        assertNotNull(app.find("jt_search"));
        app.click("分类");
        assertNotNull(app.find("leftList"));
        app.click("会员卡");
        assertNotNull(app.find("go_login"));
        app.click("购物车");
        assertNotNull(app.find("去登录"));
        app.click("我的安鲜");
        assertNotNull(app.find("jt_orders"));
        // The last tab, Mine, is index 4.
        assertEquals(4, MainTabUI.getTabIndex());
    }

    @Test
    public void A4_backGoesHomeThenLeavesOnTheSecondPress() {
        MainTabUI tabs = app.toTabs();
        app.click("我的安鲜");
        app.back();
        // Back from a tab other than home returns to index 0 without finishing the activity.
        assertEquals(0, MainTabUI.getTabIndex());
        assertFalse(tabs.isFinishing());

        app.back();
        // The first back on home only warns with a toast; the second finishes the tabs.
        assertEquals("再按一次退出程序", app.lastToast());
        assertFalse(tabs.isFinishing());
        app.back();
        assertTrue(tabs.isFinishing());
    }

    /**
     * Depth-first through the view tree, returning the first ViewPager found, or null if there is
     * none.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager found = findPager(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
