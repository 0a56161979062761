/*
 * Callback that loads the image at path into the given ImageView.
 */
package net.idik.lib.slimadapter.viewinjector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageHandle {

    /**
     * 显示图片
     */
    public void display(Context context, ImageView view,String path);
}
