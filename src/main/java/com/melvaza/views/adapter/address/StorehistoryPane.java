/*
 * Renders one past pickup-store entry as a list row with a tag, user info and detail text. Tapping
 * its edit area opens PickshopUpdate with the entry wrapped in a MyEvent. Tapping anywhere else
 * stores the entry through MyAddress.setSelectAddress and closes the hosting activity.
 */
package com.melvaza.views.adapter.address;

import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address.address_select.PickshopUpdate;

import fine.jump.MyEvent;

import quick.adapter.recycler.AdapterHelper;

public class StorehistoryPane extends AdapterHelper {

    public StorehistoryPane(View itemView) {
        super(itemView);
        // The row starts hidden via gone() when the holder is created.
        gone();
    }

    public void render(final Address data) {
        BabushkaText babushkaText = getView(R.id.babushkaText);
        // Clearing first stops a rebound, recycled row from appending a second set of pieces.
        babushkaText.reset();
        babushkaText.addPiece(new Piece.Builder("[ 历史自提 ] ").textColor(0xFF6DBB5A).textSizeRelative(1.05f).build());
        babushkaText.addPiece(new Piece.Builder(data.getUserInfo()).textColor(Theme.FONT_COLOR1).textSizeRelative(1.05f).build());
        // A half-size double line break leaves a small gap between the name and the detail.
        babushkaText.addPiece(new Piece.Builder("\n\n").textSizeRelative(0.5f).build());
        babushkaText.addPiece(new Piece.Builder(data.getDetailInfo(true)).textColor(Theme.FONT_COLOR2).textSizeRelative(1f).build());
        babushkaText.display();

        setOnClickListener(R.id.edit_pane,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(PickshopUpdate.class,new MyEvent(data));
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the activity is finished.
                MyAddress.setSelectAddress(data);
                getActivity().finish();
            }
        });
    }

}
