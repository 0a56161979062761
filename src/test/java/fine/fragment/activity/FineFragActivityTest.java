package fine.fragment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FineFragActivityTest {

    @Layout(R.layout.main_tab_item1)
    @FineEventAble
    public static class Page extends FineFragment {
        @Bind(R.id.info)
        TextView info;
        TextView boundAtCreate;
        boolean consumeBack;
        int creates, backs, loads;
        String received;

        @Override
        protected void onFinishedCreate() {
            boundAtCreate = info;
            creates++;
        }

        @Override
        public boolean onBackPressed() {
            backs++;
            return consumeBack;
        }

        @Override
        public void onLoadData() {
            loads++;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onText(String text) {
            received = text;
        }
    }

    private static ActivityController<FineFragActivity> start() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://h5.example/a.html");
        Intent intent = new Intent()
                .putExtra("FRAG_CLASS", Page.class)
                .putExtra("aim", "sn-1")
                .putExtra("aimObj", new MyEvent(7, "data"))
                .putExtra("bundle", bundle);
        return Robolectric.buildActivity(FineFragActivity.class, intent).setup();
    }

    private static Page page(FineFragActivity activity) {
        return (Page) activity.getSupportFragmentManager().findFragmentById(R.id.mainView);
    }

    @Test
    public void hostsTheSentPageWithItsExtrasAndArguments() {
        Page page = page(start().get());
        assertSame(page.info, page.boundAtCreate);
        assertSame(page.info, page.findViewById(R.id.info));
        assertEquals("sn-1", page.getAimString());
        assertEquals(7, page.getMyEvent().what);
        assertEquals("data", page.getMyEvent().getData());
        assertEquals("http://h5.example/a.html", page.getArguments().getString("url"));
    }

    @Test
    public void backAndReloadGoToThePageFirst() {
        FineFragActivity activity = start().get();
        Page page = page(activity);
        page.consumeBack = true;
        activity.onBackPressed();
        assertEquals(1, page.backs);
        assertFalse(activity.isFinishing());
        page.consumeBack = false;
        activity.onBackPressed();
        assertEquals(2, page.backs);
        assertTrue(activity.isFinishing());

        activity.onLoadData();
        assertEquals(1, page.loads);
    }

    @Test
    public void anEventAblePageReceivesEventsUntilDestroyed() {
        ActivityController<FineFragActivity> controller = start();
        Page page = page(controller.get());
        FineEvent.post("hello");
        assertEquals("hello", page.received);
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void aSwitchedPageIsTaggedAndBackReturnsToThePageBefore() {
        FineFragActivity activity = start().get();
        Page first = page(activity);
        first.switchNewFragment(R.id.mainView, new Page(), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        Page second = page(activity);
        assertSame(second, activity.getSupportFragmentManager().findFragmentByTag("Page"));
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(first, page(activity));
        assertEquals(1, first.creates);
        assertFalse(activity.isFinishing());
    }
}
