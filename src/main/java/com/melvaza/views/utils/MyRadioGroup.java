package com.melvaza.views.utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a set of views behave as radio buttons: a click selects that view, deselects the others
 * and keeps the value it was added with.
 */
public class MyRadioGroup {

    public int mSelect;

    private List<View> items = new ArrayList<>();

    public void add(final View item, final int value) {
        items.add(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (View other : items) {
                    other.setSelected(other == v);
                }
                mSelect = value;
            }
        });
    }

    public int getSelectValue() {
        return mSelect;
    }
}
