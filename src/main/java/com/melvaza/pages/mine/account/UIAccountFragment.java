/*
 * Account settings menu with two rows, change password and phone binding. Each row shows a
 * two-line title built from styled text pieces and opens its own page when tapped. renderPwd hides
 * the phone row and its divider, and renderBindPhone shows them again, so the phone row appears
 * only because they run in that order.
 */
package com.melvaza.pages.mine.account;

import android.view.View;
import android.widget.RelativeLayout;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.app.Theme;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.Bind;

/**
 * 修改密码
 */
@Layout(R.layout.account_manager)
public class UIAccountFragment extends FineFragment {

    public static final int JT = 121;

    @Bind(R.id.go_change_pwd)
    RelativeLayout go_change_pwd;

    @Bind(R.id.bindPhone)
    RelativeLayout bindPhone;

    @Bind(R.id.bindPhone_line)
    View bindPhone_line;

    @Override
    protected void onFinishedCreate() {
        renderPwd();
        renderBindPhone();

        findViewById(R.id.bindPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through Director with the target fragment class.
                Director.INSTANCE.directTo(ChangePhoneFragment1.class);
            }
        });

        findViewById(R.id.go_change_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(UIChangePasswordFragment.class);
            }
        });
    }

    public void renderPwd() {
        bindPhone.setVisibility(View.GONE);
        bindPhone_line.setVisibility(View.GONE);

        // The row text is a full-size title ending in a newline, then a subtitle in FONT_COLOR3 at
        // 0.85 relative size; display renders the pieces added so far.
        BabushkaText mName = ViewLess.$(go_change_pwd, R.id.name);
        mName.addPiece(new Piece.Builder("修改密码\n").textColor(Theme.FONT_COLOR1).textSizeRelative(1.0f).build());
        mName.addPiece(new Piece.Builder("建议您定期修改密码以保护账户安全")
                .textColor(Theme.FONT_COLOR3).textSizeRelative(0.85f).build());
        mName.display();
    }

    public void renderBindPhone() {
        bindPhone.setVisibility(View.VISIBLE);
        bindPhone_line.setVisibility(View.VISIBLE);

        BabushkaText mName = ViewLess.$(bindPhone, R.id.name);
        // A verified phone puts the masked number from getMobileHide into the title; otherwise a
        // fixed title without the number is used.
        if (MyUser.getUser().isPhoneVerified()) {
            mName.addPiece(new Piece.Builder("手机修改(" + MyUser.getUser().getMobileHide() + ")\n").textColor(Theme.FONT_COLOR1).textSizeRelative(1.0f).build());
        } else {
            mName.addPiece(new Piece.Builder("手机验证\n").textColor(Theme.FONT_COLOR1).textSizeRelative(1.0f).build());
        }
        mName.addPiece(new Piece.Builder("若已丢失或停用，请立即更换，避免账户被盗")
                .textColor(Theme.FONT_COLOR3).textSizeRelative(0.85f).build());
        mName.display();
    }
}
