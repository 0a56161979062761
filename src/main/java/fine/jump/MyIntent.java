/*
 * Builds an Android Intent step by step and then starts it. The factories target a class from the
 * application context and add NEW_TASK, which a non-Activity context needs in order to start an
 * activity. The fragment variants target FineFragActivity and store the fragment class under
 * "FRAG_CLASS". Calls chain in order: intent() first, then put and flag, then start, which clears
 * the Intent.
 */
package fine.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.melvaza.app.Director;
import com.melvaza.app.SJAPP;

import fine.fragment.activity.FineFragActivity;

import java.io.Serializable;

/**
 * 界面跳转辅助类
 */
public class MyIntent {

    private Intent intent;
    public static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK;//新建任务栈
    public static final int NEW_TASK_CLEAR_TOP = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;//新建任务栈 清除栈
    public static final int SINGLE_TOP = Intent.FLAG_ACTIVITY_SINGLE_TOP;//单一实列模式
    private Context context;

    /**
     * 仅仅是Activity的跳转
     */
    public static MyIntent createActivity(Class<?> activityClass) {
        return new MyIntent().intent(SJAPP.getApp(), activityClass).flag(NEW_TASK);
    }

    /**
     * 界面跳转
     */
    public static MyIntent createActivity(Class<?> activityClass, String aim, Serializable aim_seria) {
        return new MyIntent().intent(SJAPP.getApp(), activityClass).put(Director.INSTANCE.getAIM(), aim).put(Director.INSTANCE.getAIMObj(), aim_seria).flag
                (NEW_TASK);
    }


    /**
     * 创建一个承载Fragment的Activity跳转实例
     */
    public static MyIntent createFragment(Class<?> clazz, String aim, Serializable aim_seria) {
        // Extras with the same key replace earlier ones, so repeating the aim keys leaves the same
        // values in place.
        return createActivity(FineFragActivity.class, aim, aim_seria).put("FRAG_CLASS", clazz).put(Director.INSTANCE.getAIM(), aim).put
                (Director.INSTANCE.getAIMObj(), aim_seria);
    }


    /**
     * 跳转Fragment
     */
    public static MyIntent createFragment(Class<?> clazz) {
        return createActivity(FineFragActivity.class).put("FRAG_CLASS", clazz);
    }

    public MyIntent intent(Context context, Class<?> activityClass) {
        this.context = context;
        intent = new Intent(context, activityClass);
        return this;
    }


    public MyIntent put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public MyIntent put(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * A Boolean argument binds to putExtra(String, Serializable) before any unboxing is tried, so
     * the value is stored as a Serializable and null is accepted.
     */
    public MyIntent put(String key, Boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public MyIntent put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public MyIntent put(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * 开始跳转
     */
    public MyIntent start() {
        // After this the Intent is null, so put and flag throw NullPointerException and getIntent
        // returns null until intent() is called again.
        context.startActivity(intent);
        intent = null;
        return this;
    }

    /**
     * 结束当前Context存在的Activity
     */
    public void finish() {
        // Does nothing when the stored context is not an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public MyIntent flag(int flag) {
        // Adds to the flags, so the NEW_TASK set by the factories stays.
        intent.addFlags(flag);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }
}
