/*
 * Drives the header of the member page: it binds its views, routes taps to the card code, login,
 * scan and account pages, and switches between a logged-in and a logged-out pane. render(User)
 * shows the logged-in pane with the username, and renderUnlogin shows the other pane; the hosting
 * page decides which one to call. Views are bound in the constructor, so every method can use the
 * fields right after construction.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.model.bean.user.User;
import com.melvaza.pages.card.code.CardCodeFragment;
import com.melvaza.pages.mine.account.UIAccountFragment;
import com.melvaza.pages.product.scan.ScanFragment;
import com.z.rx.RxViewHelp;

import fine.fragment.anno.Layout;

import rx.functions.Action1;

import yi.adapter.ButterViewAdapter;

@Layout(R.layout.page5_member_head)
public class HeadViewAdapter extends ButterViewAdapter {

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btn_scan)
    ViewGroup btn_scan;
    @BindView(R.id.btn_show_card)
    ViewGroup btnShowCard;
    @BindView(R.id.pane_login)
    RelativeLayout paneLogin;
    @BindView(R.id.btn_avatar_login)
    RoundedImageView btnAvatarLogin;
    @BindView(R.id.pane_unlogin)
    LinearLayout paneUnlogin;

    public HeadViewAdapter(View itemView) {
        super(itemView);
        // Must run before the click wiring below; until then every @BindView field is still null.
        ButterKnife.bind(this, itemView);
        RxViewHelp.clicks(btnShowCard).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(CardCodeFragment.class);
            }
        });

        RxViewHelp.clicks(paneUnlogin).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directToLogin();
            }
        });

        RxViewHelp.clicks(avatar).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                if (!MyUser.isMember() && MyUser.isExpire()) {
                }
            }
        });


        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Director.INSTANCE.directTo(ScanFragment.class);
            }
        });


        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(UIAccountFragment.class);
            }
        });
    }


    /**
     * Keeps exactly one of the two panes visible; GONE also removes the hidden pane from layout,
     * so the header's height follows the pane that is shown.
     */
    public void showLogin(boolean show) {
        if (show) {
            paneLogin.setVisibility(View.VISIBLE);
            paneUnlogin.setVisibility(View.GONE);
        } else {
            paneLogin.setVisibility(View.GONE);
            paneUnlogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * data must be non-null since its username is read directly; the logged-in pane is shown
     * first, so the logged-out view is replaced even if the name is empty.
     */
    public void render(User data) {
        showLogin(true);
        name.setText(data.username);
    }

    public void renderUnlogin() {
        showLogin(false);
    }

}
