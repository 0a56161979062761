package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.util.AttributeSet;

import quick.widget.IRatioButton;

/**
 * SMS code button: after startTimer it is disabled for 60 s and shows prefix + seconds left +
 * suffix, then gets its label back.
 */
public class ISMSRatioButton extends IRatioButton {

    public String prefix = "";
    public String suffix = "";

    private int secondsLeft;
    private CharSequence label;

    public ISMSRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        if (!isEnabled()) {
            return;
        }
        label = getText();
        secondsLeft = 60;
        setEnabled(false);
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft > 0) {
                setText(prefix + secondsLeft + suffix);
                secondsLeft--;
                postDelayed(this, 1000);
            } else {
                setText(label);
                setEnabled(true);
            }
        }
    };
}
