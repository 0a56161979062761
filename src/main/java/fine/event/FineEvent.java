package fine.event;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus. Subscribers use @Subscribe(threadMode = MAIN), so a post from any thread
 * reaches them on the main thread.
 */
public class FineEvent {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A class that only posts (it has no @Subscribe method) has nothing to register.
     */
    public static void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            Log.d("FineEvent", e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
