/*
 * Returns root.findViewById cast to the caller's type; a wrong type throws ClassCastException.
 */
package com.zallavex.lesscode.core;

import android.view.View;

public class ViewLess {

    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View root, int id) {
        return (T) root.findViewById(id);
    }
}
