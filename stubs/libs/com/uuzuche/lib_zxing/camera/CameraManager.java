// Stand-in for lib_zxing's CameraManager: getCamera gives the device's camera, opened once, or null when
// the device has none.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();
    private Camera camera;

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        if (camera == null && Camera.getNumberOfCameras() > 0) {
            camera = Camera.open();
        }
        return camera;
    }
}
