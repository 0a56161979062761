package quick.adapter.helper;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the image at a path or URL into a view; the app registers one with ImageHandler.
 */
public interface ImageHandle {
    void display(Context context, ImageView view, String path);
}
