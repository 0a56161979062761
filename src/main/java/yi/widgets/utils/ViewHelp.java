/*
 * Helpers for views: a background setter that hands off to the quick.widget version, a clear
 * button tied to an EditText, and readers for an edit's hint and text.
 */
package yi.widgets.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class ViewHelp {

    public static void setBackground(View view, Drawable drawable) {
        // Like the delegate, a null drawable leaves the current background in place.
        quick.widget.utils.ViewHelp.setBackground(view, drawable);
    }

    /**
     * Shows clearBtn only while the edit holds text; tapping it clears the text.
     */
    public static void bindEditAndClearBtn(final EditText edit, final View clearBtn) {
        // Sets the starting visibility here, because the watcher runs only when the text changes
        // later.
        clearBtn.setVisibility(edit.length() > 0 ? View.VISIBLE : View.GONE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the clear button again.
                edit.setText("");
            }
        });
    }

    public static String getEditHint(EditText edit) {
        CharSequence hint = edit.getHint();
        // With no hint set this returns null, not an empty string.
        return hint == null ? null : hint.toString();
    }

    public static String getEditResult(EditText edit) {
        // Leading and trailing whitespace is trimmed, so input made only of spaces reads as empty.
        return edit.getText().toString().trim();
    }
}
