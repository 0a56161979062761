/*
 * A payment style row with a check view and a BabushkaText made of two pieces. The main piece is
 * dark grey at full size, and the second uses the theme's third font colour at 0.85 size. setText
 * fills both pieces and redraws, while setEnabled greys the main piece and shows a fixed notice
 * that store pickup does not yet support cash on delivery.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRelativeLayout;

@Layout(R.layout.info2_right_check)
public class Info_Right_Check extends IRelativeLayout {


    private View payStyle_check;
    private BabushkaText payStyle_text;

    public Info_Right_Check(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        payStyle_check = findViewById(R.id.payStyle_check);
        payStyle_text =  findViewById(R.id.payStyle_text);

        // The pieces are added in this order, so index 0 is the main text and index 1 the second.
        // setText and setEnabled both rely on that order.
        payStyle_text.addPiece(new Piece.Builder("")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1.0f)
                .build());
        payStyle_text.addPiece(new Piece.Builder("")
                .textColor(Theme.FONT_COLOR3)
                .textSizeRelative(0.85f)
                .build());
    }
    public void setText(String s1,String s2){
        payStyle_text.getPiece(0).setText(s1);
        payStyle_text.getPiece(1).setText(s2);
        // The piece changes only appear once display() redraws the text.
        payStyle_text.display();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The check view is disabled and the second piece gets the fixed notice on every call.
        // Only the row's own enabled state follows the argument.
        payStyle_check.setEnabled(false);
        payStyle_text.getPiece(0).setTextColor(Theme.FONT_COLOR3);
        payStyle_text.getPiece(1).setText("门店自提暂不支持货到付款");
        payStyle_text.display();
    }
}
