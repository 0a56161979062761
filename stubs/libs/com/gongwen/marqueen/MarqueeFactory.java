// Stand-in for gongwen MarqueeView's MarqueeFactory (com.gongwen.marqueen): makes one view per data
// item for a MarqueeView; a tap on a view reports its holder to the click listener.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();
    private OnItemClickListener<T, E> mOnItemClickListener;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mViews.clear();
        for (E data : datas) {
            final ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(data));
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(holder);
                    }
                }
            });
            mViews.add(holder.mView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    List<T> getMarqueeViews() {
        return mViews;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V mView;

        public ViewHolder(V mView) {
            this.mView = mView;
        }
    }
}
