/*
 * Loads images into ImageViews through Glide, from a path or URL string or from an IImg's image
 * URL. The static helpers take their context from the view, while the ImageHandle method uses the
 * context it is given.
 */
package fine.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melvaza.model.bean.IImg;

import quick.adapter.helper.ImageHandle;

public class FineBitmap implements ImageHandle {


    public static void display(ImageView imageView, String imgPath) {

        Glide.with(imageView.getContext()).load(imgPath).into(imageView);

    }

    public static void display(ImageView imageView, IImg img) {

        Glide.with(imageView.getContext()).load(img.getImgUrl()).into(imageView);

    }

    @Override
    public void display(Context context, ImageView iv, String path) {

        Glide.with(context).load(path).into(iv);

    }
}
