/*
 * Help center screen: after the web fragment's base setup it loads a fixed help page into the
 * inherited web view. It also wires two buttons, one that dials the configured service phone
 * number and one that navigates to the feedback form.
 */
package com.melvaza.pages.help;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;

import fine.device.MyPhone;
import fine.fragment.anno.Layout;

import yi.web.BaseWebJsFragment;

@Layout(R.layout.help_center)
public class UIHelpCenterFragment extends BaseWebJsFragment {

    @Override
    protected void onFinishedCreate() {
        // Base setup runs first, before the inherited webview field is used on the next line.
        super.onFinishedCreate();
        webview.loadUrl("http://h5.shop.example/help//help.html");
        findViewById(R.id.takephone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPhone.dial(context, APPConfig.SJ_SERVER_PHONE);
            }
        });

        findViewById(R.id.liuyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through the shared Director, which opens the feedback form
                // fragment.
                Director.INSTANCE.directTo(SuggestionFragment.class);
            }
        });
    }

}
