/*
 * Home tab: it loads the Weex home page into a child fragment and, on every resume, shows the
 * selected address in the title bar, or the empty state when none is selected.
 */
package com.melvaza.pages.home.tab1_home.weex;

import android.os.Bundle;

import com.melvaza.app.WeexConfig;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.model.bean.address.Address;
import com.solleza.anxian.R;
import com.torsaria.WeexFragment;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.BindAdapter;

/**
 * The home tab: TbAdapter's header (place or shop, scan, search, address) over the Weex home page.
 */
@Layout(R.layout.home_weex_fragment)
public class HomeWeexFragment extends FineFragment {

    @BindAdapter(R.id.home_titlebar)
    TbAdapter tbAdapter;

    private IShowStatesViewImpl statesView;

    @Override
    protected void onFinishedCreate() {
        // The states view must exist before the first load, because onLoadData calls
        // showContentView on it; the fragment passes itself as the retry handler.
        statesView = new IShowStatesViewImpl(mainView);
        statesView.setOnReTry(this);
        onLoadData();
    }

    @Override
    public void onLoadData() {
        Bundle args = new Bundle();
        args.putString("bundleUrl", WeexConfig.weex_home);
        WeexFragment weexFragment = new WeexFragment();
        weexFragment.setArguments(args);
        // replace rather than add, so a repeat load swaps out the earlier Weex fragment instead of
        // stacking a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.contentView, weexFragment).commit();
        statesView.showContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so an address chosen on another page shows once the user
        // returns.
        Address selectAddress = MyAddress.getSelectAddress();
        if (selectAddress == null) {
            tbAdapter.renderEmptyAddress();
        } else {
            tbAdapter.renderAddress(selectAddress);
        }
    }
}
