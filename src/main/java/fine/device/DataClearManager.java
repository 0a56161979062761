package fine.device;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's caches: its cache directory and its external cache directory.
 */
public class DataClearManager {

    private static String externalCache;

    public static void setExternalCache(String path) {
        externalCache = path;
    }

    /**
     * The size of the caches, as display text (e.g. "1.20 MB").
     */
    public static String getApplicationDataSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        if (externalCache != null) {
            size += sizeOf(new File(externalCache));
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Deletes what the caches hold; the directories stay.
     */
    public static void cleanApplicationData(Context context) {
        clear(context.getCacheDir());
        if (externalCache != null) {
            clear(new File(externalCache));
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }
}
