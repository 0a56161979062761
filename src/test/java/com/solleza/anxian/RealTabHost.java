package com.solleza.anxian;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators on the host instead of its TabWidget,
 * where nothing can click them; these let TabHost and its TabSpec run their real code
 * (robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
