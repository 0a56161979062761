package fine.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. Subscribers use @Subscribe(threadMode = MAIN), so a post from any thread
 * reaches them on the main thread.
 */
public class FineEvent {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
