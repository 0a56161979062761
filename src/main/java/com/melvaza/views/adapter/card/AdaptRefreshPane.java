/*
 * Drives a refresh status row. renderSuccess marks the icon selected with an updated message and
 * after two seconds reverts to the normal auto-refresh text, while renderCoupon hides the icon for
 * a coupon hint.
 */
package com.melvaza.views.adapter.card;

import android.view.View;

import com.solleza.anxian.R;

import quick.adapter.recycler.AdapterHelper;

public class AdaptRefreshPane extends AdapterHelper {
    public AdaptRefreshPane(View itemView) {
        super(itemView);
    }

    /**
     * Holds the last scheduled reset so that a later renderSuccess can cancel it.
     */
    private Runnable action;

    public void renderSuccess() {
        setSelect(R.id.refresh_icon, true);
        setText(R.id.refresh_info, "已更新");

        // cancel the pending reset from an earlier call before scheduling a new one
        getView().removeCallbacks(action);

        action = new Runnable() {
            @Override
            public void run() {
                renderNormal();
            }
        };

        // The delay is 2000 ms, and a repeat call within that time restarts the full two seconds.
        getView().postDelayed(action, 2000);
    }


    public void renderNormal() {
        setSelect(R.id.refresh_icon, false);
        setText(R.id.refresh_info, "每分钟自动更新");
    }


    public void renderCoupon() {
        setVisible(R.id.refresh_icon, false);
        setText(R.id.refresh_info, "-现金券能在门店扫码使用-");
    }
}
