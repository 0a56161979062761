/*
 * Shows the product's rich-text description in a WebView on the second page of the detail screen.
 * init must run first to configure the WebView, its progress bar and the back button. render then
 * strips inline style attributes from the introduction off the main thread and wraps the result in
 * the head.html asset plus closing tags. The finished page is loaded back on the main thread. Only
 * the first render call per instance does anything, guarded by hasLoadData.
 */
package com.melvaza.pages.product.item_detail;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.apkfuns.logutils.LogUtils;
import com.zallavex.lesscode.core.other.ViewThrottleClickListener;
import com.solleza.anxian.R;
import com.melvaza.model.bean.commodity.CommodityDetail;

import fine.app.AssetModule;
import fine.fragment.anno.Layout;
import fine.log.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import quick.adapter.recycler.AdapterHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 图文详情
 */
@Layout(R.layout.good_detail_webview)
public class AdapteBottom extends AdapterHelper
{

    /**
     * Last HTML page built by render, kept after the subscriber runs.
     */
    private String mDecription;

    public AdapteBottom(View itemView)
    {
        super(itemView);
    }

    public void init()
    {
        WebView webView = getView(R.id.detail_pane1);
        WebSettings webSettings = webView.getSettings();
        // Single-column layout, wide viewport and overview mode fit desktop-width description HTML
        // to the screen. Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);//优先使用wide viewport
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        final ProgressBar progressBar = getView(R.id.progressBar);

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                LogUtil.d("onProgressChanged newProgress  " + newProgress);
                // Hides the bar when loading completes. While loading, it only switches INVISIBLE
                // to VISIBLE, so a bar that went GONE after an earlier finished load stays hidden.
                if (newProgress == 100)
                {
                    progressBar.setVisibility(View.GONE);
                }
                else
                {
                    if (View.INVISIBLE == progressBar.getVisibility())
                    {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        // Back closes the whole hosting activity, not just this page.
        setOnClickListener(R.id.btn_back2, new ViewThrottleClickListener()
        {
            @Override
            public void throttleClick(View view)
            {
                getActivity().finish();
            }
        });
    }

    /**
     * Set before the pipeline starts, so later drags to the second page reuse the first call's
     * result instead of loading again.
     */
    boolean hasLoadData = false;
    public void render(CommodityDetail detail)
    {
        if (!hasLoadData)
        {
            hasLoadData = true;

            // just emits on the calling thread. observeOn then moves the filter and map onto the
            // computation scheduler, so the regex work and asset reading stay off the UI thread.
            Observable.just(detail.introduction)
                    .observeOn(Schedulers.computation())
                    .filter(new Func1<String, Boolean>()
                    {
                        @Override
                        public Boolean call(String introduction)
                        {
                            // A null or empty introduction is dropped here, so nothing downstream
                            // runs and the WebView is not loaded.
                            return !TextUtils.isEmpty(detail.introduction);
                        }
                    })
                    .map(new Func1<String, String>()
                    {
                        @Override
                        public String call(String s)
                        {
                            // Lazily matches style="…" up to the next quote, ignoring case. For
                            // example, <p style="color:red">x</p> becomes <p >x</p>.
                            Pattern stylePattern = Pattern.compile("style=\".+?\\\"", Pattern.CASE_INSENSITIVE);
                            String str_content = stylePattern.matcher(detail.introduction).replaceAll("");

                            // The asset supplies the start of the document, and the closing body
                            // and html tags appended below complete it around the description.
                            StringBuffer content = AssetModule.getText("head.html");
                            content.append(str_content);
                            content.append("</body></html>");
                            return content.toString();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>()
                    {
                        @Override
                        public void call(String decription)
                        {
                            LogUtils.d(decription);
                            mDecription = decription;
                            if (TextUtils.isEmpty(mDecription))
                            {
                                setVisible(R.id.nocontent, true);
                                setVisible(R.id.detail_pane1, false);
                            }
                            else
                            {
                                WebView webView = getView(R.id.detail_pane1);
                                // Base64 with NO_WRAP hands loadData the UTF-8 bytes unchanged.
                                // Characters such as # or % in the HTML are then not read as URL
                                // syntax, and non-ASCII text keeps its encoding.
                                webView.loadData(Base64.encodeToString(mDecription.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=UTF-8", "base64");
                                setVisible(R.id.nocontent, false);
                                setVisible(R.id.detail_pane1, true);
                            }
                        }
                    });
        }
    }
}
