/*
 * Sets up a web page screen once the fragment's views exist: it configures the web view, adds a
 * back button to the title bar, and drives a progress bar. The chrome client blanks the title when
 * a page title arrives and shows the stored, trimmed title only once progress reaches 100. Every
 * link loads in the same view, and the back key goes back through the view's history when it can.
 */
package yi.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solleza.anxian.R;

import fine.fragment.FineButterFragment;

import yi.widgets.titlebar.WebTitleBarAdapter;

public class BaseWebJsFragment extends FineButterFragment {

    protected WebView webview;
    protected WebTitleBarAdapter titleBarAdapter;
    protected ProgressBar progressBar;

    protected String webTitle;

    @Override
    protected void onFinishedCreate(){
        webview= (WebView) findViewById(R.id.webView);
        WebViewHelper.setWebSettings(webview);
        titleBarAdapter = new WebTitleBarAdapter(findViewById(R.id.titlebar));
        titleBarAdapter.makeBackBtn();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                webTitle = WebViewHelper.getWebTitle(title);
                titleBarAdapter.setTitle("");
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // The loaded page's trimmed title goes into the bar.
                    titleBarAdapter.setTitle(webTitle);
                    // More than one history entry means there is a page to go back to, so the
                    // close icon is offered.
                    if (webview.copyBackForwardList().getSize() > 1) {
                        titleBarAdapter.showIconClose();
                    }
                } else {
                    // The bar is hidden after each finished load, so a new navigation has to show
                    // it again.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            private long pageStartTime;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The start time is in milliseconds and is subtracted in onPageFinished to get the
                // load duration.
                pageStartTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                long pageFinishTime = System.currentTimeMillis();
                long loadDuration = pageFinishTime-pageStartTime;
            }

            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the URL was handled; loading it here keeps
                // navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public boolean onBackPressed() {
        // Returns true when the page went back, and false when there is no earlier page, which
        // leaves the back press to the caller.
        return WebViewHelper.onBackPressed(webview);
    }
}
