// Stand-in for lib_zxing's CaptureFragment. The camera is a device: the fragment shows the layout the app
// gives it, and the scanner hands it frames through decodeFrame, whose code goes to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CaptureFragment extends Fragment {
    /** The scanner's frame over the preview. */
    public View viewfinderView;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean paused;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
        viewfinderView = new View(view.getContext());
        view.addView(viewfinderView, 1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * A camera frame: its code goes to the callback, and later frames wait until the fragment resumes, as the camera asks for
     * none after a code; onAnalyzeFailed when it holds none; ignored while paused.
     */
    public void decodeFrame(Bitmap frame) {
        if (paused || analyzeCallback == null) {
            return;
        }
        String result = CodeUtils.decode(frame);
        if (result == null) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            paused = true;
            analyzeCallback.onAnalyzeSuccess(frame, result);
        }
    }
}
