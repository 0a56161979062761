/*
 * Lays the children out one below another, each the full size of this view, and shows a page by
 * scrolling to page times the height. onInterceptTouchEvent takes a vertical drag only when the
 * current child cannot scroll further that way. onTouchEvent then decides on release whether the
 * drag was long enough to change page. The page field is shared by layout, both touch handlers and
 * showPage.
 */
package com.melvaza.views.widgets.draglayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout. Dragging up past the end of the first
 * page moves to the second and calls onDragNext(); dragging down at the top of the second page
 * moves back and calls onDragFirst(). A child may keep a gesture with requestDisallowInterceptTouchEvent.
 */
public class DragLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext();

        void onDragFirst();
    }

    private ShowNextPageNotifier nextPageListener;
    /**
     * Minimum drag in pixels before a move counts as a page drag, so taps and small jitters do not
     * switch pages.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN seen while intercepting; onTouchEvent measures the drag from it
     * too.
     */
    private float downY;
    /**
     * 0 for the first page and 1 for the second. onLayout scrolls back to it on every layout.
     */
    private int page;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void scrollToNextPage() {
        showPage(1);
    }

    /**
     * The listener is called as the animation starts, not when it ends.
     */
    private void showPage(int page) {
        this.page = page;
        // Example: with a height of 1920 px, page 1 scrolls to 1920 and page 0 back to 0.
        ObjectAnimator.ofInt(this, "scrollY", page * getMeasuredHeight()).setDuration(300).start();
        if (nextPageListener != null) {
            if (page == 1) {
                nextPageListener.onDragNext();
            } else {
                nextPageListener.onDragFirst();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured at exactly this view's height, so each page is as tall as the
        // layout whatever its own height says.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child spans the full width and one full height: with b - t = 1000, the second
            // child sits from 1000 to 2000.
            child.layout(0, top, r - l, top + (b - t));
            top += b - t;
        }
        // Re-applies the page offset using the current height, so the page stays aligned if the
        // size changes.
        scrollTo(0, page * (b - t));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > page) {
            float dy = ev.getY() - downY;
            View current = getChildAt(page);
            // An upward drag beyond the slop on page 0 is taken only when the child is already at
            // its bottom. Returning true routes the rest of the gesture to onTouchEvent.
            if (page == 0 && dy < -touchSlop && !current.canScrollVertically(1)) return true;
            // A downward drag on page 1 is taken only when the second child is scrolled to its
            // top.
            if (page == 1 && dy > touchSlop && !current.canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the release decides the page. Moves do not drag the content; the page animates once
        // the finger lifts.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (page == 0 && dy < -touchSlop) {
                showPage(1);
            } else if (page == 1 && dy > touchSlop) {
                showPage(0);
            }
        }
        // Consumes every event so that ACTION_UP still reaches this view when the touch began on
        // the layout itself.
        return true;
    }
}
