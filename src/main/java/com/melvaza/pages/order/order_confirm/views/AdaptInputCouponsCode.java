/*
 * Opens a coupon code input dialog when the row is tapped. The dialog is created on the first tap
 * and reused after that. Its two buttons hand the entered code, or a clear request, to the
 * Confirm.Module given through setModule.
 */
package com.melvaza.pages.order.order_confirm.views;

import android.view.View;

import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.pages.order.order_confirm.Confirm;

import fine.dialog.DialogClickAdapter;

import quick.adapter.recycler.AdapterHelper;

public class AdaptInputCouponsCode extends AdapterHelper {

    private Confirm.Module module;

    public AdaptInputCouponsCode(View itemView) {
        super(itemView);

        setOnClickListener(new View.OnClickListener() {
            // The dialog is held inside the listener, so each row view owns at most one dialog.
            private InputCouponCodeDialog inputDialog;

            @Override
            public void onClick(View view) {
                // Later taps show the same dialog again, with whatever state it kept from the last
                // use.
                if (inputDialog == null) {
                    inputDialog = new InputCouponCodeDialog(getContext());
                    inputDialog.setDialogClickAdapter(new DialogClickAdapter() {
                        @Override
                        public void onClick1(View v) {
                            String couponCode = inputDialog.getCouponCode();
                            // module is read at click time, so setModule may come after
                            // construction but must come before any dialog button is pressed.
                            module.checkCouponCode(couponCode,inputDialog);
                        }

                        @Override
                        public void onClick2(View v) {
                            module.couponCodeClean(inputDialog);
                        }
                    });
                }

                inputDialog.show();
            }
        });
    }

    public void setModule(Confirm.Module module) {
        this.module = module;
    }
}
