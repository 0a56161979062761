/*
 * Shows the currently chosen address in a list row as one four-piece rich text, with an icon
 * telling delivery from pickup. The constructor creates the pieces once. Each render method then
 * only replaces their texts by index before display, so the piece order must match those indices.
 * renderAddressChange also makes the row open the address selection page, while renderAddressShow
 * leaves clicks alone and routes failures to renderError.
 */
package com.melvaza.views.adapter.address;

import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address.address_select.SelectAddressFragment;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.address_pane_change)
public class AddressPaneChange extends AdapterHelper {

    private Address address;

    public Address getAddress() {
        return address;
    }

    /**
     * Field initializers run after super(itemView) returns and before the constructor body, so
     * info1 exists when the pieces are added.
     */
    private BabushkaText info1 = getView(R.id.info1);

    public AddressPaneChange(View itemView) {
        super(itemView);
        // Piece indices are fixed here: 0 user info, 1 line break, 2 green default tag, 3 detail
        // text.
        info1.addPiece(new Piece.Builder("").textColor(Theme.FONT_COLOR1).textSizeRelative(1f).build());
        info1.addPiece(new Piece.Builder("\n").build());
        info1.addPiece(new Piece.Builder("[默认] ").textColor(0xFF6DBB5A).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("").textColor(Theme.FONT_COLOR2).textSizeRelative(0.95f).build());
    }

    public void renderAddressShow(Address address, boolean withRegion) {
        // A null address leaves the previous content untouched.
        if (address != null) {
            try{
                // Delivery addresses show the tag only when isDefault, and pickup addresses always
                // blank it. For example, isDeliver true with isDefault false gives user info, a
                // newline, an empty tag and the detail.
                if (address.isDeliver) {
                    info1.getPiece(0).setText("" + address.getUserInfo());
                    info1.getPiece(1).setText("\n");
                    info1.getPiece(3).setText(address.getDetailInfo(withRegion));
                    if (address.isDefault) {
                        info1.getPiece(2).setText("[默认] ");
                    } else {
                        info1.getPiece(2).setText("");
                    }
                    info1.display();
                    setImageResource(R.id.icon, R.mipmap.ax_peisong);
                } else {
                    info1.getPiece(0).setText("" + address.getUserInfo());
                    info1.getPiece(1).setText("\n");
                    info1.getPiece(2).setText("");
                    info1.getPiece(3).setText(address.getDetailInfo(withRegion));
                    info1.display();
                    setImageResource(R.id.icon, R.mipmap.ax_pick);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                renderError();
            }
        }
    }

    public void renderEmpty() {
        info1.getPiece(0).setText("");
        // The prompt goes into piece 1, the line-break slot, and is recolored to the secondary
        // font color, while the other pieces are blanked.
        info1.getPiece(1).setText("请设置您的收货地址或自提门店");
        info1.getPiece(1).setTextColor(Theme.FONT_COLOR2);
        info1.getPiece(3).setText("");
        info1.getPiece(2).setText("");
        info1.display();
    }

    public void renderError() {
    }

    public void renderAddressChange(final Address address) {
        // The listener is set on every call, before the null check, so even an empty row opens
        // SelectAddressFragment.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Director.INSTANCE.directTo(SelectAddressFragment.class);
            }
        });

        if (address == null) {
            renderEmpty();
        } else if (address != null) {
            if (address.isDeliver) {
                info1.getPiece(0).setText("" + address.getUserInfo());
                info1.getPiece(1).setText("\n");
                if (address.isDefault) {
                    info1.getPiece(2).setText("[默认] ");
                } else {
                    info1.getPiece(2).setText("");
                }
                // Unlike renderAddressShow, the detail always includes the region, and the icon
                // goes to R.id.arrow instead of R.id.icon.
                info1.getPiece(3).setText(address.getDetailInfo(true));
                info1.display();

                setImageResource(R.id.arrow, R.mipmap.ax_peisong);
            } else {
                info1.getPiece(0).setText("" + address.getUserInfo());
                info1.getPiece(1).setText("\n");
                info1.getPiece(2).setText("");
                info1.getPiece(3).setText(address.getDetailInfo(true));
                info1.display();

                setImageResource(R.id.arrow, R.mipmap.ax_pick);
            }
        }
    }
}
