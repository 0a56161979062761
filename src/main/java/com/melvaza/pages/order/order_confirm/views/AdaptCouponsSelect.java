/*
 * Binds the coupon selection row of the order confirm screen. It shows how many coupons can be
 * applied, and a tap either opens the coupon page or shows a toast when none apply.
 */
package com.melvaza.pages.order.order_confirm.views;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.WeexConfig;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.PriceInfo;

import fine.toast.MyToast;

import quick.adapter.recycler.AdapterHelper;

public class AdaptCouponsSelect extends AdapterHelper {


    public AdaptCouponsSelect(View itemView) {
        super(itemView);

    }

    public void renderCouponPrice(PriceInfo priceInfo) {
        // Float.parseFloat throws NumberFormatException on a non-numeric coupons_price and
        // NullPointerException on null, so the field must hold a number string.
        if (Float.parseFloat(priceInfo.coupons_price) > 0) {
            setVisible(R.id.info3, false);
        } else {
            setVisible(R.id.info3, false);
        }
    }



    public void render(final ConfirmOrder confirmOrder) {
        // The count is read once and captured by the click listener below, so a tap acts on the
        // count from the latest render, not a fresh one.
        final int couponAbleSize = confirmOrder.getCouponAbleSize();

        setText(R.id.info2, couponAbleSize + "张可用");

        // With zero usable coupons, coupons_price is never parsed, so a missing price cannot throw
        // here.
        if (couponAbleSize != 0) {
            if (Float.parseFloat(confirmOrder.priceInfo.coupons_price) > 0) {
                setVisible(R.id.info3, false);
            } else {
                setVisible(R.id.info3, false);

            }
        }


        // Each render replaces the listener. For example, a count of 3 opens the coupon page and a
        // count of 0 shows a toast.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponAbleSize > 0)
                    Director.INSTANCE.directToWeex(WeexConfig.js_coupon2);
                else
                    MyToast.show("无可用优惠券");
            }
        });

    }


}
