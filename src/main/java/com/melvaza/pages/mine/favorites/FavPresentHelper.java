/*
 * Binds one favorited product to a list row and wires the row's three gestures. The purchase
 * button adds the item to the cart through viewEngine. A long press asks in a dialog whether to
 * drop the favorite and then sends the request. A plain tap opens the item detail page by the
 * item's sn. The owner must set viewEngine before any tap, and may set a FavCallback that is told
 * to remove the row when the server answers with code 2; listeners read obj when clicked, so they
 * act on the item bound at that moment.
 */
package com.melvaza.pages.mine.favorites;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.toast.MyToast;

import java.util.HashMap;

import quick.adapter.recycler.QuickAdaptHelper;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

public class FavPresentHelper extends QuickAdaptHelper<SimpleItem> {
    public StatusViewHelper viewEngine;
    FavCallback callback;

    public void setCallback(FavCallback callback) {
        this.callback = callback;
    }

    public FavPresentHelper(View itemView) {
        super(itemView);
        setOnClickListener(R.id.purchas, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SjHttpUtil.addToCart(obj.erpGoodsId, "1", "1", viewEngine);
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.invalidate();

                TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(getContext());
                dialog.setTitle("是否取消收藏？");

                dialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("id", obj.erpGoodsId);
                        ApiClient.getUserApi().collectionsAddItem(param)
                                .compose(ComposeHelper.doWithDialogAndMsg(viewEngine, true))
                                .subscribe(new Action1<BaseBean>() {
                                    @Override
                                    public void call(BaseBean dataBeanApiResult) {
                                        MyToast.show(dataBeanApiResult.getMessage());
                                        // Only code 2 removes the row; any other code just shows
                                        // the server message, and a null callback leaves the list
                                        // unchanged.
                                        if (dataBeanApiResult.code == 2 && callback != null) {
                                            callback.collectionsRemoveItem(obj);
                                        }
                                    }
                                }, Action2Error.None());
                    }
                });
                dialog.show();

                // Returning true marks the long press consumed, so Android does not also deliver
                // the tap that would open the detail page.
                return true;
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(UIItemDetailFragment.class, obj.sn);
            }
        });
    }

    @Override
    public void render(SimpleItem data, int position) {
        setImageUrl(R.id.img, data.getImgUrl());
        setText(R.id.name, data.name);
        // Prices are shown as the raw pn and po values behind a yuan sign with no formatting, e.g.
        // a pn of 12 shows as ￥12.
        setText(R.id.price_now, "￥"+data.pn);
        setText(R.id.price_old, "￥" + data.po);

    }

    /**
     * Implemented by the list owner, which receives the same bound item object after a removal
     * answered with code 2.
     */
    public interface FavCallback {
        void collectionsRemoveItem(SimpleItem obj);
    }
}
