/*
 * onCreateView returns an empty FrameLayout, and onActivityCreated reads the arguments and starts
 * an asynchronous render. onViewCreated later puts the rendered Weex view into that frame. The
 * frame exists before rendering starts because onCreateView runs before onActivityCreated.
 */
package com.torsaria;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

/**
 * Shows the Weex page named by the "bundleUrl" argument, rendered with the "options" map; the
 * instance's context is the host activity, which the app's modules use.
 */
public class WeexFragment extends Fragment implements IWXRenderListener {

    private FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(getActivity());
        return container;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must have been set with a "bundleUrl" string, and "options" must hold a
        // serializable Map<String, Object>.
        String bundleUrl = getArguments().getString("bundleUrl");
        WXSDKInstance instance = new WXSDKInstance(getActivity());
        // Registered before rendering starts, so the view callback cannot arrive without a
        // listener.
        instance.registerRenderListener(this);
        instance.renderByUrl(bundleUrl, bundleUrl, (Map<String, Object>) getArguments().getSerializable("options"), null);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Clears the frame first, so a repeated render replaces the earlier view instead of
        // stacking on it.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }
}
