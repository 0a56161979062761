/*
 * Drives the product page's bottom bar: a favorite toggle and a shortcut to the cart. render wires
 * both buttons for the given product. A favorite tap posts to the collection endpoint while
 * iShowProgress swaps the heart icon for a loading indicator, and the response code then sets the
 * icon's selected state. The fragment also calls setFav directly with the server's is-collected
 * answer.
 */
package com.melvaza.pages.product.item_detail;

import android.view.View;
import android.widget.ImageView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.pages.home.tab4_carts.TabPage4_2;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.toast.MyToast;

import java.util.HashMap;

import org.inject.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;
import quick.statusview.IShowProgress;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

@BindAdapter(R.layout.good_bottom_bar)
public class AdapteBottombar extends AdapterHelper {

    /**
     * Handed to ComposeHelper as the progress hook for the favorite request, so loading shows on
     * the favorite button itself through setFavLoading.
     */
    IShowProgress iShowProgress = new IShowProgress() {
        @Override
        public void showLoadingView() {
            setFavLoading(true);
        }

        @Override
        public void cancelLoadingView() {
            setFavLoading(false);

        }
    };

    /**
     * The spinner and the icon are mutually exclusive: exactly one of the two is visible.
     */
    public void setFavLoading(boolean loading) {
        setVisible(R.id.ic_fav_loading, loading);
        setVisible(R.id.ic_fav_btn, !loading);

    }

    /**
     * Changes only the selected flag, not visibility.
     */
    public void setFav(boolean fav) {
        ic_fav_btn.setSelected(fav);

    }

    private final ImageView ic_fav_btn;

    public AdapteBottombar(View itemView) {
        super(itemView);
        ic_fav_btn = getView(R.id.ic_fav_btn);
        setVisible(R.id.ic_fav_loading, false);

    }

    /**
     * Listeners are replaced on every call. The final detail is captured, so a favorite tap posts
     * the id of the most recently rendered product.
     */
    public void render(final CommodityDetail detail, StatusViewHelper viewHelp) {
        setOnClickListener(R.id.pane_fav, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postCollection(detail.erpGoodsId);
            }
        });
        setOnClickListener(R.id.pane_show_cart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Director.INSTANCE.directTo(TabPage4_2.class);
            }
        });
    }

    private void postCollection(String id) {
        HashMap<String, Object> params = new HashMap();
        params.put("id", id);
        // One endpoint both adds and removes, and the response code reports which happened.
        ApiClient.getUserApi().collectionsAddItem(params)
                .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(iShowProgress, true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean resp) {
                        // Code 1 marks the item favorited and code 2 clears it. Any other code
                        // leaves the icon unchanged. The server message is toasted in every case.
                        if (resp.code == 1) {//添加成功
                            setFav(true);
                        } else if (resp.code == 2) {//删除成功
                            setFav(false);
                        }
                        MyToast.show(resp.getMessage());
                    }
                }, Action2Error.<Throwable>None());
    }


}
