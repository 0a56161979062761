package yi.logic;

import com.google.gson.Gson;

/**
 * One shared Gson for the app's JSON.
 */
public class GsonManager {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
