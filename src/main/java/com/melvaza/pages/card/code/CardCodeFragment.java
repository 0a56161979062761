/*
 * Shows the user's card number as a barcode and a QR code, keeps them current while the page is in
 * front, and opens a larger detail page when either image is tapped. Module.loadVirtualCard
 * fetches the card through ApiClient and encodes its number into two bitmaps on an io thread. On
 * the main thread it sets them on the image views and stores them in mCardRefresh, which the tap
 * handlers pass to the detail pages. Each successful load schedules the next one after the card's
 * interval. onPause cancels that and restores screen brightness, and onResume loads again and
 * raises it.
 */
package com.melvaza.pages.card.code;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.WeexConfig;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.card.Card;
import com.melvaza.views.adapter.card.AdaptRefreshPane;
import com.torsaria.WeexFragment;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;

import fine.device.LightnessControl;
import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import quick.statusview.IShowStatesView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Layout(R.layout.card_code_fragment)
@FineEventAble
public class CardCodeFragment extends FineButterFragment {
    /**
     * Package-private so the binder in this package can assign them and set them back to null on
     * unbind.
     */
    @BindView(R.id.qr_image)
    ImageView qr_image;
    @BindView(R.id.bar_img)
    ImageView bar_img;
    @BindView(R.id.titlebar)
    SuperTitlebar superTitlebar;

    /**
     * Brightness read in onResume before raising it, written back in onPause.
     */
    private int lastLightness;
    /**
     * Built once per fragment with pixel sizes from EncoderFactory; the load uses both on an io
     * thread.
     */
    Encoder barEncoder = EncoderFactory.buildBarEncoder();
    Encoder qrEncoder = EncoderFactory.buildQREncoder();
    /**
     * Taken from the activity in onFinishedCreate; the detail pages are looked up in it by their
     * class simple names.
     */
    private FragmentManager supportFragmentManager;

    Module module = new Module();

    /**
     * Does nothing until a load has finished, because mCardRefresh stays null until then; the
     * detail page reads the bitmap under "img".
     */
    @OnClick(R.id.qr_image)
    public void qr_image() {
        if (module.mCardRefresh != null) {
            UICardQRDetailFragment qr_detail = new UICardQRDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("img", module.mCardRefresh.imageQrImage);
            switchNewFragment(R.id.contentView, qr_detail, bundle);
        }
    }

    @OnClick(R.id.bar_img)
    public void bar_img() {
        if (module.mCardRefresh != null) {
            UICardBarDetailFragment bar_detail = new UICardBarDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("img", module.mCardRefresh.imageBarcode);
            // Only the bar page also receives the card number, under "text".
            bundle.putString("text", module.mCardRefresh.code);
            switchNewFragment(R.id.contentView, bar_detail, bundle);
        }

    }


    @Override
    protected void onFinishedCreate() {
        // Starts on the content view; a 401 during a load later swaps in the login prompt.
        iShowStatesView.showContentView();
        adaptRefreshPane = new AdaptRefreshPane(findViewById(R.id.refreshLayout));
        supportFragmentManager = getActivity().getSupportFragmentManager();

        // A tap on the refresh pane reloads the card, which also restarts the timed refresh.
        adaptRefreshPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.loadVirtualCard();
            }
        });

        Bundle args = new Bundle();
        args.putString("bundleUrl", WeexConfig.cardcode);
        // Embeds a WeexFragment in weexcontainer, pointed at the WeexConfig.cardcode bundle URL.
        addNewFragment(R.id.weexcontainer, new WeexFragment(), args);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every return to the front, since onPause cancelled the timed reload.
        module.loadVirtualCard();
        // Remember the current brightness and raise it to at least 180 while the codes are shown
        lastLightness = LightnessControl.GetLightness(context);
        // For example, a reading of 120 becomes 180, while 200 is left alone; either way the
        // reading is what onPause restores.
        if (lastLightness < 180) {
            LightnessControl.SetLightness(context, 180);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LightnessControl.SetLightness(context, lastLightness);
        // Removes only the pending reload; a request already in flight still finishes, and its
        // isResumed check then keeps it from scheduling another.
        module.cancel();
    }

    /**
     * Returns true and pops the back stack once when either detail page is found by tag, so back
     * closes that page rather than this one; otherwise returns false.
     */
    @Override
    public boolean onBackPressed() {

        String bar = UICardBarDetailFragment.class.getSimpleName();
        String qr = UICardQRDetailFragment.class.getSimpleName();

        Fragment qrF = supportFragmentManager.findFragmentByTag(qr);
        Fragment barF = supportFragmentManager.findFragmentByTag(bar);
        boolean intercept = false;
        if (qrF != null || barF != null) {
            intercept = true;
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }

        return intercept;
    }


    AdaptRefreshPane adaptRefreshPane;
    /**
     * Toggles contentView and unloginView in opposite directions, so after either show call
     * exactly one of them is visible.
     */
    IShowStatesView iShowStatesView = new IShowStatesView() {
        @Override
        public void showErrorView() {

        }

        @Override
        public void showContentView() {
            findViewById(R.id.contentView).setVisibility(View.VISIBLE);
            findViewById(R.id.unloginView).setVisibility(View.GONE);
        }

        @Override
        public void showEmptyView() {

        }

        @Override
        public void showUnloginView() {
            findViewById(R.id.unloginView).setVisibility(View.VISIBLE);
            findViewById(R.id.contentView).setVisibility(View.GONE);
            // The listener is set again on each call, replacing the earlier one on the same
            // button.
            findViewById(R.id.unloginView).findViewById(R.id.go_login)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Director.INSTANCE.directToLogin();
                        }
                    });
        }
    };

    @Override
    public void onLoadData() {
        // Same load as onResume; the cancel at its start keeps at most one reload pending.
        module.loadVirtualCard();
    }

    class Module {


        /**
         * Created inside the main-thread block of the first successful load, so it posts to the
         * main looper.
         */
        Handler refreshHandler;

        /**
         * Posted after each successful load; removing it in cancel is what stops the periodic
         * reload.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CardCodeFragment.this.module.loadVirtualCard();
            }
        };

        /**
         * Latest encoded card; null until the first load succeeds, which the tap handlers check.
         */
        EventCardRefresh mCardRefresh;


        public void loadVirtualCard() {
            // Clears any scheduled reload first so repeated calls do not stack timers.
            cancel();
            final IShowProgressImpl iShowProgress = new IShowProgressImpl(context);
            iShowProgress.showLoadingView();

            ApiClient
                    .getUserApi()
                    .card()
                    .compose(ComposeHelper.responseWithDialogAndMsg(null, new OnDataFail() {
                        @Override
                        public void onErr401(Throwable throwable) {
                            super.onErr401(throwable);
                            iShowStatesView.showUnloginView();
                            iShowProgress.cancelLoadingView();
                        }

                        @Override
                        public void onErrCode(ResponseMessage<?> msg) {
                            iShowProgress.cancelLoadingView();
                        }

                        @Override
                        public <T extends BaseBean> void onException(Throwable throwable) {
                            iShowProgress.cancelLoadingView();
                        }
                    }))
                    .subscribe(new Action1<Card>() {
                        @Override
                        public void call(final Card card) {

                            LogUtils.d("card");

                            // Encode the card number into barcode and QR bitmaps off the main thread
                            Observable.just(card.cardNum)
                                    .observeOn(Schedulers.io())
                                    .map(new Func1<String, EventCardRefresh>() {
                                        @Override
                                        public EventCardRefresh call(String s) {

                                            EventCardRefresh eventCardRefresh = new EventCardRefresh();
                                            // Reads card.cardNum from the enclosing callback, the
                                            // same value as s.
                                            eventCardRefresh.code = card.cardNum;
                                            Bitmap bitmap = barEncoder.encodeBar(card.cardNum);
                                            Bitmap qrImage = qrEncoder.encodeQr(card.cardNum);
                                            eventCardRefresh.imageQrImage = qrImage;
                                            eventCardRefresh.imageBarcode = bitmap;
                                            return eventCardRefresh;
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<EventCardRefresh>() {
                                        @Override
                                        public void call(final EventCardRefresh eventCardRefresh) {
                                            // A page closed during the load shows nothing.
                                            if (!isAdded()) {
                                                return;
                                            }
                                            bar_img.setImageBitmap(eventCardRefresh.imageBarcode);
                                            qr_image.setImageBitmap(eventCardRefresh.imageQrImage);

                                            iShowStatesView.showContentView();
                                            iShowProgress.cancelLoadingView();


                                            // The observer already runs on the main thread, where
                                            // runOnUiThread executes the block at once.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mCardRefresh = eventCardRefresh;

                                                    String bar = UICardBarDetailFragment.class.getSimpleName();
                                                    String qr = UICardQRDetailFragment.class.getSimpleName();

                                                    Fragment qrF = supportFragmentManager.findFragmentByTag(qr);
                                                    Fragment barF = supportFragmentManager.findFragmentByTag(bar);

                                                    // An event is posted only when a detail page is
                                                    // present; with both present, the same event is
                                                    // posted twice.
                                                    if (qrF != null) {
                                                        FineEvent.post(eventCardRefresh);
                                                    }
                                                    if (barF != null) {
                                                        FineEvent.post(eventCardRefresh);
                                                    }

                                                    if (refreshHandler == null) {
                                                        refreshHandler = new Handler();
                                                    }
                                                    // Schedule the next refresh after the card's interval in seconds,
                                                    // unless the page was paused meanwhile; onResume loads again.
                                                    if (isResumed()) {
                                                        // With an interval of 30, the delay is 30 * 1000 =
                                                        // 30000 ms.
                                                        refreshHandler.postDelayed(runnable, card.interval * 1000);
                                                    }

                                                    // Marks the pull-to-refresh pane done once the codes
                                                    // are shown.
                                                    adaptRefreshPane.renderSuccess();
                                                }
                                            });


                                        }
                                    });

                        }
                    });
        }

        /**
         * Removes only the queued runnable; it does not unsubscribe a request already under way.
         */
        private void cancel() {
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(runnable);
            }
        }
    }


}
