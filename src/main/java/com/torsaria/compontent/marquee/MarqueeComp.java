/*
 * Provides a Weex component that flips through Element titles in a MarqueeView. The host view and
 * its ComplexViewMF factory are created together in initComponentHostView, and both props use
 * them, so they must be set after it. The data prop supplies titles and starts flipping, while the
 * element prop sends any item click to that one element.
 */
package com.torsaria.compontent.marquee;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.melvaza.app.Director;
import com.melvaza.model.bean.Element;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.ArrayList;

public class MarqueeComp extends WXComponent<MarqueeView> {

    private MarqueeView mHost;
    private ComplexViewMF marqueeFactory;

    public MarqueeComp(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);

    }

    @Override
    protected MarqueeView initComponentHostView(@NonNull Context context) {
        mHost = new MarqueeView(context);

        marqueeFactory = new ComplexViewMF(getContext());

        return mHost;
    }

    @WXComponentProp(name = "data")
    public void data(ArrayList<Element> list) {
        LogUtils.d(list);
        // Keeps only each element's title, so an empty list gives the factory no items.
        ArrayList<String> data = new ArrayList<>();
        for (Element e:list) {
            data.add(e.title);
        }
        marqueeFactory.setData(data);
        // Each call attaches the factory again and restarts flipping after the new data is set.
        mHost.setMarqueeFactory(marqueeFactory);
        mHost.startFlipping();
    }

    @WXComponentProp(name = "element")
    public void element(final Element element) {
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<View, String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<View, String> holder) {
                // The holder is ignored, so tapping any item directs to the same element.
                Director.INSTANCE.directByElement(element);
            }
        });
    }
}
