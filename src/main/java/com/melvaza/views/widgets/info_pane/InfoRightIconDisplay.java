/*
 * A read-only name and value row on a RatioLinearLayout. The right icon is hidden right after
 * inflation, so only the name and value show. The setters write text, hint and size to those
 * views, and getValue returns the value text trimmed.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

@Layout(R.layout.info_right_icon_display)
public class InfoRightIconDisplay extends RatioLinearLayout implements InfoEditPane_API {

    private TextView view_name;
    private TextView view_value;
    private View right_icon;

    public InfoRightIconDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        view_name = findViewById(R.id.name);
        view_value = findViewById(R.id.value);

        // The icon id comes from the quick.statusview resources. GONE means the icon takes no
        // space in the row.
        right_icon = findViewById(quick.statusview.R.id.right_icon);

        right_icon.setVisibility(GONE);
    }

    @Override
    public void setName(String s) {
        view_name.setText(s);
    }

    @Override
    public String getValue() {
        return view_value.getText().toString().trim();
    }

    @Override
    public void setValue(String s) {
        view_value.setText(s);
    }

    /**
     * The size is in sp, so 14 gives 14sp, which scales with the user's font setting.
     */
    public void setValueSize(float size) {
        view_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setValueHint(String hint_str) {
        view_value.setHint(hint_str);
    }

}
