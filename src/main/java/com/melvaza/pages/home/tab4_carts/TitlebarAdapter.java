/*
 * Controls the cart title bar: a fixed title, a back button shown only outside MainTabUI, and one
 * right button that alternates between edit (state 1) and finish (state 2). Each click flips the
 * static TabPage4_2.isEditState flag, then calls the optional callback so the page can redraw.
 */
package com.melvaza.pages.home.tab4_carts;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavex.lesscode.core.other.ViewThrottleClickListener;
import com.solleza.anxian.R;
import com.melvaza.pages.app_start.main.MainTabUI;

import quick.adapter.recycler.AdapterHelper;
import quick.widget.IButton;

import yi.widgets.adapter.MultiEventButtonAdapter;

public class TitlebarAdapter extends AdapterHelper {

    ImageView btnBack = getView(R.id.btn_back);
    TextView title = getView(R.id.title);
    IButton rightText1 = getView(R.id.right_text1);

    private MultiEventButtonAdapter rightBtn = new MultiEventButtonAdapter(rightText1);


    public TitlebarAdapter(View itemView) {
        super(itemView);
        title.setText("购物车");


        rightBtn = new MultiEventButtonAdapter(rightText1);

        // In state 1 a click moves to state 2 and sets edit mode on before the callback fires; the
        // state 2 handler reverses both.
        rightBtn.addState(1, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText1.setText("完成");
                rightText1.setVisibility(View.VISIBLE);
                rightBtn.setState(2);
                TabPage4_2.isEditState = true;

                if (callback != null) {
                    callback.callback();
                }
            }
        });
        rightBtn.addState(2, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightText1.setText("编辑");
                rightText1.setVisibility(View.VISIBLE);
                rightBtn.setState(1);
                TabPage4_2.isEditState = false;

                if (callback != null) {
                    callback.callback();
                }
            }
        });

        // Putting the button into finish state and then hiding it means it stays invisible until
        // refreshCarts shows it for a non-empty cart.
        showFinish();
        hideRightBtn();



        // When hosted in another activity, back finishes that activity, and the shared flag is
        // reset so this cart page starts out of edit mode.
        if (getActivity() instanceof MainTabUI) {
            btnBack.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(new ViewThrottleClickListener() {
                @Override
                public void throttleClick(View v) {
                    getActivity().finish();
                }
            });

            TabPage4_2.isEditState = false;//重置编辑状态
        }


    }

    /**
     * Assigned by TabPage4_2; it is null-checked before each call, so clicks before it is assigned
     * only change state.
     */
    Callback callback;

    public void hideRightBtn() {
        rightBtn.gone();
    }

    /**
     * @param isShowEdit true显示编辑
     */
    public void showEdit(boolean isShowEdit) {
        rightBtn.show();
        if (isShowEdit) {
            rightBtn.setState(1);
        } else {
            rightBtn.setState(2);
        }
    }

    /**
     * 是否显示返回按钮
     */
    public void showbackBtn(boolean isShowbackBtn) {
        // The click casts the context to Activity, so this requires the adapter to sit inside an
        // Activity.
        if (isShowbackBtn) {
            btnBack.setVisibility(View.VISIBLE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        } else {
            btnBack.setVisibility(View.GONE);
        }
    }


    public void showFinish() {
        showEdit(false);
    }

    public void showEdit() {
        showEdit(true);
    }


    public static interface Callback {
        void callback();
    }
}
