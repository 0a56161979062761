// Stand-in for the forked Android-PickerView's SongdaPickerView (com.bigkoo.pickerview): the options
// picker reporting to the repo's OnOptionsSelectListener, which also hears the wheels move.
package com.bigkoo.pickerview;

import android.content.Context;

public class SongdaPickerView extends OptionsPickerView<String> {

    private com.bigkoo.pickerview.OnOptionsSelectListener listener;

    public SongdaPickerView(Context context) {
        super(context);
    }

    public void setOnoptionsSelectListener(com.bigkoo.pickerview.OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOptionsChanged(int options1, int option2) {
        if (listener != null) {
            listener.onOptionsChanged(options1, option2);
        }
    }

    @Override
    protected void onOptionsSelect(int options1, int option2, int options3) {
        if (listener != null) {
            listener.onOptionsSelect(options1, option2, options3);
        }
    }
}
