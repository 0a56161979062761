package fine.dialog;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Base of the app's simple dialogs: a title, a content text, button texts and the button clicks,
 * which the subclasses show.
 */
public abstract class FineBaseDialog extends BaseDialog<FineBaseDialog> {

    protected String title;
    protected String content;
    protected String[] btns_text;
    protected DialogClickAdapter dialogClickAdapter;

    public FineBaseDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBtns_text(String[] btns_text) {
        this.btns_text = btns_text;
    }

    public void setDialogClickAdapter(DialogClickAdapter dialogClickAdapter) {
        this.dialogClickAdapter = dialogClickAdapter;
    }
}
