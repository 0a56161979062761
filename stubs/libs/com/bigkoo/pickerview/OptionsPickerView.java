// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a bottom dialog with a
// title, an optional detail line and up to three linked wheels; confirm reports the picked indices.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView detailView;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final String[] labels = {"", "", ""};
    private final boolean[] cyclic = new boolean[3];
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button(context, "取消", false));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(context, "确定", true));
        root.addView(bar);
        detailView = new TextView(context);
        detailView.setGravity(Gravity.CENTER);
        detailView.setVisibility(View.GONE);
        root.addView(detailView);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(column + 1, false);
                    onOptionsChanged(wheels[0].getValue(), wheels[1].getValue());
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    private TextView button(Context context, String text, final boolean confirm) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirm) {
                    onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
        return button;
    }

    /** Linked wheels: the items of a column follow the one picked in the column before it. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /**
     * The linkage argument is ignored in this stub, so the second and third wheels always follow
     * the item picked in the wheel before them; in Android-PickerView, passing false leaves those
     * wheels unlinked.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refill(0, false);
    }

    /** Text shown after each item of the first, second and third wheel. */
    public void setLabels(String label1, String label2, String label3) {
        labels[0] = label1;
        labels[1] = label2;
        labels[2] = label3;
        refill(0, true);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        refill(0, true);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** A second header line; empty hides it. */
    public void setLabelDetalText(String text) {
        detailView.setText(text);
        detailView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** While a wheel moves, with the first two wheels' indices. */
    protected void onOptionsChanged(int options1, int option2) {
    }

    /** On confirm. */
    protected void onOptionsSelect(int options1, int option2, int options3) {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(options1, option2, options3);
        }
    }

    /** Fills the wheels from column on, keeping or else resetting their picked index. */
    private void refill(int column, boolean keep) {
        for (int c = column; c < wheels.length; c++) {
            List<T> items = c == 0 ? options1Items
                    : c == 1 ? at(options2Items, wheels[0].getValue())
                    : at(at(options3Items, wheels[0].getValue()), wheels[1].getValue());
            NumberPicker wheel = wheels[c];
            wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
            String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = items == null || items.isEmpty() ? "" : items.get(i) + labels[c];
            }
            int value = keep ? Math.min(wheel.getValue(), names.length - 1) : 0;
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(value);
            wheel.setWrapSelectorWheel(cyclic[c]);
        }
    }

    private static <L> L at(List<L> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
