/*
 * Wraps a title bar view and offers operations to set its title, show a back button, show a
 * right-hand icon or text with click handlers, hide the bottom divider, and fade the bar's
 * background. Each method looks up a child by id through the helper base class.
 */
package yi.titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wang.avi.R;

import fine.device.SoftInput;

import quick.adapter.recycler.AdapterHelper;

public class BaseTitleBar extends AdapterHelper{
    public BaseTitleBar(View itemView) {
        super(itemView);
    }

    public void setTitle(String title) {
        // The title id comes from the imported library R class, while the other ids come from the
        // app's own resources.
        setText(R.id.title, title);
    }

    public void hideBottomLine() {
        setVisible(com.solleza.anxian.R.id.bottom_line, false);
    }

    public void makeBackBtn() {
        setVisible(com.solleza.anxian.R.id.btn_back, true);
        setOnClickListener(com.solleza.anxian.R.id.btn_back, new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // The keyboard is hidden before going back; if the context is not an Activity, the
                // click only hides the keyboard.
                SoftInput.hideCurrentFocus(context);
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    public void setRightIcon(int imgRes,View.OnClickListener listener) {
        ImageView imageView = getView(quick.statusview.R.id.right_icon);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imgRes);
        imageView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        // TextUtils.isEmpty treats null as empty, so both null and "" hide the text view.
        if (TextUtils.isEmpty(text)) {
            setVisible(com.solleza.anxian.R.id.right_text1, false);
        } else {
            setVisible(com.solleza.anxian.R.id.right_text1, true);
            setText(com.solleza.anxian.R.id.right_text1, text);
        }
    }

    public void setRightText(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            setVisible(com.solleza.anxian.R.id.right_text1, false);
        } else {
            setVisible(com.solleza.anxian.R.id.right_text1, true);
            setText(com.solleza.anxian.R.id.right_text1, text);
            // If the text is empty, the view is hidden and the listener is never attached.
            setOnClickListener(com.solleza.anxian.R.id.right_text1,listener);
        }
    }

    public void hideRightText() {
        setVisible(com.solleza.anxian.R.id.right_text1, false);
    }

    public void showRightText() {
        setVisible(com.solleza.anxian.R.id.right_text1, true);
    }

    public void setTitleBarBackgroundAlpha(int alpha) {
        // Drawable alpha runs from 0 to 255, where 0 makes the background fully transparent and
        // 255 fully opaque.
        getView().getBackground().setAlpha(alpha);
    }

}
