package com.solleza.anxian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lzy.okgo.OkGo;
import com.melvaza.app.ThrottleListener;
import com.melvaza.http.CookieHelper;
import com.melvaza.pages.app_start.main.MainTabUI;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.torsaria.WeexFragment;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import server.ShopServer;

/**
 * Uses the app in its host as a person would: starts the launcher activity, follows the activities
 * that the app starts (and the ones that finish), finds views by id name or text in the windows on
 * screen (activities, dialogs, popups), clicks, long-presses, types, scrolls lists, goes back, and
 * waits for the app's network work; it also gives what the device gives (permission answers, GPS
 * fixes, a second start). The shop server's replacement runs in-process; the `server` setting
 * points the app at it.
 */
public class AppDriver {

    private static ShopServer server;

    /** The app's background (io) work, counted from when it is handed over until it has run. */
    private static final AtomicInteger ioBusy = new AtomicInteger();

    static {
        ExecutorService pool = Executors.newCachedThreadPool();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(task -> {
            ioBusy.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioBusy.decrementAndGet();
                }
            });
        }));
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    private int toastsSeen;

    /** The intents the app sent outside itself (dialer, share sheet, browser), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the shop server's replacement once per class loader and points the app at it. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("server", server.baseUrl());
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names, on a device with a back camera, and lets it settle. */
    public Activity launch() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(launch);
        waitIdle();
        return top();
    }

    /** A first start: the launcher, the guide skipped, the tabs. */
    public MainTabUI toTabs() {
        launch();
        waitFor(500);
        click("skip");
        return (MainTabUI) top();
    }

    /**
     * Signs in on the tabs as the app keeps a session: the server's token for that mobile in
     * CookieHelper, then the Mine tab, which loads the user.
     */
    public void signIn(String mobile) {
        CookieHelper.setCookie(server().sessionFor(mobile));
        click("我的安鲜");
    }

    /**
     * Finishes every page still open, so that none of them hears the next test's events, and
     * clears the once-a-second guard of the app's static ThrottleListener, as a new process has it.
     */
    public void close() {
        while (top() != null) {
            top().finish();
            waitIdle();
        }
        ThrottleListener.lastClickTime = 0;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts an activity as the system would for this intent, on top of the current one. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> current = stack.peek();
        if (current != null && current.get().getClass() == cls && isSingleTop(intent)) {
            current.pause().newIntent(intent).resume();
            return current.get();
        }
        if (current != null) {
            current.pause();
        }
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
        if (current != null) {
            current.stop();
        }
        stack.push(next);
        System.out.println("started " + cls.getSimpleName());
        return next.get();
    }

    private boolean isSingleTop(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            return true;
        }
        try {
            ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts what the app asked for and drops the activities that finished. */
    public void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app().getPackageName())) {
                    start(next);
                    changed = true;
                } else {
                    outside.add(next);
                    System.out.println("outside the app: " + next);
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = c == stack.peek();
                    stack.remove(c);
                    if (!c.get().isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    System.out.println("finished " + c.get().getClass().getSimpleName());
                    if (wasTop && !stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs what the main thread has to do and waits for the app's requests and its own threads to be done. */
    public void waitIdle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        long end = System.currentTimeMillis() + 15000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            int busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() + ioBusy.get();
            if (busy + imageLoads() + appThreads() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            sleep(20);
        }
    }

    /** The app's own threads (new Thread) still running, such as the update check after the storage grant. */
    private static int appThreads() {
        Thread[] threads = new Thread[Thread.activeCount() + 8];
        int running = 0;
        for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
            running += threads[i].getName().matches("Thread-\\d+") ? 1 : 0;
        }
        return running;
    }

    /** Glide's loads under way: decoding on its own threads or handing the image to the main thread. */
    private static int imageLoads() {
        Object engine = ReflectionHelpers.getField(Glide.get(app()), "engine");
        return ReflectionHelpers.<Map<?, ?>>getField(engine, "jobs").size();
    }

    /** Lets the given time pass on the main thread's clock (delayed work runs), then settles. */
    public void waitFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
        waitIdle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The windows on screen, topmost first: those of the pages under the top one are hidden, as on a device. */
    public List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<View> shown = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.isShown() && root.getWindowToken() != null && !underTop(root)) {
                shown.add(root);
            }
        }
        return shown;
    }

    private boolean underTop(View root) {
        Context owner = root.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c != stack.peek() && (c.get() == owner || c.get().getWindow().getDecorView() == root)) {
                return true;
            }
        }
        return false;
    }

    /** A shown view by id name (e.g. "btn_ok") or unnamed id as dump shows it (0x4), or, failing that, by its text; topmost window first. */
    public View find(String idOrText) {
        int id = idOrText.matches("0x[0-9a-f]+") ? Integer.parseInt(idOrText.substring(2), 16)
                : app().getResources().getIdentifier(idOrText, "id", app().getPackageName());
        for (View root : windows()) {
            View v = id != 0 ? find(root, id) : null;
            if (v == null) {
                v = findText(root, idOrText);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public View need(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            throw new IllegalStateException("nothing shown with id or text \"" + idOrText + "\"");
        }
        return v;
    }

    /** Clicks the view (or the nearest clickable one around it) and waits for what follows. */
    public void click(String idOrText) {
        View v = need(idOrText);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitIdle();
    }

    /** Types into the field with that id, or into the first field inside that view. */
    public void type(String id, String text) {
        EditText field = firstField(need(id));
        if (field == null) {
            throw new IllegalStateException("no text field in " + id);
        }
        field.requestFocus();
        field.setText(text);
        waitIdle();
    }

    private static EditText firstField(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = firstField(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back: closes the dialog on top, or goes to the top activity. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        waitIdle();
    }

    /**
     * Answers the permission request that the top page made last, as a person does in the system's
     * dialog: the permissions are granted or refused in the host, then the page hears the results.
     */
    public void answerPermissions(boolean grant) {
        Activity page = top();
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException(page.getClass().getSimpleName() + " asked for no permission");
        }
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(app()).denyPermissions(asked.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        waitIdle();
    }

    /**
     * The device's GPS gives this fix, with the location permission on, a moment after the app
     * asked (the location client takes at most one fix a 2 s interval); then lets the location
     * client (its own threads) work until the screen changes, at most about 5 s.
     */
    public void fix(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        waitFor(2000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(12);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 7);
        fix.setExtras(extras);
        String before = texts();
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 50 && texts().equals(before); i++) {
            waitFor(100);
        }
    }

    /** A long press on the view (or the nearest long-clickable one around it), then what follows. */
    public void longClick(String idOrText) {
        View v = need(idOrText);
        while (!v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        waitIdle();
    }

    /**
     * Scrolls the list with that id or text (or the list around it) to its end, as a person's
     * swipes do, so that a paged list loads its next page.
     */
    public void scrollToEnd(String idOrText) {
        View v = need(idOrText);
        while (!(v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView)
                && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        for (int i = 0; i < 100 && v.canScrollVertically(1); i++) {
            if (v instanceof AbsListView) {
                ((AbsListView) v).scrollListBy(v.getHeight());
            } else {
                v.scrollBy(0, v.getHeight());
            }
        }
        waitIdle();
    }

    /**
     * Pulls the list with that id or text (or the refresh layout around it) down from its top, as
     * a finger does: the spinner shows and the layout's listener refreshes.
     */
    public void pull(String idOrText) {
        View v = need(idOrText);
        while (!(v instanceof SwipeRefreshLayout) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        ((SwipeRefreshLayout) v).setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(v, "mListener").onRefresh();
        waitIdle();
    }

    /**
     * Closes the app (every page finishes, the dialogs that they left go) and starts it again from
     * the launcher; stored data stays.
     */
    public Activity restart() {
        close();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        return launch();
    }

    /** What the toasts shown since the last call say, oldest first. */
    public List<String> newToasts() {
        List<Toast> shown = shadowOf(app()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (int i = Math.min(toastsSeen, shown.size()); i < shown.size(); i++) {
            texts.add(toastText(shown.get(i)));
        }
        toastsSeen = shown.size();
        return texts;
    }

    /** What a toast says: its text, or the texts of its own view (JdToastResult's toasts). */
    private static String toastText(Toast toast) {
        if (toast.getView() == null) {
            return ReflectionHelpers.getField(shadowOf(toast), "text");
        }
        StringBuilder out = new StringBuilder();
        dump(toast.getView(), "", out, false);
        return out.toString().trim();
    }

    /** What the latest toast says. */
    public String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toastText(toast);
    }

    /** Every text on screen, topmost window first. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            dump(root, "", out, false);
        }
        return out.toString();
    }

    /** The view trees on screen with ids, places and texts. */
    public String dump() {
        String page = top() == null ? "no page open" : top().getClass().getSimpleName();
        StringBuilder out = new StringBuilder("== " + page + "\n");
        for (View root : windows()) {
            dump(root, "  ", out, true);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out, boolean full) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (full) {
            out.append(indent).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID && v.getId() > 0) {
                try {
                    out.append(" #" + v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException e) {
                    out.append(" #0x").append(Integer.toHexString(v.getId()));
                }
            }
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            out.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ')
                    .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(full ? " \"" : "").append(((TextView) v).getText()).append(full ? "\"" : "");
            if (!full) {
                out.append('\n');
            }
        }
        if (full && v instanceof NumberPicker && ((NumberPicker) v).getDisplayedValues() != null) {
            out.append(" {").append(String.join("|", ((NumberPicker) v).getDisplayedValues())).append('}');
        }
        if (full) {
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out, full);
            }
        }
    }

    /** Draws the windows on screen into target/screens/NAME.png. */
    public File shot(String name) throws IOException {
        View base = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int[] xy = new int[2];
            root.getLocationOnScreen(xy);
            canvas.save();
            canvas.translate(xy[0], xy[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }

    // ---- what the device gives: a page load and a link, a camera frame, a Weex page's calls, a wheel's turn ----

    /** The in-app browser on screen: the first shown WebView, topmost window first. */
    public WebView webView() {
        for (View root : windows()) {
            List<WebView> found = new ArrayList<>();
            shown(root, WebView.class, found);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        throw new IllegalStateException("no WebView on screen");
    }

    /**
     * The WebView finishes loading the page it went to last, with this title, as a WebView tells its
     * clients: the page joins the history, then started, title, progress 100, finished.
     */
    public void page(String title) {
        WebView web = webView();
        ShadowWebView shadow = shadowOf(web);
        String url = web.getOriginalUrl();
        WebHistoryItem current = web.copyBackForwardList().getCurrentItem();
        if (current == null || !url.equals(current.getUrl())) {
            shadow.pushEntryToHistory(url);
        }
        WebViewClient client = shadow.getWebViewClient();
        WebChromeClient chrome = shadow.getWebChromeClient();
        if (client != null) {
            client.onPageStarted(web, url, null);
        }
        if (chrome != null) {
            chrome.onReceivedTitle(web, title);
            chrome.onProgressChanged(web, 100);
        }
        if (client != null) {
            client.onPageFinished(web, url);
        }
        waitIdle();
    }

    /** A tap on a link to this URL in the page: the app's WebViewClient may take it, else the WebView loads it. True when the app took it. */
    @SuppressWarnings("deprecation")
    public boolean link(String url) {
        WebView web = webView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        boolean taken = client != null && client.shouldOverrideUrlLoading(web, url);
        if (!taken) {
            web.loadUrl(url);
        }
        waitIdle();
        return taken;
    }

    /** The camera hands the scanner on screen a frame showing a code of this text. */
    public void frame(String text) {
        CaptureFragment scanner = fragment(CaptureFragment.class);
        if (scanner == null) {
            throw new IllegalStateException("no scanner on screen");
        }
        scanner.decodeFrame(code(text));
        waitIdle();
    }

    /** A camera frame showing the text as a product's EAN-13 bar code when it is one, else as a QR code, drawn with zxing. */
    public static Bitmap code(String text) {
        BitMatrix m;
        try {
            m = new MultiFormatWriter().encode(text, BarcodeFormat.EAN_13, 300, 150);
        } catch (WriterException | IllegalArgumentException notAnEan) {
            try {
                m = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
        }
        // The code on white, with room around it (a reader wants a quiet zone beside a bar code).
        Bitmap frame = Bitmap.createBitmap(m.getWidth() + 40, m.getHeight() + 40, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xffffffff);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                frame.setPixel(x + 20, y + 20, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return frame;
    }

    /** The last shown fragment of this type in the top activity, child fragments included. */
    public <T> T fragment(Class<T> type) {
        return top() instanceof FragmentActivity
                ? shownFragment(((FragmentActivity) top()).getSupportFragmentManager().getFragments(), type) : null;
    }

    private static <T> T shownFragment(List<Fragment> fragments, Class<T> type) {
        T found = null;
        for (Fragment f : fragments) {
            if (f.getView() != null && f.getView().isShown()) {
                T inner = shownFragment(f.getChildFragmentManager().getFragments(), type);
                found = inner != null ? inner : type.isInstance(f) ? type.cast(f) : found;
            }
        }
        return found;
    }

    /** The modules, components and instance of each Weex page, by page and name. */
    private final Map<List<Object>, Object> weexParts = new HashMap<>();

    /**
     * What the script of the Weex page on screen does, with the names in the Weex stand-in's registry:
     * "NAME.METHOD(JSON,...)" calls that @JSMethod of the page's module NAME, its arguments read from JSON
     * (a JSCallback gets a callback that prints what it is called with); "NAME.PROP=JSON" sets that
     * @WXComponentProp of the page's component NAME, which the page shows. Gives what the method returned
     * or its callback was called with.
     */
    public Object weex(String call) throws ReflectiveOperationException {
        WeexFragment page = fragment(WeexFragment.class);
        if (page == null) {
            throw new IllegalStateException("no Weex page on screen");
        }
        int dot = call.indexOf('.');
        String name = call.substring(0, dot);
        String rest = call.substring(dot + 1);
        int paren = rest.indexOf('(');
        int eq = rest.indexOf('=');
        if (paren >= 0 && (eq < 0 || paren < eq)) {
            return weexCall(page, name, rest.substring(0, paren), rest.substring(paren + 1, rest.lastIndexOf(')')));
        }
        weexProp(page, name, rest.substring(0, eq), rest.substring(eq + 1));
        return null;
    }

    private Object weexCall(WeexFragment page, String name, String method, String json) throws ReflectiveOperationException {
        Class<?> type = weexRegistered("MODULES", name);
        List<Object> key = Arrays.asList(page, name);
        if (!weexParts.containsKey(key)) {
            WXModule module = (WXModule) type.getConstructor().newInstance();
            module.mWXSDKInstance = weexInstance(page);
            weexParts.put(key, module);
        }
        JsonArray args = JsonParser.parseString("[" + json + "]").getAsJsonArray();
        for (Method m : type.getMethods()) {
            Type[] params = m.getGenericParameterTypes();
            if (!m.getName().equals(method) || !m.isAnnotationPresent(JSMethod.class)
                    || Arrays.stream(params).filter(p -> p != JSCallback.class).count() != args.size()) {
                continue;
            }
            Object[] values = new Object[params.length];
            Object[] called = new Object[1];
            try {
                for (int i = 0, a = 0; i < params.length; i++) {
                    values[i] = params[i] == JSCallback.class ? (JSCallback) data -> {
                        called[0] = data;
                        System.out.println("weex callback: " + data);
                    } : new Gson().fromJson(args.get(a++), params[i]);
                }
            } catch (JsonParseException notForThisOne) {
                continue; // an overload whose parameters the JSON doesn't fit
            }
            Object returned = m.invoke(weexParts.get(key), values);
            waitIdle();
            return returned != null ? returned : called[0];
        }
        throw new IllegalArgumentException("module " + name + " has no @JSMethod " + method + " taking " + json);
    }

    private void weexProp(WeexFragment page, String name, String prop, String json) throws ReflectiveOperationException {
        Class<?> type = weexRegistered("COMPONENTS", name);
        List<Object> key = Arrays.asList(page, name);
        if (!weexParts.containsKey(key)) {
            WXComponent<?> component = (WXComponent<?>) type.getConstructor(WXSDKInstance.class, WXDomObject.class,
                    WXVContainer.class).newInstance(weexInstance(page), null, null);
            // The page's body lays its components out in a column, as a Weex page does by default.
            ViewGroup body = (ViewGroup) page.getView();
            body = body.getChildCount() > 0 ? (ViewGroup) body.getChildAt(0) : body;
            if (!(body.getChildAt(body.getChildCount() - 1) instanceof LinearLayout)) {
                LinearLayout column = new LinearLayout(body.getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                body.addView(column);
            }
            ((ViewGroup) body.getChildAt(body.getChildCount() - 1)).addView(component.getHostView(),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            weexParts.put(key, component);
        }
        for (Method m : type.getMethods()) {
            WXComponentProp p = m.getAnnotation(WXComponentProp.class);
            if (p != null && p.name().equals(prop)) {
                m.invoke(weexParts.get(key), (Object) new Gson().fromJson(json, m.getGenericParameterTypes()[0]));
                waitIdle();
                return;
            }
        }
        throw new IllegalArgumentException("component " + name + " has no @WXComponentProp " + prop);
    }

    /** The page's instance: in the Weex stand-in an instance is its page's context. */
    private WXSDKInstance weexInstance(WeexFragment page) {
        return (WXSDKInstance) weexParts.computeIfAbsent(Arrays.asList(page), k -> new WXSDKInstance(page.getActivity()));
    }

    private static Class<?> weexRegistered(String registry, String name) {
        Map<String, Class<?>> registered = ReflectionHelpers.getStaticField(WXSDKEngine.class, registry);
        if (!registered.containsKey(name)) {
            throw new IllegalArgumentException("no Weex " + registry.toLowerCase() + " " + name + "; registered: " + registered.keySet());
        }
        return registered.get(name);
    }

    /** Turns the first wheel on screen that holds this entry (and isn't at it) to it, as a finger does: its change listener hears it. */
    public void pick(String text) {
        boolean there = false;
        for (View root : windows()) {
            List<NumberPicker> wheels = new ArrayList<>();
            shown(root, NumberPicker.class, wheels);
            for (NumberPicker wheel : wheels) {
                String[] entries = wheel.getDisplayedValues();
                for (int i = 0; entries != null && i < entries.length; i++) {
                    there |= text.equals(entries[i].trim());
                    if (text.equals(entries[i].trim()) && wheel.getValue() != wheel.getMinValue() + i) {
                        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                                ClassParameter.from(int.class, wheel.getMinValue() + i), ClassParameter.from(boolean.class, true));
                        waitIdle();
                        return;
                    }
                }
            }
        }
        if (!there) {
            throw new IllegalStateException("no wheel on screen holds \"" + text + "\"");
        }
    }

    private static <T> void shown(View v, Class<T> type, List<T> out) {
        if (!v.isShown()) {
            return;
        }
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
