package fine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solleza.anxian.R;

import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.anno.ILoadData;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import java.io.Serializable;

import org.inject.InjectViews;

import quick.statusview.StatusViewHelper;

import yi.DefaultAdapter;
import yi.titlebar.BaseTitleBar;

/**
 * Base of every page. The page's view is inflated from its @Layout once; its @Bind and
 * @BindAdapter fields are injected, statusViewHelp and baseTitleBar (around the layout's
 * titlebar, when it has one) are made, and then onFinishedCreate runs. A @FineEventAble page
 * receives FineEvent posts from then until it is destroyed.
 */
public abstract class FineFragment extends Fragment implements ILoadData, BackpressedFragment {

    protected Activity context;
    protected View mainView;
    protected StatusViewHelper statusViewHelp;
    protected BaseTitleBar baseTitleBar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onFinishedCreate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept while the page lives, so a page that comes back from the back stack
        // or from another tab shows it again as it was.
        if (mainView == null) {
            context = getActivity();
            mainView = inflater.inflate(getClass().getAnnotation(Layout.class).value(), container, false);
            bindViews();
            statusViewHelp = new StatusViewHelper();
            statusViewHelp.setAdapter(new DefaultAdapter(mainView));
            View titlebar = mainView.findViewById(R.id.titlebar);
            if (titlebar != null) {
                baseTitleBar = new BaseTitleBar(titlebar);
            }
            onFinishedCreate();
            if (getClass().isAnnotationPresent(FineEventAble.class)) {
                FineEvent.register(this);
            }
        }
        return mainView;
    }

    /**
     * Fills the view fields from mainView, before onFinishedCreate.
     */
    protected void bindViews() {
        InjectViews.bind(this, mainView);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (getClass().isAnnotationPresent(FineEventAble.class)) {
            FineEvent.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether the page set up the status bar itself; otherwise its Activity applies the default.
     */
    public boolean hasInitStatusBar() {
        return false;
    }

    public View findViewById(int id) {
        return mainView.findViewById(id);
    }

    public void finish() {
        getActivity().finish();
    }

    /**
     * The "aim" text the page was opened with, or null.
     */
    public String getAimString() {
        return getActivity().getIntent().getStringExtra("aim");
    }

    /**
     * The "aimObj" object the page was opened with, or null.
     */
    public Serializable getAimSerializable() {
        return getActivity().getIntent().getSerializableExtra("aimObj");
    }

    public MyEvent getMyEvent() {
        return (MyEvent) getAimSerializable();
    }

    /**
     * Shows f in the container in place of what it holds; Back brings that back. f is tagged
     * with its class's simple name.
     */
    public void switchNewFragment(int containerId, Fragment f, Bundle args) {
        if (args != null) {
            f.setArguments(args);
        }
        String tag = f.getClass().getSimpleName();
        getActivity().getSupportFragmentManager().beginTransaction().replace(containerId, f, tag).addToBackStack(tag).commit();
    }

    /**
     * Adds f to the container, over what it holds.
     */
    public void addNewFragment(int containerId, Fragment f, Bundle args) {
        if (args != null) {
            f.setArguments(args);
        }
        getActivity().getSupportFragmentManager().beginTransaction().add(containerId, f).commit();
    }

    /**
     * Shows f in the container in place of what it holds, for good.
     */
    public void replaceFragment(int containerId, Fragment f, Bundle args) {
        if (args != null) {
            f.setArguments(args);
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(containerId, f).commit();
    }

    /**
     * Runs r on the main thread, unless the page is destroyed first.
     */
    public void postRunnableOnWeak(Runnable r) {
        handler.post(r);
    }
}
