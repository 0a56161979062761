// Stand-in for FlycoBanner's FadeSlideTransformer (com.flyco.banner.transform): pages fade as they
// slide out.
package com.flyco.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeSlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0, 1 - Math.abs(position)));
    }
}
