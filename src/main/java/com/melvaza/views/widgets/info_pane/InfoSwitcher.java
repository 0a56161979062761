/*
 * A row with a label and a SwitchButton, where a tap anywhere on the row flips the switch through
 * toggle. isChecked and setChecked pass straight to the switch. The InfoEditPane_API value and
 * hint methods hold no data here, and getValue always returns an empty string.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioLinearLayout;

@Layout(R.layout.info_switcher)
public class InfoSwitcher extends IRatioLinearLayout implements InfoEditPane_API {

    public SwitchButton switchButton;
    private TextView view_name;

    public InfoSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        view_name = findViewById(R.id.name);
        switchButton = findViewById(R.id.switchButton);

        // Tapping the row, not just the switch, flips the state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setChecked(boolean isChecked) {
        switchButton.setChecked(isChecked);
    }

    public void setCheckedEnable(boolean enable) {
        // The row itself is disabled whatever the argument, so taps on the row stop toggling. Only
        // the switch's own enabled state follows enable.
        setEnabled(false);
        switchButton.setEnabled(enable);
    }

    public void getChecked(boolean isChecked) {
        switchButton.isChecked();
    }

    @Override
    public void setName(String s) {
        view_name.setText(s);
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public void setValue(String s) {
    }

    @Override
    public void setValueHint(String hint_str) {

    }

    /**
     * Reads the current state and sets the opposite, so checked becomes unchecked and unchecked
     * becomes checked.
     */
    public void toggle() {
        if (switchButton.isChecked()) {
            switchButton.setChecked(false);
        } else {
            switchButton.setChecked(true);
        }
    }

}
