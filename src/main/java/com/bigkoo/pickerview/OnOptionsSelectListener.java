/*
 * Listener with one method for three selected option indices and one for changes to the first two.
 */
package com.bigkoo.pickerview;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3);

    void onOptionsChanged(int options1, int option2);
}
