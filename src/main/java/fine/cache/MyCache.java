/*
 * Lazily creates one shared instance over the "ACache" folder in the app's cache directory and
 * writes each value with Java serialization. A write replaces any earlier file for the same key.
 */
package fine.cache;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import fine.app.BaseApplication;

/**
 * A disk cache of serialized objects, one file a key, under the app's cache directory.
 */
public class MyCache {

    private static MyCache aCache;

    private final File dir;

    private MyCache(File dir) {
        this.dir = dir;
    }

    /**
     * Synchronized so two first callers on different threads cannot both build an instance.
     */
    public static synchronized MyCache getACache() {
        if (aCache == null) {
            aCache = new MyCache(new File(BaseApplication.getApp().getCacheDir(), "ACache"));
        }
        return aCache;
    }

    public void put(String key, Serializable value) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.w("MyCache", "cannot cache " + key, e);
        }
    }
}
