/*
 * Row layout for picking an address. After inflation it finds its title text, a two-piece rich
 * subtitle, a check box and an edit area, and it fills them through the AddressSelectPane_API
 * methods.
 */
package com.melvaza.views.adapter.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.anno.Layout;

import quick.widget.IRatioRelativeLayout;

@Layout(R.layout.address_pane_select)
public class AddressPaneSelect extends IRatioRelativeLayout implements AddressSelectPane_API {
    public TextView info1;
    public BabushkaText info2;
    public TouchCheckBox touchCheckBox;

    public View edit_pane;

    private boolean isDefault;

    public AddressPaneSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
                // Views are looked up only once inflation finishes, so these public fields are
                // null before onFinishInflate runs.
                info1 = findViewById(R.id.info1);
                info2 = findViewById(R.id.info2);
                touchCheckBox = findViewById(R.id.touchCheckBox);
                edit_pane = findViewById(R.id.edit_pane);

                // Piece 0 holds the green default tag and piece 1 the subtitle, and
                // setAddressSubTitle relies on this order.
                info2.addPiece(new Piece.Builder("[默认] ").textColor(0xFF6DBB5A).textSizeRelative(1.05f).build());
                info2.addPiece(new Piece.Builder("").textColor(Theme.FONT_COLOR2).textSizeRelative(1f).build());
                info2.display();
    }

    @Override
    public void setChecked(boolean checked) {
        touchCheckBox.setChecked(checked, false);
    }

    @Override
    public void setAddressTitle(String title) {
        info1.setText(title);
    }

    @Override
    public void setAddressSubTitle(String subTitle, boolean isDefault) {
        // Only the tag piece depends on isDefault; the subtitle is set either way before
        // display(). For example, isDefault false blanks piece 0, so only the subtitle shows.
        if(isDefault){
            info2.getPiece(0).setText("[默认] ");
            info2.getPiece(1).setText(subTitle);
            info2.display();
        }
        else{
            info2.getPiece(0).setText("");
            info2.getPiece(1).setText(subTitle);
            info2.display();
        }
    }
}
