package fine.context;

import android.content.Context;

/**
 * The context for code that has none of its own: the current Activity while one is alive, else
 * the Application (kept by BaseApplication).
 */
public class ContextWrap {
    public static Context context;
}
