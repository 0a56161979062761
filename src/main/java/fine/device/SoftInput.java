package fine.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class SoftInput {

    /**
     * Hides the keyboard of the Activity's focused view; does nothing for other contexts.
     */
    public static void hideCurrentFocus(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                imm(context).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static void hideSoftInput(EditText editText) {
        imm(editText.getContext()).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    public static void showEdit(EditText editText) {
        editText.requestFocus();
        imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
