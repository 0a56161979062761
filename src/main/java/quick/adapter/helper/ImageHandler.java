package quick.adapter.helper;

import android.widget.ImageView;

/**
 * Holds the app's image loader for the adapters' setImageUrl. Without one, images stay as they are.
 */
public class ImageHandler {

    private static ImageHandle imageHandle;

    public static void setImageHandle(ImageHandle handle) {
        imageHandle = handle;
    }

    public static void display(ImageView view, String url) {
        if (imageHandle != null) {
            imageHandle.display(view.getContext(), view, url);
        }
    }
}
