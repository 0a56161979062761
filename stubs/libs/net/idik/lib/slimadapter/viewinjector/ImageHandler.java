// Stand-in for the forked SlimAdapter's ImageHandler (net.idik.lib.slimadapter.viewinjector): holds
// the app's ImageHandle, which IViewInjector.image loads pictures with.
package net.idik.lib.slimadapter.viewinjector;

public class ImageHandler {

    static ImageHandle imageHandle;

    public static void setImageHandle(ImageHandle handle) {
        imageHandle = handle;
    }
}
