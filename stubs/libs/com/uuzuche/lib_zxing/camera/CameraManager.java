// Stand-in for lib_zxing's CameraManager. The camera is a device that isn't here: getCamera answers null.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return null;
    }
}
