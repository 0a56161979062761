// Stand-in for BabushkaText's Piece (babushkatext): one run of text with its own colour and
// relative size.
package babushkatext;

public class Piece {

    String text;
    int textColor;
    final float textSizeRelative;

    private Piece(Builder builder) {
        text = builder.text;
        textColor = builder.textColor;
        textSizeRelative = builder.textSizeRelative;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public static class Builder {
        private final String text;
        private int textColor;
        private float textSizeRelative = 1;

        public Builder(String text) {
            this.text = text;
        }

        /** Unset, the piece keeps the BabushkaText's own colour. */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** A multiple of the BabushkaText's text size. */
        public Builder textSizeRelative(float textSizeRelative) {
            this.textSizeRelative = textSizeRelative;
            return this;
        }

        public Piece build() {
            return new Piece(this);
        }
    }
}
