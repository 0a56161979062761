package fine.app;

import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AssetModule {

    /**
     * The UTF-8 text of an asset file; what could be read of it when reading fails.
     */
    public static StringBuffer getText(String assetFileName) {
        StringBuffer text = new StringBuffer();
        try (Reader reader = new InputStreamReader(BaseApplication.getApp().getAssets().open(assetFileName), StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w("AssetModule", "cannot read " + assetFileName, e);
        }
        return text;
    }
}
