// Stand-in for ShareSDK's OnekeyShare. The share services are not here: show hands the title, text and
// URL to Android's own share sheet (an ACTION_SEND chooser), whatever platform was asked for.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The share sheet takes text only: the image is left out. */
    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The user picks the app in the share sheet. */
    public void setPlatform(String platform) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text == null ? url : text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
