// Stand-in for FlycoBanner's BaseIndicatorBanner (com.flyco.banner.widget.Banner): a ViewPager of
// one view per item with a bar of dot indicators; startScroll pages on by itself up to the last item.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    private static final long SCROLL_PERIOD = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    protected int mCurrentPositon;
    private final LinearLayout mBar;
    private boolean mIndicatorShow = true;
    private boolean mBarShowWhenLast = true;
    private int mIndicatorWidth = 6;
    private int mIndicatorHeight = 6;
    private int mIndicatorGap = 8;
    private float mIndicatorCornerRadius = 3;

    private final Runnable mScrollNext = new Runnable() {
        @Override
        public void run() {
            // Here paging stops on the last item and never wraps to the first, while the library's
            // banner loops back by default.
            if (mCurrentPositon < mDatas.size() - 1) {
                mViewPager.setCurrentItem(mCurrentPositon + 1);
                postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPositon = position;
                updateBar();
            }
        });
    }

    /** The page for the item at position of mDatas. */
    public abstract View onCreateItemView(int position);

    public T setIndicatorShow(boolean indicatorShow) {
        mIndicatorShow = indicatorShow;
        return self();
    }

    /** In dp. */
    public T setIndicatorWidth(int indicatorWidth) {
        mIndicatorWidth = indicatorWidth;
        return self();
    }

    /** In dp. */
    public T setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        return self();
    }

    /** In dp. */
    public T setIndicatorGap(int indicatorGap) {
        mIndicatorGap = indicatorGap;
        return self();
    }

    /** In dp. */
    public T setIndicatorCornerRadius(float indicatorCornerRadius) {
        mIndicatorCornerRadius = indicatorCornerRadius;
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            mViewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return self();
    }

    /** The indicator bar's padding, in dp. */
    public T barPadding(float left, float top, float right, float bottom) {
        mBar.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return self();
    }

    public T setSource(List<E> list) {
        mDatas = list;
        return self();
    }

    /** false: the indicator bar hides on the last page. */
    public T setBarShowWhenLast(boolean barShowWhenLast) {
        mBarShowWhenLast = barShowWhenLast;
        return self();
    }

    /** Shows the items from the first, and pages on every few seconds until the last. */
    public void startScroll() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View item = onCreateItemView(position);
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mBar.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(mIndicatorWidth), dp2px(mIndicatorHeight));
            params.leftMargin = i == 0 ? 0 : dp2px(mIndicatorGap);
            mBar.addView(new View(mContext), params);
        }
        updateBar();
        removeCallbacks(mScrollNext);
        postDelayed(mScrollNext, SCROLL_PERIOD);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollNext);
        super.onDetachedFromWindow();
    }

    private void updateBar() {
        boolean last = mCurrentPositon == mDatas.size() - 1;
        mBar.setVisibility(mIndicatorShow && (mBarShowWhenLast || !last) ? VISIBLE : GONE);
        for (int i = 0; i < mBar.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(dp2px(mIndicatorCornerRadius));
            dot.setColor(i == mCurrentPositon ? Color.WHITE : 0x88FFFFFF);
            mBar.getChildAt(i).setBackground(dot);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
