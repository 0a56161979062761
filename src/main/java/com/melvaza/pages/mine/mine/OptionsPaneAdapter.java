/*
 * Wires the option rows of the member page to their destination pages. Each view gets a click
 * subscription in the constructor, right after ButterKnife.bind fills the fields. Favorites, card,
 * service, address and settings open their pages without a check, while the coupon row first
 * checks login. The pane keeps no state and has no render method; all of its behaviour lives in
 * these subscriptions.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.supertextviewlibrary.SuperTextView;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.WeexConfig;
import com.melvaza.app.facade.MyUser;
import com.melvaza.pages.address.address_list.UIAddressListFragment;
import com.melvaza.pages.card.code.CardCodeFragment;
import com.melvaza.pages.help.UIHelpCenterFragment;
import com.melvaza.pages.mine.FavoritesFragment;
import com.melvaza.pages.settings.UISettingsFragment;
import com.z.rx.RxViewHelp;

import rx.functions.Action1;

import yi.adapter.ButterViewAdapter;

public class OptionsPaneAdapter extends ButterViewAdapter {

    @BindView(R.id.jt_address)
    View jt_address;
    @BindView(R.id.jt_service)
    View jt_service;
    @BindView(R.id.jt_card)
    SuperTextView jt_card;
    @BindView(R.id.jt_coupon)
    View jt_coupon;
    @BindView(R.id.jt_fav)
    View jt_fav;

    public OptionsPaneAdapter(View itemView) {
        super(itemView);
        // Must come before the subscriptions, which read the bound fields.
        ButterKnife.bind(this, itemView);

        //优惠券
        RxViewHelp.clicks(jt_coupon).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // Coupons need an account: a logged-in user gets the Weex coupon page, anyone else
                // is sent to login instead.
                if (MyUser.isLogin())
                    Director.INSTANCE.directToWeex(WeexConfig.js_coupon);
                else
                    Director.INSTANCE.directToLogin();
            }
        });

        RxViewHelp.clicks(jt_fav).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(FavoritesFragment.class);
            }
        });

        RxViewHelp.clicks(jt_fav).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(FavoritesFragment.class);
            }
        });

        // Same destination as the header's card button.
        RxViewHelp.clicks(jt_card).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(CardCodeFragment.class);
            }
        });

        RxViewHelp.clicks(jt_service).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(UIHelpCenterFragment.class);
            }
        });

        RxViewHelp.clicks(jt_address).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(UIAddressListFragment.class);
            }
        });

        // jt_setting has no bound field, so it is found through getView() at construction; the id
        // must exist inside that view, since findViewById returns null otherwise.
        RxViewHelp.clicks(getView().findViewById(R.id.jt_setting)).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(UISettingsFragment.class);
            }
        });
    }
}
