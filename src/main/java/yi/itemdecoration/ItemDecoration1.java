package yi.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list: verticalSpace above every row but the first, horizontalSpace
 * on both sides.
 */
public class ItemDecoration1 extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public ItemDecoration1(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? 0 : verticalSpace;
        outRect.set(horizontalSpace, top, horizontalSpace, 0);
    }
}
