/*
 * Builds a PagerAdapter over a list without a subclass. Each page is inflated when the pager asks
 * for it, added to the container, then handed to the callback with its item, and removed when the
 * pager destroys it.
 */
package com.zallavex.lesscode.core;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterLess {

    /**
     * A pager with one page per item, each inflated from layoutId and filled by the callback.
     */
    public static <T> PagerAdapter $pager(final Context context, final List<T> list, final int layoutId,
                                          final PageCallBack<T> callBack) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list's size on each call. After the list changes, the pager still
                // needs notifyDataSetChanged to notice.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // attachToRoot false plus the explicit addView: the layout params come from the
                // container, and the view is added exactly once.
                View view = LayoutInflater.from(context).inflate(layoutId, container, false);
                container.addView(view);
                callBack.instantiateItem(position, view, list.get(position));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }

    public interface PageCallBack<T> {
        void instantiateItem(int position, View view, T data);
    }
}
