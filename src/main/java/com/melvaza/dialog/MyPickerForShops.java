package com.melvaza.dialog;

import android.content.Context;

import com.bigkoo.pickerview.SongdaPickerView;
import com.melvaza.model.bean.address.PickShop;
import com.melvaza.model.bean.address.PickShopsListResp;

import java.util.ArrayList;

/**
 * Two linked wheels: the areas, and the pick-up shops of the area. init may run again and then
 * replaces the lists.
 */
public class MyPickerForShops extends SongdaPickerView {

    public boolean isInit;
    public boolean showDelay;

    public MyPickerForShops(Context context) {
        super(context);
    }

    public void init(PickShopsListResp resp) {
        ArrayList<String> areas = new ArrayList<>();
        ArrayList<ArrayList<String>> shops = new ArrayList<>();
        for (PickShopsListResp.ShopAres shopAres : resp.data) {
            areas.add(shopAres.area);
            ArrayList<String> names = new ArrayList<>();
            for (PickShop shop : shopAres.shops) {
                names.add(shop.name);
            }
            shops.add(names);
        }
        setPicker(areas, shops, true);
        isInit = true;
    }
}
