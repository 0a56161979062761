/*
 * Builds the order submit bar's price label from three styled text pieces: a grey caption, a red
 * currency sign and a red amount. render fills the amount and redraws the label.
 */
package com.melvaza.pages.order.order_confirm.views;

import android.graphics.Color;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.model.bean.order.PriceInfo;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.order_submit_bar)
public class AdaptSubmitbar extends AdapterHelper {

    private BabushkaText info1;

    public AdaptSubmitbar(View itemView) {
        super(itemView);

        // The view id comes from a library's R class rather than the app's own.
        info1 = getView(com.yi.vuxlibrary.R.id.info1);

        info1.addPiece(new Piece.Builder("应付:")
                .textColor(Color.DKGRAY)
                .textSizeRelative(1f)
                .build());

        info1.addPiece(new Piece.Builder("￥")
                .textColor(Theme.THEME_RED2)
                .textSizeRelative(0.9f)
                .build());

        // The amount piece starts empty. It must stay third, because render updates it by index 2.
        info1.addPiece(new Piece.Builder("")
                .textColor(Theme.THEME_RED2)
                .textSizeRelative(1.1f)
                .build());

    }


    public void render(PriceInfo priceInfo) {
        // total_price is shown exactly as given, with no formatting. display() is needed for the
        // new text to appear.
        info1.getPiece(2).setText(priceInfo.total_price);
        info1.display();
    }
}
