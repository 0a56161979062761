/*
 * Draws the cart footer. In total mode it shows the amount and a checkout button with the selected
 * count; in edit mode it shows favorite and delete buttons. Views are bound by ButterKnife in the
 * constructor, and the styled text is built from fixed pieces. render(data) fills those pieces by
 * index. The select-all, favorite, delete and checkout clicks are passed to a Callback set by the
 * page. The static TabPage4_2.isEditState flag decides which pane is shown.
 */
package com.melvaza.pages.home.tab4_carts.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solleza.anxian.R;
import com.melvaza.app.Theme;
import com.melvaza.model.bean.cart.CartsV2;
import com.melvaza.pages.home.tab4_carts.TabPage4_2;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;
import quick.widget.help.IButtonHelper;

@Layout(R.layout.page4_cart_bottom)
public class BottomBarAdapter extends AdapterHelper {

    /**
     * Filled by ButterKnife.bind in the constructor, before any listener is attached.
     */
    @BindView(R.id.img_all_check)
    ImageView imgAllCheck;
    @BindView(R.id.pane_check)
    LinearLayout paneCheck;
    @BindView(R.id.pane_total)
    View paneTotal;
    @BindView(R.id.btn_add_fav_bash)
    View btnAddFavBash;
    @BindView(R.id.btn_del_bash)
    View btnDelBash;
    @BindView(R.id.pane_edit)
    View paneEdit;
    @BindView(R.id.cart_footview)
    View cartFootview;

    /**
     * Piece 0 holds the label, 1 the currency sign, 2 the amount, and 3 the freight note; render
     * swaps only piece 2, so this order must stay.
     */
    BabushkaText info1 = getView(com.yi.vuxlibrary.R.id.info1);
    BabushkaText goToComfirmOrder = getView(R.id.goToComfirmOrder);

    public final static int state_total = 1;
    public final static int state_edit = 2;

    /**
     * Records the pane last shown by showState; it starts in total mode.
     */
    int state = state_total;

    public BottomBarAdapter(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        info1.addPiece(new Piece.Builder("合计：").textColor(Color.DKGRAY).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("￥").textColor(Theme.THEME_RED2).textSizeRelative(0.9f).build());
        info1.addPiece(new Piece.Builder("250.00").textColor(Theme.THEME_RED2).textSizeRelative(1.1f).build());
        info1.addPiece(new Piece.Builder("(不含运费)").textColor(Theme.FONT_COLOR2).textSizeRelative(0.72f).build());


        // Piece 1 holds the selected count shown in brackets; render replaces it and empties it
        // when the count is zero.
        goToComfirmOrder.addPiece(new Piece.Builder("去结算").textColor(Color.WHITE).textSizeRelative(1.05f).build());
        goToComfirmOrder.addPiece(new Piece.Builder("(3)").textColor(Color.WHITE).textSizeRelative(0.85f).build());

        // A solid red background with no corner radius.
        Drawable drawable = IButtonHelper.getDrawable(
                true,
                0.0f,//radius
                0, 0, Theme.THEME_RED2,//solid
                0, 0, 0, 0, 0
        );
        goToComfirmOrder.setBackgroundDrawable(drawable);


        // Inverts the select-all image's selected state and reports the new value. The callback
        // must be assigned before any click.
        paneCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = imgAllCheck.isSelected() == false;
                imgAllCheck.setSelected(checked);
                callback.onCheckChanged(checked);
            }
        });

        btnAddFavBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAddFavByBash();
            }
        });

        btnDelBash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelCommonditysBtBash();
            }
        });

        goToComfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.goToComfirmOrder();
            }
        });

    }


    /**
     * Keeps exactly one of the total and edit panes visible.
     */
    private void showState(int state) {
        if (state == state_edit) {
            paneTotal.setVisibility(View.GONE);
            paneEdit.setVisibility(View.VISIBLE);
        } else {
            paneTotal.setVisibility(View.VISIBLE);
            paneEdit.setVisibility(View.GONE);
        }
        this.state = state;
    }

    private void showCaculationPane() {
        showState(state_total);
    }

    private void showEditPane() {
        showState(state_edit);
    }

    public void reset() {
        showState(state_total);
    }

    /**
     * Requires cartV2PriceInfo to be non-null. For example, selectCount 3 gives the label "(3)"
     * and 0 gives an empty label; selectAll sets the select-all image.
     */
    public void render(CartsV2 data) {

        info1.getPiece(2).setText(data.cartV2PriceInfo.retailTotalAmount);
        info1.display();

        imgAllCheck.setSelected(data.selectAll);

        if (data.selectCount == 0) {
            goToComfirmOrder.getPiece(1).setText("");
        } else {
            goToComfirmOrder.getPiece(1).setText("(" + data.selectCount + ")");
        }
        goToComfirmOrder.display();
        // The last step picks the pane from the shared edit flag.
        render();
    }


    public interface Callback {
        void onCheckChanged(boolean check);//全选/取消模式

        void onDelCommonditysBtBash();

        void onAddFavByBash();

        void goToComfirmOrder();
    }


    public Callback callback;

    /**
     * Also called by itself when the title button is toggled, so the pane changes without
     * reloading the data.
     */
    public void render() {
        if (TabPage4_2.isEditState) {
            showEditPane();
        } else {
            showCaculationPane();
        }
    }
}
