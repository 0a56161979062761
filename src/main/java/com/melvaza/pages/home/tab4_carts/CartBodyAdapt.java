/*
 * Runs the cart list. The row view is itself a RecyclerView with a vertical linear layout, and a
 * SlimAdapter maps each data class to a row layout: the address pane, the free-shipping hint, the
 * promotion header, the invalid header, a spacer and the cart item. Each item row is bound from
 * stockState and the static TabPage4_2.isEditState. Its selection, quantity and delete actions go
 * to the Module2 given through setModule. Every listener reads module when it is clicked, so
 * setModule must be called before the user can tap a row.
 */
package com.melvaza.pages.home.tab4_carts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.dialog.ChangeNumDialog;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;

import fine.device.DeviceInfo;
import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;

import java.util.HashMap;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import quick.adapter.recycler.AdapterHelper;

public class CartBodyAdapt extends AdapterHelper {
    /**
     * Callers reach the list rows only through this adapter, which is attached to the RecyclerView
     * at the end of the constructor.
     */
    public final SlimAdapter slimAdapter;
    /**
     * Null until setModule is called, and used by every row action and every quantity callback.
     */
    private Module2 module;

    public CartBodyAdapt(View itemView) {
        super(itemView);
        // The root view of this helper must be a RecyclerView, otherwise this cast throws
        // ClassCastException.
        RecyclerView list = (RecyclerView) getView();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(mLayoutManager);

        // SlimAdapter picks each row's layout from the class of its data object, so a class with
        // no registration cannot appear in the list.
        slimAdapter = SlimAdapter
                .create()
                .register(R.layout.address_pane_change, new SlimInjector<AddressInfo>() {
                    @Override
                    public void onInject(AddressInfo data, IViewInjector injector, View itemView) {
                        // Built once for each row view, kept in its tag and reused whenever that
                        // view is bound again.
                        AddressPaneChange addressPaneChange = (AddressPaneChange) itemView.getTag();
                        if (addressPaneChange == null) {
                            addressPaneChange = new AddressPaneChange(itemView);
                            itemView.setTag(addressPaneChange);
                        }
                        addressPaneChange.renderAddressChange(data.data);
                    }
                })
                .register(R.layout.cart_coudan, new SlimInjector<CoudanInfo>() {
                    @Override
                    public void onInject(CoudanInfo data, IViewInjector injector, View itemView) {
                        // The hint text comes straight from CoudanInfo.value, and the click sends
                        // the user to the home index page.
                        injector.setText(R.id.freeTransferInfo, data.value);
                        injector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Director.INSTANCE.directToHomeIndex();
                            }
                        });
                    }
                })
                .register(R.layout.cart_item_list_head, new SlimInjector<PromoteInfo>() {
                    @Override
                    public void onInject(PromoteInfo data, IViewInjector injector, View itemView) {
                        injector.setText(R.id.info1,data.name);
                        injector.setText(R.id.info2,data.type);
                    }
                })
                .register(R.layout.cart_item_list_head_invalid, new SlimInjector<Invalid>() {
                    // The invalid-goods header needs no data and shows its layout unchanged.
                    @Override
                    public void onInject(Invalid data, IViewInjector injector, View itemView) {

                    }
                })
                .register(R.layout.dv_8dp, new SlimInjector<DvSpace>() {
                    @Override
                    public void onInject(DvSpace data, IViewInjector injector, View itemView) {
                        // Sets the spacer height in pixels from dpx, which is 8 dp by default. If
                        // the view has no layout params yet, its height is left as it is.
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = DeviceInfo.dp2px(data.dpx);
                            itemView.setLayoutParams(layoutParams);
                        }
                    }
                })
                .register(R.layout.cart_item_list_item, new SlimInjector<SimpleItem>() {
                    @Override
                    public void onInject(final SimpleItem data, final IViewInjector injector, View itemView) {
                        injector.setText(R.id.title, data.name);
                        injector.image(R.id.img, data.getImgUrl());
                        injector.setText(R.id.tv_num, "x" + data.number);
                        injector.setText(R.id.price_now, "￥" + data.displayPrice);
                        /**
                         * 库存状态即商品是否有效，库存状态：1=有货；2-负库存；3=下架
                         */
                        if (data.stockState == 1) {
                            // Only in-stock items show the selectable checker. Other states hide
                            // it and show checker2, which gets no listener here. Rows are reused,
                            // so a stockState other than 1, 2 or 3 keeps the visibility from
                            // whatever item the row showed before.
                            injector.gone(R.id.stockInfo);
                            injector.visible(R.id.checker);
                            injector.gone(R.id.checker2);
                            injector.selected(R.id.checker,data.isSelected());
                        } else if (data.stockState == 2) {
                            //没库存
                            injector.visible(R.id.stockInfo);
                            injector.setText(R.id.stockInfo, "无库存");
                            injector.gone(R.id.checker);
                            injector.visible(R.id.checker2);
                        } else if (data.stockState == 3) {
                            injector.visible(R.id.stockInfo);
                            injector.setText(R.id.stockInfo, "无效");
                            injector.gone(R.id.checker);
                            injector.visible(R.id.checker2);
                        }

                        //编辑模式和非编辑模式
                        if (TabPage4_2.isEditState) {
                            injector.gone(R.id.tv_num);
                            //设置数量选择器
                            if (data.stockState == 1) {
                                // In edit mode only in-stock items get the quantity selector. The
                                // plain count is hidden for all items.
                                injector.visible(R.id.quantityPane);
                            } else {
                                injector.gone(R.id.quantityPane);
                            }
                        } else {
                            injector.visible(R.id.tv_num);
                            injector.gone(R.id.quantityPane);
                        }
                        // The layout must contain a QuantityPane. Its callback and quantity are
                        // reset on every bind because the pane is reused across items, and each
                        // new ItemQuantityCallback holds the item for this row.
                        QuantityPane quantityPane = (QuantityPane) injector.findViewById(R.id.quantityPane);
                        quantityPane.setCallBack(new ItemQuantityCallback(data));
                        quantityPane.setQuantity(data.number);

                        // Shared by the image, title and price. Removed items (state 3) ignore
                        // taps. Items with a score above 0 open the detail page with a map holding
                        // isScoreItem "1" and the sn, and other items pass only the sn.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (data.stockState != 3) {

                                    if (data.score>0){
                                        HashMap<String, Object> aim_seria = new HashMap<>();
                                        aim_seria.put("isScoreItem","1");
                                        aim_seria.put("sn", data.sn);
                                        Director.INSTANCE.directTo(UIItemDetailFragment.class, aim_seria);

                                    }else {
                                        Director.INSTANCE.directTo(UIItemDetailFragment.class, data.sn);
                                    }

                                }
                            }
                        };
                        injector.setOnClickListener(R.id.img, clickListener);
                        injector.setOnClickListener(R.id.title, clickListener);
                        injector.setOnClickListener(R.id.price_now, clickListener);

                        // Sends the item to Module2, which flips its selected state on the server
                        // and refreshes the cart.
                        injector.setOnClickListener(R.id.checker, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                module.selectOrCancel(data);
                            }
                        });

                        // A long press on the whole row asks for confirmation, and the first
                        // button deletes the item. Returning false reports the long press as not
                        // consumed.
                        injector.getView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                v.invalidate();
                                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                                twoBtnHorizonDialog.setTitle("是否删除该商品 ?");
                                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                    @Override
                                    public void onClick1(View v) {
                                        module.deleteSingle(data);
                                    }
                                });
                                twoBtnHorizonDialog.show();
                                return false;
                            }
                        });
                    }
                }).attachTo(list);
    }


    /**
     * Must be called before any row action runs, because every listener uses module without a null
     * check.
     */
    public void setModule(Module2 module) {
        this.module = module;
    }

    /**
     * The only field is the spacer height in dp, which the spacer injector converts to pixels.
     */
    static class DvSpace {
        public float dpx = 8;
    }

    public static class Invalid {
    }

    public static class TotalInfo {
        public String info1;
    }

    public static class CoudanInfo {
        public String value;
    }

    public static class PromoteInfo {
        public String name;
        public String type;
    }

    /**
     * Wraps an Address for the address pane row, which passes it to
     * AddressPaneChange.renderAddressChange.
     */
    public static class AddressInfo {
        public Address data;
    }

    /**
     * 购物车
     */
    class ItemQuantityCallback implements QuantityPane_API.CallBack {
        /**
         * This item's number is changed here before Module2.updateNum sends it, so the local value
         * changes even if the request fails.
         */
        SimpleItem simpleItem;

        /**
         * As an inner class, it reaches the outer module and getContext directly.
         */
        public ItemQuantityCallback(SimpleItem data) {
            simpleItem = data;
        }

        @Override
        public void onAddClicked(QuantityPane quantityPane, View view, int quantity) {
            // quantity is the count before the click, so a pane showing 3 sends 4.
            simpleItem.number = quantity + 1;
            module.updateNum(simpleItem);
        }

        @Override
        public void onDelClicked(QuantityPane quantityPane, View view, int quantity) {
            // Decreasing from 1 asks whether to delete the item instead of sending 0. A quantity
            // of 0 or below does nothing.
            if (quantity == 1) {
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(getContext());
                twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
                twoBtnHorizonDialog.setTitle("是否删除该商品？");
                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        module.deleteSingle(simpleItem);
                    }
                });
                twoBtnHorizonDialog.show();

            } else if (quantity > 1) {
                // For example, a quantity of 3 sends 2.
                simpleItem.number = quantity - 1;
                module.updateNum(simpleItem);
            }
        }

        @Override
        public void onCountTvClicked(QuantityPane quantityPane, final TextView textView, final int quantity) {
            // The dialog is given the item and returns the entered number through getNumber when
            // its first button is clicked.
            final ChangeNumDialog changeNumDialog = new ChangeNumDialog(getContext());
            changeNumDialog.simpleItem = simpleItem;
            changeNumDialog.setDialogClickAdapter(new DialogClickAdapter() {
                @Override
                public void onClick1(View v) {
                    int number = changeNumDialog.getNumber();
                    // An unchanged number sends nothing, and 0 is raised to 1. With a quantity of
                    // 2, entering 0 sends 1. With a quantity of 1, entering 0 also sends 1,
                    // because 0 differs from 1 before it is raised.
                    if (number != quantity) {
                        if (number == 0) {
                            number = 1;
                        }
                        simpleItem.number = number;
                        module.updateNum(simpleItem);
                    }
                }
            });
            changeNumDialog.show();
        }
    }
}
