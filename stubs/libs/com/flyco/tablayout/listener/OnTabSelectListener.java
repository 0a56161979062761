// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tap switched to the tab at position. */
    void onTabSelect(int position);

    /** A tap on the tab that was already selected. */
    void onTabReselect(int position);
}
