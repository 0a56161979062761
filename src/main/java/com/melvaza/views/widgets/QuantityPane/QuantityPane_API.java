/*
 * Declares a quantity stepper: step up or down, set the count from text or a number, bound it by a
 * minimum and a maximum, and report taps on add, remove and count to a CallBack with the current
 * count.
 */
package com.melvaza.views.widgets.QuantityPane;

import android.view.View;
import android.widget.TextView;

public interface QuantityPane_API {

    void increase();

    void decrease();

    void setQuantity(String quantity);

    void setQuantity(int quantity);

    int getQuantity();

    void setMaxQuantity(int quantity);

    void setMinQuantity(int quantity);

    void setCallBack(CallBack callBack);

    interface CallBack {

        void onAddClicked(QuantityPane pane, View v, int currentQuantity);

        void onDelClicked(QuantityPane pane, View v, int currentQuantity);

        void onCountTvClicked(QuantityPane pane, TextView tvCount, int currentQuantity);
    }
}
