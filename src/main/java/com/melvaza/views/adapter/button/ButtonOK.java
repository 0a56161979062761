/*
 * Button using the button_ok layout, whose setMaterialRipple can add a dark, semi-transparent
 * ripple overlay that also reacts to hover.
 */
package com.melvaza.views.adapter.button;

import android.content.Context;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;
import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioButton;

@Layout(R.layout.button_ok)
public class ButtonOK extends IRatioButton {

    public ButtonOK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setMaterialRipple(boolean materialRipple) {
        // Passing false does nothing, and nothing here removes a ripple once it has been added.
        if (materialRipple) {
            MaterialRippleLayout.on(this)
                    .rippleOverlay(true)
                    .rippleAlpha(0.2f)
                    .rippleColor(0xFF585858)
                    .rippleHover(true)
                    .create();
        }
    }
}
