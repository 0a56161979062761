/*
 * Shows a top-anchored dialog built from the card handling layout with no dismiss animation; the
 * constructor casts its context to Activity, so it must be given an activity.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.TopBaseDialog;
import com.solleza.anxian.R;

/**
 * 卡片处理 Dialog
 *
 */
public class CardDialog extends TopBaseDialog<CardDialog> {

    private final Activity activity;
    private View mainview;

    public CardDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView() {
        dismissAnim(null);
        mainview = View.inflate(activity, R.layout.dialog_card_handle, null);
        View jt_rights = mainview.findViewById(R.id.jt_rights);
        jt_rights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return mainview;
    }

    /**
     * Nothing is prepared before showing; all view setup happens in onCreateView.
     */
    @Override
    public void setUiBeforShow() {

    }
}
