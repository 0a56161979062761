/*
 * A container that decides, for each gesture, whether its parent may take over the touches. On
 * each down it records the start Y and checks whether this layout and the web view are at the top,
 * or only this layout when the web view is hidden. If so, a downward move of more than 2 pixels
 * hands the rest of the gesture to the parent. Otherwise it keeps asking the parent not to
 * intercept, so the children keep scrolling.
 */
package com.melvaza.views.widgets.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solleza.anxian.R;

public class CustRelativeLayout extends RelativeLayout {
    private WebView webView;
    int maxScroll=-1;
    boolean allowDragTop=true;
    float downY=0;
    boolean needConsumeTouch=true;

    public CustRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustRelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        webView = findViewById(R.id.detail_pane1);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY=ev.getRawY();
            needConsumeTouch=true;
            // Checked once per gesture, so scrolling during the moves does not change the
            // decision.
            allowDragTop =isAtTop();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if(!needConsumeTouch){
                getParent().requestDisallowInterceptTouchEvent(false);
                // Once the gesture is released, every later move returns false without reaching
                // the children.
                return false;
            }else{
                if(allowDragTop){
                    // Example: a down at rawY 300 and a move to 303 give dy 3, which is more than
                    // 2, so the gesture is released. Upward moves give a negative dy and stay with
                    // the children.
                    float dy=ev.getRawY()-downY;
                    if(dy>2){
                        needConsumeTouch=false;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
            }
        }

        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Relies on the webView found in onFinishInflate.
     */
    private boolean isAtTop() {
        boolean atTop = false;
        if(webView.getVisibility()==VISIBLE){
            if (getScrollY()==0&&(webView.getScrollY()==0))atTop=true;
        }else{
            if (getScrollY()==0)atTop=true;
        }
        return atTop;
    }
}
