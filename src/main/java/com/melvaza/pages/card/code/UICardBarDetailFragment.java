/*
 * Shows the card's barcode rotated a quarter turn in a page that pops itself off the back stack
 * when its root view is tapped. The bitmap and number come from the arguments at creation. Each
 * EventCardRefresh, delivered on the main thread, replaces them and redraws. Every redraw makes a
 * new rotated bitmap, recycling the previous one first, and the last one is recycled in onDestroy.
 */
package com.melvaza.pages.card.code;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@FineEventAble
@Layout(R.layout.card_bar_detail_fragment)
public class UICardBarDetailFragment extends FineButterFragment {

    String code;
    private Bitmap bar;
    /**
     * Owned by this page; only this copy is recycled, because bar is the bitmap the card page also
     * shows.
     */
    private Bitmap rotateImg;

    @BindView(R.id.detail_barcode)
    ImageView detail_bar_code;



    @Override
    protected void onFinishedCreate() {

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        Bundle arguments = getArguments();


        Bitmap img = arguments.getParcelable("img");
        String text = arguments.getString("text");

        // setBar only stores the values; the rotation below reads the stored bar.
        setBar(text, img);

        
        rotateImg = rotate(bar, 90);
        detail_bar_code.setImageBitmap(rotateImg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe(EventCardRefresh event) {
        LogUtils.d("receive  EventCardRefresh " + event.code);
        if(rotateImg != null && !rotateImg.isRecycled()){
            rotateImg.recycle();
        }
        setBar(event.code,event.imageBarcode);
        rotateImg = rotate(bar, 90);
        detail_bar_code.setImageBitmap(rotateImg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rotateImg != null && !rotateImg.isRecycled()){
            rotateImg.recycle();
        }
    }

    public void setBar(String code, Bitmap bar) {
        this.code = code;
        this.bar = bar;
    }

    /**
     * Returns null for 0 degrees, a null source or an OutOfMemoryError; at 90 degrees a 280 by 60
     * dp barcode comes out 60 by 280.
     */
    public static Bitmap rotate(Bitmap source, int degrees) {
        Bitmap rotated = null;
        if (degrees != 0 && source != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, (float) source.getWidth() / 2, (float) source.getHeight() / 2);
            try {
                rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                // Out of memory: null is returned
            }
        }
        return rotated;
    }

}
