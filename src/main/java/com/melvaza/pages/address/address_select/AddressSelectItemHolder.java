/*
 * Holds one row in the address selection list. onBind stores the address and fills the title and
 * subtitle. It marks the row checked and selected when the row's id matches the address held by
 * MyAddress, and hides the edit pane for VIP customers. Tapping the row makes its address the
 * selection in MyAddress and finishes the hosting Activity, so the list must be shown inside an
 * Activity.
 */
package com.melvaza.pages.address.address_select;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import butterknife.BindView;

import com.solleza.anxian.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.model.bean.address.Address;
import com.melvaza.views.adapter.address.AddressPaneSelect;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

import fine.fragment.anno.Layout;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.address_pane_select)
public
class AddressSelectItemHolder extends ButterViewHolder<Address> {
    /**
     * Set by onBind and read by the row click listener, so a tap acts on the address currently
     * bound to this row.
     */
    private Address address;

    @BindView(R.id.touchCheckBox)
    TouchCheckBox touchCheckBox;
    @BindView(com.yi.vuxlibrary.R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    BabushkaText info2;
    @BindView(R.id.edit_pane)
    LinearLayout editPane;
    @BindView(R.id.addressSelectItem)
    AddressPaneSelect addressSelectItem;

    public AddressSelectItemHolder(final View itemView) {
        super(itemView);
        // The views are used right after super(itemView), so they must already be bound when the
        // superclass constructor returns.
        editPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addressSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                touchCheckBox.setChecked(true, true);
                addressSelectItem.setSelected(true);
                MyAddress.setSelectAddress(address);
                ((Activity) itemView.getContext()).finish();
            }
        });
    }

    @Override
    protected void onBind(Address data, int position) {
        address = data;
        addressSelectItem.setAddressTitle(data.getUserInfo());
        // Ids are compared with data.id.equals, so data.id must not be null. With no selected
        // address every row is unchecked, and each branch sets both flags because holders are
        // reused.
        if (MyAddress.getSelectAddress() != null) {
            if (data.id.equals(MyAddress.getSelectAddress().id)) {
                addressSelectItem.setChecked(true);
                addressSelectItem.setSelected(true);
            } else {
                addressSelectItem.setChecked(false);
                addressSelectItem.setSelected(false);
            }
        } else {
            addressSelectItem.setChecked(false);
            addressSelectItem.setSelected(false);
        }


        if (data.isVipCustomer) {
            editPane.setVisibility(View.GONE);
        } else {
            editPane.setVisibility(View.VISIBLE);
        }

        // Both branches use getDetailInfo(true) as the subtitle and differ only in the default
        // flag passed with it.
        if (data.isDefault) {
            addressSelectItem.setAddressSubTitle(data.getDetailInfo(true), true);
        } else {
            addressSelectItem.setAddressSubTitle(data.getDetailInfo(true), false);
        }
    }

}
