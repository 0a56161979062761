/*
 * Shows the home header, whose scan icon, search box and two address labels each open a page
 * through Director. While it is built, it shows a placeholder in addressTv and starts a location
 * request. Each location callback writes either a place name or a failure text into addressTv and
 * also stores it in located. renderEmptyAddress puts the stored text back, and renderAddress
 * overwrites the label with a chosen address. Only the successful shop lookup saves a default shop
 * id to MyAddress.
 */
package com.melvaza.pages.home.tab1_home.weex;

import android.view.View;

import com.amap.LocationHelp;
import com.amap.api.location.AMapLocation;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.api.ShopStatus;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address.address_select.SelectAddressFragment;
import com.melvaza.pages.product.item_search.UIItemSearchFragment;
import com.melvaza.pages.product.scan.ScanFragment;

import quick.adapter.recycler.AdapterHelper;

/**
 * 检测地址
 */
public class TbAdapter extends AdapterHelper {

    /**
     * Starts as the same placeholder shown below, so calling renderEmptyAddress before any
     * callback arrives still shows the placeholder.
     */
    private CharSequence located = "定位中...";

    public TbAdapter(View itemView) {
        super(itemView);

        setOnClickListener(R.id.ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(ScanFragment.class);
            }
        });
        setOnClickListener(R.id.jt_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(UIItemSearchFragment.class);
            }
        });
        setOnClickListener(R.id.addressTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(SelectAddressFragment.class);
            }
        });
        // Tapping the second address label opens the same address selection page as tapping the
        // first one.
        setOnClickListener(R.id.addressTv2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(SelectAddressFragment.class);
            }
        });

        setText(R.id.addressTv, "定位中...");
        //获取定位
        LocationHelp.startLocation(context, new LocationHelp.CallBack() {
            //定位超市
            @Override
            public void onGetShopId(ShopStatus shopStatus, AMapLocation aMapLocation) {
                // A super-zone result shows the zone detail from the shop status instead of the
                // point-of-interest name from the location fix.
                if (shopStatus.superZone) {
                    setText(R.id.addressTv, located = shopStatus.superZoneDetail);
                } else {
                    setText(R.id.addressTv, located = aMapLocation.getPoiName());
                }
                // This runs in both branches, but neither error callback saves a default shop id,
                // so it keeps its earlier value there.
                MyAddress.setDefaultShopId(shopStatus.shopId);
            }

            @Override
            public void onGetShopIdError(AMapLocation aMapLocation) {
                setText(R.id.addressTv, located = aMapLocation.getPoiName());
            }

            @Override
            public void onGetRealAddress(AMapLocation aMapLocation) {
                setText(R.id.addressTv, located = aMapLocation.getPoiName());
            }

            @Override
            public void onGetRealAddressErr(AMapLocation aMapLocation) {
                setText(R.id.addressTv, located = "定位失败");
            }
        });
    }


    /**
     * Restores the last location text without changing it.
     */
    public void renderEmptyAddress() {
        setText(R.id.addressTv, located);
    }

    /**
     * located is not updated here, so a later renderEmptyAddress goes back to the location text.
     * Addresses with isDeliver show their area summary, and others show their shopName.
     */
    public void renderAddress(Address selectAddress) {
        //是否配送
        if (selectAddress.isDeliver) {
            setText(R.id.addressTv, "" + selectAddress.getAreaSimple());
        } else {
            setText(R.id.addressTv, "" + selectAddress.shopName);
        }


    }
}
