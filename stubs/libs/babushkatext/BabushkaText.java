// Stand-in for BabushkaText (babushkatext): a TextView that shows its pieces one after another,
// each with its own colour and size, when display() is called.
package babushkatext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BabushkaText extends TextView {

    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public void reset() {
        pieces.clear();
        setText("");
    }

    public Piece getPiece(int index) {
        return pieces.get(index);
    }

    public int getPiecesCount() {
        return pieces.size();
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            int start = builder.length();
            builder.append(piece.text == null ? "" : piece.text);
            // Here a colour of 0 counts as unset and adds no span, so the piece keeps this view's
            // text colour; the library's Piece.Builder starts from black.
            if (piece.textColor != 0) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
