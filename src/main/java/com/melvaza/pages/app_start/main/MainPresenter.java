/*
 * Builds the main screen's five tabs on a FragmentTabHost. Three parallel arrays give each tab's
 * title, tag and fragment class by index. init builds the selectable icon drawables in the same
 * order, getView inflates an indicator view per index, and onCreate adds one tab spec per index.
 * Other methods switch tabs, turn a back press on a later tab into a jump to tab 0, and ask the
 * current tab's fragment to load its data. The constructor runs init, and onCreate must run before
 * any method that uses mTabHost.
 */
package com.melvaza.pages.app_start.main;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melvaza.app.Theme;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;
import com.melvaza.pages.card.code.CardCodeFragment;
import com.melvaza.pages.home.category.TabPage2;
import com.melvaza.pages.home.tab1_home.weex.HomeWeexFragment;
import com.melvaza.pages.home.tab4_carts.TabPage4_2;
import com.melvaza.pages.mine.mine.TabPage5;

import fine.app.MyLayoutInflater;
import fine.device.DeviceInfo;
import fine.fragment.anno.ILoadData;

import java.util.ArrayList;

import yi.ui.MyColorState;
import yi.ui.MyDrawableState;

public class MainPresenter {

    /**
     * These arrays are aligned by index. getCount uses titles.length, so tag and fragmentClasses
     * need at least as many entries.
     */
    String[] titles = { "首页", "分类", "会员卡", "购物车", "我的安鲜" };
    String[] tag = { "tab1", "tab2", "tab3", "tab4", "tab5" };
    Class[] fragmentClasses = { HomeWeexFragment.class, TabPage2.class, CardCodeFragment.class, TabPage4_2.class, TabPage5.class };

    private final FragmentActivity context;
    Resources resource;
    public FragmentTabHost mTabHost;

    public MainPresenter(FragmentActivity context) {
        this.context = context;
        resource = context.getResources();
        init();
    }

    private ColorStateList textColor;

    public void init() {
        // One ColorStateList, built from Theme.FONT_COLOR1 and a fixed ARGB value, is shared by
        // every tab label.
        textColor = MyColorState.newColorStateN_S(Theme.FONT_COLOR1, 0xFF6DBB5A);
        // Each drawable pairs a plain icon with its _p variant for selection. The add order must
        // match the tab order, because getView looks the drawables up by index.
        StateListDrawable tabDrawable1 = MyDrawableState.createSelect(resource, R.mipmap.tab1, R.mipmap.tab1_p);
        StateListDrawable tabDrawable2 = MyDrawableState.createSelect(resource, R.mipmap.tab2, R.mipmap.tab2_p);
        StateListDrawable tabDrawable3 = MyDrawableState.createSelect(resource, R.mipmap.tab3, R.mipmap.tab3_p);
        StateListDrawable tabDrawable4 = MyDrawableState.createSelect(resource, R.mipmap.tab4, R.mipmap.tab4_p);
        StateListDrawable tabDrawable5 = MyDrawableState.createSelect(resource, R.mipmap.tab5, R.mipmap.tab5_p);
        drawables.add(tabDrawable1);
        drawables.add(tabDrawable2);
        drawables.add(tabDrawable3);
        drawables.add(tabDrawable4);
        drawables.add(tabDrawable5);
    }

    public int getCount() {
        return titles.length;
    }

    public String getTag(int i) {
        return tag[i];
    }

    public Class<?> getFragmentClass(int i) {
        return fragmentClasses[i];
    }

    ArrayList<Drawable> drawables = new ArrayList<>();

    public View getView(int i) {
        View view;
        // Tab index 2 inflates its own layout with a fixed image resource. The other tabs use the
        // selectable drawables built in init.
        if (i == 2) {
            view = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item2, null);
            TextView info = view.findViewById(R.id.info);
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(R.mipmap.cardvip);
            info.setText(titles[i]);
            info.setTextColor(textColor);
        } else {
            view = MyLayoutInflater.getLayoutInflater().inflate(R.layout.main_tab_item1, null);
            ImageView img = view.findViewById(R.id.img);
            TextView info = view.findViewById(R.id.info);
            img.setImageDrawable(drawables.get(i));
            info.setText(titles[i]);
            info.setTextColor(textColor);
        }
        return view;
    }

    public void onCreate(View view) {
        mTabHost = ViewLess.$(view, android.R.id.tabhost);
        mTabHost.setup(context, context.getSupportFragmentManager(), R.id.realtabcontent);

        final int count = getCount();
        for (int i = 0; i < count; i++) {
            // Each tab gets its tag, its custom indicator view and its fragment class. The null
            // argument means each fragment is added without an arguments bundle.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getTag(i)).setIndicator(getView(i));
            mTabHost.addTab(tabSpec, getFragmentClass(i), null);
        }

        //去除线
        try {
            mTabHost.getTabWidget().setDividerDrawable(null);
            //修改高度
            ViewGroup.LayoutParams layoutParams = mTabHost.getTabWidget().getLayoutParams();
            layoutParams.height = DeviceInfo.dp2px(50);
            mTabHost.getTabWidget().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            TabWidget android_tabs = mTabHost.findViewById(android.R.id.tabs);
            if (android_tabs != null) android_tabs.setDividerDrawable(null);
        }
    }

    public void changeFragmentByIndex(int tabIndex) {
        mTabHost.setCurrentTab(tabIndex);
    }

    /**
     * 是否需要处理 back key，返回 true 表示处理了back key，自己消化；返回false 表示父窗口可以处理
     */
    public boolean hasConsumedBackPress() {
        // For example, on tab 3 a back press switches to tab 0 and returns true. On tab 0 it
        // returns false, so the activity handles the press.
        boolean consumed = false;
        int tabIndex = mTabHost.getCurrentTab();
        if (tabIndex != 0) {
            consumed = true;
            mTabHost.setCurrentTab(0);
        }
        return consumed;
    }

    public void loadData() {
        // The cast assumes the fragment added under the current tab's tag implements ILoadData and
        // already exists in the fragment manager.
        ILoadData currentFragment = (ILoadData) context.getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        currentFragment.onLoadData();
    }

}
