/*
 * Variant of the OK button with the button_ok_2 layout. It offers a light ripple without hover,
 * or, through the two-argument overload, styling delegated to MyMaterials.setin.
 */
package com.melvaza.views.adapter.button;

import android.content.Context;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;
import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioButton;

import yi.ui.MyMaterials;

@Layout(R.layout.button_ok_2)
public class ButtonOK_2 extends IRatioButton {

    public ButtonOK_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setMaterialRipple(boolean materialRipple) {
        if (materialRipple) {
            MaterialRippleLayout.on(this)
                    .rippleOverlay(true)
                    .rippleAlpha(0.2f)
                    .rippleColor(0xFFE1E1E1)
                    .rippleHover(false)
                    .create();
        }
    }

    /**
     * keyeventhandled is forwarded to MyMaterials.setin unchanged, and false for materialRipple
     * again does nothing.
     */
    public void setMaterialRipple(boolean materialRipple, boolean keyeventhandled) {
        if (materialRipple) {
            MyMaterials.setin(this, keyeventhandled);
        }
    }
}
