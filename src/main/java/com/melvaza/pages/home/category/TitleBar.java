/*
 * Title bar for the category page: a tap anywhere on it opens the item search screen.
 */
package com.melvaza.pages.home.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvaza.app.Director;
import com.melvaza.pages.product.item_search.UIItemSearchFragment;
import com.z.rx.RxViewHelp;

import rx.functions.Action1;

public class TitleBar extends RelativeLayout {


    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The click subscription is made in the constructor, so it is active as soon as the bar is
        // inflated.
        RxViewHelp.clicks(this).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                Director.INSTANCE.directTo(UIItemSearchFragment.class);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // Only runs the parent's inflate handling; nothing is added here.
        super.onFinishInflate();
    }

}
