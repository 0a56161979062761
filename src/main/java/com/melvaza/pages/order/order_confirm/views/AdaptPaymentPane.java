/*
 * Shows the online and offline payment choices as two check panes joined into one radio group
 * keyed by APPConfig ids. render sets the initial choice from PaymentInfo and hides options that
 * are not available. The getters then report the group's current selection as an id or a display
 * label.
 */
package com.melvaza.pages.order.order_confirm.views;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.model.bean.order.PaymentInfo;
import com.melvaza.views.utils.MyRadioGroup;
import com.melvaza.views.widgets.info_pane.Info_Right_Check;

import quick.adapter.recycler.AdapterHelper;

public class AdaptPaymentPane extends AdapterHelper {

    Info_Right_Check pane_pay_online;
    Info_Right_Check pane_pay_offline;

    private MyRadioGroup myRadioGroup;

    public AdaptPaymentPane(View itemView) {
        super(itemView);

        pane_pay_online = getView(R.id.pane_pay_online);
        pane_pay_offline = getView(R.id.pane_pay_offline);

        pane_pay_offline.setText("货到付款   ", "");
        pane_pay_online.setText("在线支付   ", "");


        // Each pane is registered with its APPConfig id, which is the value getPayTypeValue
        // returns when that pane is picked.
        myRadioGroup = new MyRadioGroup();
        myRadioGroup.add(pane_pay_online, APPConfig.ONLINE_ID);
        myRadioGroup.add(pane_pay_offline, APPConfig.OFFLINE_ID);
    }

    public int getPayTypeValue() {
        return myRadioGroup.getSelectValue();
    }

    public String getPayTypeName() {


        // Returns an empty label when the selection matches neither registered id.
        return
                myRadioGroup.getSelectValue() == APPConfig.ONLINE_ID ? "在线支付" :
                        myRadioGroup.getSelectValue() == APPConfig.OFFLINE_ID ? "货到付款" : "";
    }


    public void render(PaymentInfo payment) {

        // Any pay_select other than ONLINE_ID, including an unknown value, selects the offline
        // pane.
        if (payment.pay_select == APPConfig.ONLINE_ID) {
            pane_pay_online.setSelected(true);
            // mSelect is set directly beside setSelected so that the getters report the rendered
            // choice before the user taps anything.
            myRadioGroup.mSelect = APPConfig.ONLINE_ID;
        } else {
            pane_pay_offline.setSelected(true);
            myRadioGroup.mSelect = APPConfig.OFFLINE_ID;
        }


        // Panes are only ever hidden here. A row rendered again with the option enabled does not
        // show the pane again.
        if (!payment.online_able)
            pane_pay_online.setVisibility(View.GONE);
        if (!payment.offline_able)
            pane_pay_offline.setVisibility(View.GONE);
    }


}
