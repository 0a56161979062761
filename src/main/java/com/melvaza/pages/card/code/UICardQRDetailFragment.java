/*
 * Shows the card's QR bitmap in a page that pops itself off the back stack when its root view is
 * tapped. The first image comes from the "img" argument. Each EventCardRefresh, delivered on the
 * main thread, sets the event's QR bitmap on the same view, and nothing here recycles either
 * bitmap.
 */
package com.melvaza.pages.card.code;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solleza.anxian.R;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FineEventAble
@Layout(R.layout.card_qr_detail_fragment)
public class UICardQRDetailFragment extends FineButterFragment {

    @BindView(R.id.detail_qr_image)
    ImageView detail_qr_image;



    @Override
    protected void onFinishedCreate() {
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        Bitmap img = getArguments().getParcelable("img");
        detail_qr_image.setImageBitmap(img);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(EventCardRefresh event) {
        detail_qr_image.setImageBitmap(event.imageQrImage);
    }
}
