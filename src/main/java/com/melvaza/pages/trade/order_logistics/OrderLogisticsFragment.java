/*
 * Shows the tracking timeline for one order passed in as the page's serializable argument.
 * onFinishedCreate fills the order summary and status text, builds a row adapter, then calls
 * onLoadData. onLoadData requests tracking entries for order.orderId and attaches the filled
 * adapter to an AdapterLinearLayout. Each row uses a three-piece BabushkaText that is built once
 * per view in getAdapterHelper and refilled in convert. The first entry is highlighted, and
 * connector lines are hidden at the ends of the timeline.
 */
package com.melvaza.pages.trade.order_logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.logistics.Logistics;
import com.melvaza.model.bean.logistics.LogisticsResp;
import com.melvaza.model.bean.order.Order;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import rx.functions.Action1;

import yi.widgets.widgets.AdapterLinearLayout;

@FineEventAble
@Layout(R.layout.order_logistics_ui)
public class OrderLogisticsFragment extends FineFragment {


    @Bind(R.id.order_info)
    TextView order_info;
    @Bind(R.id.status)
    TextView status;

    @Bind(R.id.adapterLinearLayout)
    AdapterLinearLayout adapterLinearLayout;

    private RecyclerAdapter<Logistics> adapter;
    private Order order;
    /**
     * Index of the last entry in the latest response; an empty list gives -1.
     */
    private int mIndex;


    @Override
    protected void onFinishedCreate() {


        // The page must be opened with an Order argument; this cast and every later use of order
        // depend on it.
        order = (Order) getAimSerializable();
        // Content stays hidden until the tracking response arrives, when onLoadData shows it.
        statusViewHelp.hideContentView();


        order_info.setText(order.getInfo());
        status.setText(order.orderStatusName);

        adapter = new RecyclerAdapter<Logistics>(context, R.layout.logistics_time_line) {
            @Override
            public AdapterHelper getAdapterHelper(View contentView) {
                // Pieces are added in a fixed order: index 0 holds the message, index 1 a line
                // break, and index 2 the time. convert reads pieces 0 and 2 by these indexes, so
                // this order must not change.
                AdapterHelper adapterHelper = super.getAdapterHelper(contentView);
                BabushkaText info1 = adapterHelper.getView(com.yi.vuxlibrary.R.id.info1);
                Piece first = new Piece.Builder("")
                        .textColor(Theme.FONT_COLOR3)
                        .textSizeRelative(1)
                        .build();
                info1.addPiece(first);

                Piece line = new Piece.Builder("\n")
                        .build();
                info1.addPiece(line);


                Piece second = new Piece.Builder("")
                        .textColor(Theme.FONT_COLOR2)
                        .textSizeRelative(.95f)
                        .build();
                info1.addPiece(second);
                info1.display();
                return adapterHelper;
            }


            @Override
            protected void convert(AdapterHelper helper, Logistics item, int position) {
                BabushkaText info1 = helper.getView(com.yi.vuxlibrary.R.id.info1);
                ImageView imgCircle = helper.getView(R.id.img_circle);
                info1.getPiece(0).setText(item.message);
                info1.getPiece(2).setText(item.time);


                // Entry 0 gets a fixed highlight colour and a selected circle, and every other
                // entry gets FONT_COLOR2 and an unselected circle. display() follows each colour
                // change so the text is redrawn with the new colours.
                if (position == 0) {
                    info1.getPiece(0).setTextColor(0xFF6DBB5A);
                    info1.getPiece(2).setTextColor(0xFF6DBB5A);
                    info1.display();
                    imgCircle.setSelected(true);
                } else {
                    info1.getPiece(0).setTextColor(Theme.FONT_COLOR2);
                    info1.getPiece(2).setTextColor(Theme.FONT_COLOR2);
                    info1.display();
                    imgCircle.setSelected(false);
                }

                // With a single entry, all three lines are hidden. Otherwise the first entry hides
                // top_line and line_bottom, the last hides bottom_line, and middle entries show
                // all three. Example with 3 entries: position 0 has no top line, position 1 shows
                // every line, and position 2 has no bottom_line.
                if (adapter.getItemCount() == 1) {
                    helper.setVisible(R.id.top_line, false);
                    helper.setVisible(R.id.bottom_line, false);
                    helper.setVisible(R.id.line_bottom, false);

                } else {
                    if (position == 0) {
                        helper.setVisible(R.id.line_bottom, false);
                        helper.setVisible(R.id.top_line, false);
                    } else if (position == getItemCount() - 1) {
                        helper.setVisible(R.id.bottom_line, false);
                    } else {
                        helper.setVisible(R.id.top_line, true);
                        helper.setVisible(R.id.bottom_line, true);
                        helper.setVisible(R.id.line_bottom, true);
                    }
                }

            }
        };

        // Runs after the adapter is built, because the success callback fills it.
        onLoadData();

    }


    @Override
    public void onLoadData() {
        // Requests the tracking entries for this order, with progress and messages handled through
        // statusViewHelp.
        OrderClient.getApi()
                .track(order.orderId)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<LogisticsResp>() {
                    @Override
                    public void call(LogisticsResp baseBean) {
                        statusViewHelp.showContentView();
                        adapter.setData(baseBean.data);
                        // The adapter is attached after setData, so the layout is built from the
                        // complete list.
                        adapterLinearLayout.setAdapter(adapter);
                        mIndex = baseBean.data.size() - 1;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // Logout closes this page.
        event.killCurrentPage(context);
    }


}
