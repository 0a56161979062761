/*
 * Forwards to View.findViewById and to yi.widgets.utils.ViewHelp's edit and clear-button binding,
 * adding nothing.
 */
package com.yi.vuxlibrary;

import android.view.View;
import android.widget.EditText;

public class ViewHelp {

    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static void bindEditAndClearBtn(EditText edit, View clearBtn) {
        yi.widgets.utils.ViewHelp.bindEditAndClearBtn(edit, clearBtn);
    }
}
