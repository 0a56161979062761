/*
 * Writes debug lines to Android's Log, each gated by the static configAllowLog switch. Messages
 * from d, json and reflect pass through log, which builds a tag from the call stack naming a
 * class, method and line. dTag skips that lookup and uses the tag it is given.
 */
package fine.log;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 *         日志管理类
 */

public class LogUtil {

    public static boolean configAllowLog = true; // 默认值为true
    public static final String customTagPrefix = "LogUtil";

    private static String generateTag() {
        // The depth is a fixed index, so the frame reported depends on how many LogUtil calls sit
        // in between; json (via log alone) and d (via d and log) name different frames.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // Keeps the simple class name, so "a.b.Foo" becomes "Foo"; with no dot the whole name
        // stays.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }


    public static void d(String prefix, Object content) {
        if (configAllowLog) {
            log(prefix + "-->" + content);
        }
    }


    public static void d(Object obj) {
        if (configAllowLog) {
            String objName = obj == null ? "null" : obj.toString();
            log(objName);
        }
    }

    private static void log(String obj) {
        if (configAllowLog) {
            String tag = generateTag();
            dTag(tag, obj);
        }
    }

    private static void loge(String obj) {
    }

    public static void dmethod(int offset) {
    }


    public static void e(Object e) {
        if (configAllowLog) {
            loge(e.toString());
        }
    }

    public static void dTag(String tag, String msg) {
        if (configAllowLog) {
            Log.d(tag, msg);
        }
    }

    public static void dTag(String tag, Object msg) {
        if (configAllowLog) {
            if (msg == null) {
                Log.d(tag, "null");
            } else {
                Log.d(tag, msg.toString());
            }
        }
    }

    public static void dThread() {
        d(Thread.currentThread().toString());
    }

    public static void json(Object obj) {
        Gson gson = new Gson();
        // Gson serializes the object even when logging is off; only the final write is skipped.
        String s = gson.toJson(obj);
        log("json-->" + s);
    }


    public static void reflect(Object info) {
        try {
            // Only fields declared on the runtime class, not inherited ones; setAccessible lets
            // private fields be read, each logged as name-->value or name-->null.
            Field[] declaredFields = info.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                Object o = field.get(info);
                if (o == null) {
                    d(field.getName() + "-->" + null);
                } else {
                    d(field.getName() + "-->" + o.toString());
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
