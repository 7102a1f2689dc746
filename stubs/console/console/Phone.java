/*
 * Stand-in for the phone's hardware and system and for its owner's hands, not part of the app: in Robolectric (the
 * host here) it starts the app's activities and services when the app asks for them, feeds page loads to the app's
 * web views, and delivers what a device would (permission answers, a push, a beacon, an NFC tag, a QR code, the
 * Wi-Fi network, the switches). It creates no app class the app creates itself. Used by the console of the start
 * (ConsoleSession) and by the tests.
 */
package console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class Phone {
    public static final int PORT = 18731;
    static final Path STATE = Paths.get("target/console-state");
    /** Rx work running now (io jobs); its deliveries to the main thread wait in the main looper. */
    static final AtomicInteger RX_IN_FLIGHT = new AtomicInteger();

    public Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    /** The page each web view shows, and how many times the app has sent it back. */
    private final Map<WebView, String> loaded = new IdentityHashMap<>();
    private final Map<WebView, Integer> wentBack = new IdentityHashMap<>();
    /** A JS dialog that the app shows, until it is answered. */
    private JsResult jsShown;
    /** The timers the app's services have run (a service may start a new one on each start command). */
    private final Set<Timer> timers = Collections.newSetFromMap(new IdentityHashMap<>());
    private Object answeredPermissions;
    /** Activities a system dialog (a permission or location request) paused, as on a phone, until it is answered. */
    private final Set<Activity> underDialog = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The pending "turn on location" request of Play services' location-settings resolution (PlayServicesLocation). */
    private ShadowActivity.IntentSenderRequest locationRequest;
    private int toasts, notes, startId;
    private boolean away;
    /** The phone of the running test or console. */
    private static Phone current;


    /** Starts the app from its launcher icon; with resume, on the data a previous console run saved. */
    public Phone(boolean resume) throws Exception {
        RxJavaPlugins.setScheduleHandler(r -> () -> {
            RX_IN_FLIGHT.incrementAndGet();
            try { r.run(); } finally { RX_IN_FLIGHT.decrementAndGet(); }
        });
        // Undeliverable Rx errors are only printed here and the run goes on; RxJava's default
        // hands them to the thread's uncaught-exception handler, which on Android ends the app.
        RxJavaPlugins.setErrorHandler(e -> System.out.println("CRASH (the app would stop here): " + (e.getCause() != null ? e.getCause() : e)));
        app = RuntimeEnvironment.getApplication();
        current = this;
        PackageManager pm = app.getPackageManager();
        for (String f : new String[] {PackageManager.FEATURE_NFC, PackageManager.FEATURE_BLUETOOTH_LE, PackageManager.FEATURE_CAMERA_ANY, PackageManager.FEATURE_WIFI})
            shadowOf(pm).setSystemFeature(f, true);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        if (resume && Files.isDirectory(STATE)) {
            copyTree(STATE, app.getDataDir().toPath());
            Method reload = app.getBaseContext().getClass().getDeclaredMethod("reloadSharedPreferences");
            reload.setAccessible(true);
            reload.invoke(app.getBaseContext());
            for (String perm : Files.readAllLines(STATE.resolve("granted-permissions"))) if (!perm.isEmpty()) shadowOf(app).grantPermissions(perm);
            System.out.println("(resumed the app's data and permissions from " + STATE + ")");
        }
        launch();
    }

    /** The app's process ends (each test is one): its services' timer threads stop with it, and the work under way is let finish. */
    public static void endProcess() throws Exception {
        if (current != null) { current.noteTimers(); current.timers.forEach(Timer::cancel); }
        current = null;
        settle(15_000);
    }

    private void noteTimers() throws IllegalAccessException {
        for (Service s : services.values())
            for (Field f : s.getClass().getDeclaredFields())
                if (f.getType() == Timer.class) { f.setAccessible(true); if (f.get(s) != null) timers.add((Timer) f.get(s)); }
    }

    /** The user taps the app's icon. */
    public void launch() throws Exception {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        pump();
    }

    // ---- the app's activities and services, as the system would run them ----

    public Activity top() { return stack.get(stack.size() - 1).get(); }

    public void start(Intent intent) throws Exception {
        ComponentName c = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            System.out.println("permission request: " + String.join(" ", intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + " (grant | deny)");
            // No permission dialog is drawn: the request is only printed, and the top activity is
            // paused until grant, deny or dismiss.
            coverTop();
            return;
        }
        if (PlayServicesLocation.CHECK_SETTINGS.equals(intent.getAction())) {
            locationRequest = shadowOf(top()).getLastIntentSenderRequest();
            System.out.println("system request: turn on location (Play services' location settings dialog) (grant | deny)");
            coverTop();
            return;
        }
        // An intent for another app is only printed, never run, and the app stays on top; on a
        // device the other app would open and cover it.
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            System.out.println("intent for another app (not run): " + describe(intent));
            return;
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(c, 0);
        // Unlike Android, an existing instance is reused for FLAG_ACTIVITY_CLEAR_TOP even without
        // FLAG_ACTIVITY_SINGLE_TOP, where Android finishes and recreates a standard-mode activity;
        // singleTop and singleInstance get no special handling and start a new instance.
        boolean reuse = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.getClass().getName().equals(c.getClassName()) && !a.isFinishing()) {
                while (stack.size() > i + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                // Coming back from the home screen restarts and resumes the reused activity;
                // otherwise it gets only onNewIntent, without the pause and resume Android puts
                // around it.
                if (away) { stack.get(i).restart(); stack.get(i).newIntent(intent); stack.get(i).resume(); away = false; }  // back from the home screen
                else stack.get(i).newIntent(intent);
                System.out.println("activity (new intent): " + c.getShortClassName());
                return;
            }
        }
        // The covered activity is only paused, never stopped, unlike Android, which stops an
        // activity that a full-screen one covers.
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("activity started: " + c.getShortClassName());
    }

    /** Runs what the app asked of the system since the last command, until nothing more happens. */
    public void pump() throws Exception {
        for (int round = 0; round < 20; round++) {
            settle(15_000);
            noteTimers();
            boolean changed = false;
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) { start(i); changed = true; }
            for (int k = stack.size() - 1; k >= 0; k--) {
                Activity a = stack.get(k).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    ActivityController<? extends Activity> ctl = stack.remove(k);
                    if (!a.isDestroyed()) (underDialog.remove(a) ? ctl : ctl.pause()).stop().destroy();
                    Intent result = shadowOf(a).getResultIntent();
                    System.out.println("activity finished: " + a.getClass().getSimpleName() + (result != null ? ", result " + shadowOf(a).getResultCode() + " " + describe(result) : ""));
                    // The activity under the finished one gets only onResume, since it was never
                    // stopped here; Android would also run onRestart and onStart.
                    if (k == stack.size() && !stack.isEmpty() && !stack.get(k - 1).get().isFinishing()) stack.get(k - 1).resume();
                    changed = true;
                }
            }
            while ((i = shadowOf(app).getNextStartedService()) != null) { startService(i); changed = true; }
            while ((i = shadowOf(app).getNextStoppedService()) != null) {
                Service s = services.remove(i.getComponent().getClassName());
                if (s != null) { s.onDestroy(); System.out.println("service stopped: " + i.getComponent().getShortClassName()); changed = true; }
            }
            for (WebView wv : webViews()) {
                String url = wv.getUrl();
                int backs = shadowOf(wv).getGoBackInvocations();
                // Only a changed URL or a new goBack call counts as a load, so reloading the same
                // address is never seen; the page is neither fetched nor run, and only
                // onPageStarted and onPageFinished reach the client.
                if (url != null && (!url.equals(loaded.get(wv)) || backs != wentBack.getOrDefault(wv, 0))) {
                    if (backs == wentBack.getOrDefault(wv, 0)) shadowOf(wv).pushEntryToHistory(url);  // a new page enters the back/forward history
                    loaded.put(wv, url);  // or the one gone back to is loaded again
                    wentBack.put(wv, backs);
                    System.out.println("page loaded: " + url);
                    WebViewClient client = shadowOf(wv).getWebViewClient();
                    if (client != null) { client.onPageStarted(wv, url, null); settle(15_000); client.onPageFinished(wv, url); }
                    changed = true;
                }
            }
            if (!changed) break;
        }
        if (jsShown != null && ((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(jsShown)).wasCancelled()) {
            System.out.println("js confirm answered: cancel");  // the page is told, as the web view's own dialog would
            jsShown = null;
        }
        if (ShadowToast.shownToastCount() > toasts) { toasts = ShadowToast.shownToastCount(); System.out.println("toast: " + ShadowToast.getTextOfLatestToast()); }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notes < all.size(); notes++) System.out.println("notification " + notes + ": " + noteText(all.get(notes)));
        if (stack.isEmpty()) System.out.println("(the app has no activity left: `launch` taps its icon)");
        else System.out.println("on screen: " + top().getClass().getSimpleName() + " " + fragments());
    }

    private void startService(Intent i) throws Exception {
        ComponentName c = i.getComponent();
        if (c == null || !c.getPackageName().equals(app.getPackageName())) { System.out.println("service intent for another app: " + describe(i)); return; }
        Service s = services.get(c.getClassName());
        if (s == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
            s = Robolectric.buildService(cls, i).create().get();
            services.put(c.getClassName(), s);
            System.out.println("service started: " + c.getShortClassName());
        }
        // Flags are always 0, and the start id is counted across all services, where Android
        // counts it per service.
        s.onStartCommand(i, 0, ++startId);
    }

    /** Idles the main looper until nothing is due, no Rx or HTTP work is in flight, and this held for 400 ms. */
    static void settle(long maxMs) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        // busy is sampled before the step idles, so work posted during the step's 50 ms shows in
        // the next step; each step also sleeps 50 ms of wall time so background threads advance.
        for (long waited = 0; waited < maxMs; waited += 50) {  // counted in steps: the app's clock here is Robolectric's
            boolean busy = !main.isIdle() || RX_IN_FLIGHT.get() > 0 || httpInFlight();
            main.idleFor(Duration.ofMillis(50));  // the phone's clock moves on with the wall clock: animations and delays run
            // Windows are drawn only on busy steps, not on every display refresh as on a device.
            if (busy) frame();
            quiet = busy ? 0 : quiet + 1;
            if (quiet >= 8) return;
            Thread.sleep(50);
        }
        System.out.println("(settle: still busy after " + maxMs + " ms: " + (!main.isIdle() ? "main looper" : RX_IN_FLIGHT.get() > 0 ? "Rx work" : "HTTP") + ")");
    }

    /** Draws every window as the screen would, so views that move while drawn (a sliding drawer) move on. */
    static void frame() {
        try {
            for (View v : rootViews()) {
                if (v.getWidth() == 0 || v.getHeight() == 0) continue;
                v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        } catch (Exception e) {
            System.out.println("(the screen could not draw a window: " + e + ")");
        }
    }

    /** OkHttp names a thread after the URL while it runs a call. */
    static boolean httpInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("OkHttp http")) return true;
        return false;
    }

    /** Starts one of the app's activities with extras (numbers as ints), as `adb shell am start` would. */
    public void am(String arg) throws Exception {
        String[] w = arg.split("\\s+");
        // Values of digits only become int extras, where am start passes plain -e values as
        // strings and needs --ei for ints; the class name is the package name plus the given
        // suffix.
        Intent i = new Intent().setClassName(app, app.getPackageName() + w[0]);
        for (int k = 1; k < w.length; k++) {
            String[] kv = w[k].split("=", 2);
            if (kv[1].matches("-?\\d+")) i.putExtra(kv[0], Integer.parseInt(kv[1])); else i.putExtra(kv[0], kv[1]);
        }
        start(i);
    }

    /** A link into the app tapped in another app (a VIEW intent). */
    public void open(String uri) throws Exception {
        // The link runs only when it resolves to one of this app's activities; there is no chooser
        // and no other app.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** The device's language changes (e.g. ja-JP); screens are recreated as on a configuration change. */
    public void language(String tag) throws Exception {
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag(tag));
        RuntimeEnvironment.setQualifiers(tag.replace("-", "-r"));
        for (ActivityController<? extends Activity> ctl : stack) if (!ctl.get().isFinishing()) ctl.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).visible();  // the recreated screen's window is shown and laid out
        System.out.println("language " + java.util.Locale.getDefault().toLanguageTag());
    }

    /** The user leaves the app for the home screen, or comes back to it. */
    public void background(boolean away) {
        ActivityController<? extends Activity> ctl = stack.get(stack.size() - 1);
        // Only the top activity moves; the ones under it stay paused, not stopped.
        if (away) ctl.pause().stop(); else ctl.restart().resume();
        this.away = away;
        System.out.println(away ? "app in the background" : "app in the foreground");
    }

    // ---- what is on the screen ----

    @SuppressWarnings("unchecked")
    private static List<View> rootViews() throws Exception {
        Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
        views.removeIf(v -> !v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE);
        return views;
    }

    /** The top activity's window and the windows shown over it, topmost first. */
    private List<View> windows() throws Exception {
        List<View> out = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        List<View> roots = rootViews();
        int from = roots.indexOf(decor);
        for (int k = roots.size() - 1; k > from; k--) out.add(roots.get(k));
        out.add(decor);
        return out;
    }

    public String fragments() {
        if (!(top() instanceof FragmentActivity)) return "";
        List<String> names = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments())
            if (f.isAdded()) names.add(f.getClass().getSimpleName());
        return names.toString();
    }

    public void dumpAll() throws Exception {
        System.out.println("activity " + top().getClass().getSimpleName() + ", fragments " + fragments());
        for (View w : windows()) { System.out.println("window:"); dump(w, "  "); }
    }

    private static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(ind).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { sb.append(" #").append(v.getId()); }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v instanceof WebView) sb.append(" url=").append(((WebView) v).getUrl());
        System.out.println(sb);
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }

    public void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        List<View> ws = windows();
        for (int k = ws.size() - 1; k >= 0; k--) {  // the activity first, then each window over it
            int[] at = new int[2];
            ws.get(k).getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            ws.get(k).draw(canvas);
            canvas.restore();
        }
        try (OutputStream os = new FileOutputStream(file)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
        System.out.println("saved " + file + " " + bmp.getWidth() + "x" + bmp.getHeight()
                + (System.getProperty("robolectric.graphicsMode") == null ? " (no native graphics on this machine: the picture is blank)" : ""));
    }

    /** By id name, else by the text shown (exact, then contained), in the topmost window: the one a finger reaches. */
    public View find(String key) throws Exception {
        View w = windows().get(0);
        for (int mode = 0; mode <= 2; mode++) {
            View v = search(w, key, mode);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing shown in the top window with id or text " + key);
    }

    private static View search(View v, String key, int mode) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (mode == 0 && v.getId() != View.NO_ID) {
            try { if (v.getResources().getResourceEntryName(v.getId()).equals(key)) return v; } catch (Exception ignored) { }
        }
        if (mode > 0 && v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (mode == 1 ? t.equals(key) : t.toLowerCase().contains(key.toLowerCase())) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = search(g.getChildAt(i), key, mode);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void tap(String key) throws Exception {
        View v = find(key);
        // A tap is a performClick or performItemClick call with no touch events, so touch
        // listeners, pressed states and focus changes of a real touch do not happen.
        for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                System.out.println("tapped row " + pos + " of " + list.getClass().getSimpleName());
                return;
            }
            if (p.hasOnClickListeners()) { v = p; break; }
        }
        // A view without a click listener passes the tap to the nearest shown, clickable sibling
        // by centre distance, where a finger would hit nothing. A label centred at (100,50) with
        // buttons at (100,60) and (300,50) taps the first: 100 against 40000.
        if (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup) {  // a label on or by its button: the nearest one
            ViewGroup g = (ViewGroup) v.getParent();
            View label = v;
            long best = Long.MAX_VALUE;
            for (int i = 0; i < g.getChildCount(); i++) {
                View b = g.getChildAt(i);
                long dx = (b.getLeft() + b.getRight() - label.getLeft() - label.getRight()) / 2, dy = (b.getTop() + b.getBottom() - label.getTop() - label.getBottom()) / 2;
                if (b.hasOnClickListeners() && b.isShown() && dx * dx + dy * dy < best) { best = dx * dx + dy * dy; v = b; }
            }
        }
        v.performClick();
        System.out.println("tapped " + v.getClass().getSimpleName());
    }

    /** A finger swipes left to right across a view, in 100 ms. */
    public void swipe(String key) throws Exception {
        View v = find(key);
        long t = android.os.SystemClock.uptimeMillis();
        // The end point is at least x=300 even on a narrower view, so the motion may run past its
        // right edge; the events go straight to the view, and the up comes at 125 ms.
        float y = v.getHeight() / 2f, x0 = 1, x1 = Math.max(v.getWidth() - 1, 300);
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int k = 1; k <= 4; k++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 25 * k, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * k / 5, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 125, android.view.MotionEvent.ACTION_UP, x1, y, 0));
        System.out.println("swiped " + v.getClass().getSimpleName());
    }

    /** The back key, sent to the topmost dialog or else the activity. */
    public void back() throws Exception {
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        android.view.KeyEvent up = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK);
        for (Dialog d : shownDialogs()) { d.dispatchKeyEvent(down); d.dispatchKeyEvent(up); System.out.println("back on a dialog"); return; }
        top().dispatchKeyEvent(down);
        top().dispatchKeyEvent(up);
        System.out.println("back");
    }

    private List<Dialog> shownDialogs() throws Exception {
        List<Dialog> out = new ArrayList<>();
        List<View> ws = windows();
        List<Dialog> all = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
        Collections.reverse(all);
        for (Dialog d : all) if (d.isShowing() && ws.contains(d.getWindow().getDecorView())) out.add(d);
        return out;
    }

    // ---- web pages ----

    private List<WebView> webViews() throws Exception {
        List<WebView> out = new ArrayList<>();
        if (stack.isEmpty()) return out;
        for (View w : windows()) collectWebViews(w, out);
        return out;
    }

    private static void collectWebViews(View v, List<WebView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectWebViews(((ViewGroup) v).getChildAt(i), out);
    }

    /** The WebView the user looks at: the last one in the topmost window that has one. */
    public WebView shownWebView() throws Exception {
        for (View w : windows()) {
            List<WebView> l = new ArrayList<>();
            collectWebViews(w, l);
            if (!l.isEmpty()) return l.get(l.size() - 1);
        }
        throw new IllegalStateException("no web page is shown");
    }

    public void page() throws Exception {
        WebView wv = shownWebView();
        String url = wv.getUrl();
        System.out.println("page " + url);
        String html;
        try (InputStream in = new URL(url).openStream()) { html = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        Matcher m = Pattern.compile("href=\"([^\"]*)\"[^>]*>([^<]*)").matcher(html);
        while (m.find()) System.out.println("  link " + m.group(1).replace("&amp;", "&") + "   (" + m.group(2).trim() + ")");
        m = Pattern.compile("(alert|confirm)\\('([^']*)'\\)").matcher(html);
        while (m.find()) System.out.println("  js " + m.group(1) + " " + m.group(2));
    }

    /** A link the user follows: the WebView asks its client first and loads the page itself when not overridden. */
    public void link(String url) throws Exception {
        WebView wv = shownWebView();
        if (!url.contains(":")) url = Uri.parse(wv.getUrl()).buildUpon().encodedPath(url.startsWith("/") ? url : "/" + url).encodedQuery(null).build().toString().replaceFirst("/[^/]*$", "/") + url;
        final Uri uri = Uri.parse(url);
        // The request always claims a user gesture, the main frame and GET, with no headers.
        WebResourceRequest req = new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        WebViewClient client = shadowOf(wv).getWebViewClient();
        boolean handled = client != null && client.shouldOverrideUrlLoading(wv, req);
        System.out.println(handled ? "the app handled " + url : "the web view loads " + url);
        // loadUrl here only records the URL; the next pump reports it as a load.
        if (!handled) wv.loadUrl(url);
    }

    public void js(String arg) throws Exception {
        String[] a = arg.split("\\s+", 2);
        WebView wv = shownWebView();
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult r) { System.out.println("js " + a[0] + " answered: " + (r.getResult() ? "OK" : "cancel")); jsShown = null; }
        });
        jsShown = result;
        String url = wv.getUrl();
        // The page's script does not run: the chrome client is called directly, and when it
        // returns false no web view dialog appears, where a device would show one.
        boolean shown = a[0].equals("confirm")
                ? shadowOf(wv).getWebChromeClient().onJsConfirm(wv, url, a.length > 1 ? a[1] : "", result)
                : shadowOf(wv).getWebChromeClient().onJsAlert(wv, url, a.length > 1 ? a[1] : "", result);
        System.out.println(shown ? "the app shows the " + a[0] : "the app left the " + a[0] + " to the web view");
    }

    /** The phone's WebView tells whether it can go some steps back or forward in the history Phone keeps (Robolectric's does not answer). */
    @Implements(WebView.class)
    public static class WebViewHistory extends ShadowWebView {
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList history = copyBackForwardList();
            return history.getCurrentIndex() + steps >= 0 && history.getCurrentIndex() + steps < history.getSize();
        }
    }

    // ---- the device's part ----

    /** A system dialog comes over the top activity: it pauses. */
    private void coverTop() {
        if (underDialog.add(top())) stack.get(stack.size() - 1).pause();
    }

    /** The dialog is answered: the activity under it resumes, unless it finished (it is then stopped, already paused). */
    private void uncoverTop() {
        if (!top().isFinishing() && underDialog.remove(top())) stack.get(stack.size() - 1).resume();
    }

    public void answerPermissions(String names, boolean grant) throws Exception {
        if (locationRequest != null) { answerLocation(grant); return; }
        ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
        if (req == null || req == answeredPermissions) { System.out.println("no permission request is pending"); return; }
        answeredPermissions = req;
        List<String> named = new ArrayList<>();
        // One command answers the whole request. With names, grant gives those and denies the
        // rest, and deny does the reverse; grant CAMERA on a CAMERA and ACCESS_FINE_LOCATION
        // request grants the first and denies the second.
        for (String n : names.split("\\s+")) if (!n.isEmpty()) named.add(n.contains(".") ? n : "android.permission." + n);
        int[] results = new int[req.requestedPermissions.length];
        for (int k = 0; k < results.length; k++) {
            String p = req.requestedPermissions[k];
            boolean yes = grant == (named.isEmpty() || named.contains(p));
            if (yes) shadowOf(app).grantPermissions(p); else shadowOf(app).denyPermissions(p);
            results[k] = yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println((yes ? "granted " : "denied ") + p);
        }
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");  // as the system's answer does
        pending.setAccessible(true);
        pending.setBoolean(top(), false);
        top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        uncoverTop();
    }

    /** The permission dialog is dismissed unanswered: Android then reports the request with empty arrays (a cancellation). */
    public void dismissPermissions() throws Exception {
        ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
        if (req == null || req == answeredPermissions) { System.out.println("no permission request is pending"); return; }
        answeredPermissions = req;
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(top(), false);
        System.out.println("permission request dismissed");
        top().onRequestPermissionsResult(req.requestCode, new String[0], new int[0]);
        uncoverTop();
    }

    /** The system's "turn on location" request answered: yes turns location on; the result goes to the activity that asked. */
    private void answerLocation(boolean yes) {
        int requestCode = locationRequest.requestCode;
        locationRequest = null;
        if (yes) location(true);
        System.out.println("location request answered: " + (yes ? "RESULT_OK" : "RESULT_CANCELED"));
        shadowOf(top()).callOnActivityResult(requestCode, yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        uncoverTop();
    }

    public void push(String arg) throws Exception {
        Bundle data = new Bundle();
        Matcher m = Pattern.compile("(\\w+)=(\"([^\"]*)\"|\\S+)").matcher(arg);
        while (m.find()) data.putString(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        Class<?> cls = Class.forName(app.getPackageName() + ".service.MyFcmListenerService");
        Service s = services.get(cls.getName());
        if (s == null) { s = (Service) Robolectric.buildService(cls.asSubclass(Service.class)).create().get(); services.put(cls.getName(), s); }
        // onMessageReceived runs on the calling thread, with a message holding only string data;
        // Firebase calls it on a background thread.
        cls.getMethod("onMessageReceived", RemoteMessage.class).invoke(s, new RemoteMessage(data));
        System.out.println("push delivered: " + new ArrayList<>(data.keySet()));
    }

    public void notification(String arg) throws Exception {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (arg.isEmpty()) { for (int k = 0; k < all.size(); k++) System.out.println("notification " + k + ": " + noteText(all.get(k))); return; }
        Notification n = all.get(Integer.parseInt(arg));
        // The saved intent is started as an activity, and the notification stays shown even when
        // it is set to cancel on tap.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        System.out.println("opening notification " + arg);
        start(i);
    }

    private static String noteText(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    public void beacon(int major, int minor) throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        String uuid = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BEACON_UUID");
        byte[] rec = new byte[62];  // a scan record comes padded to 62 bytes
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, rec, 0, head.length);
        // BEACON_UUID is read as 32 hex digits with no dashes; major and minor go big-endian into
        // bytes 25 to 28, so major 258 gives 1 then 2.
        for (int k = 0; k < 16; k++) rec[9 + k] = (byte) Integer.parseInt(uuid.substring(2 * k, 2 * k + 2), 16);
        rec[25] = (byte) (major >> 8); rec[26] = (byte) major; rec[27] = (byte) (minor >> 8); rec[28] = (byte) minor; rec[29] = (byte) 0xC5;
        // Every beacon comes from the same address with a fixed signal of -60, and only scans
        // started through LeScanCallback hear it.
        java.util.Set<BluetoothAdapter.LeScanCallback> scans = shadowOf(adapter).getLeScanCallbacks();
        if (scans.isEmpty()) { System.out.println("no beacon scan is running"); return; }
        for (BluetoothAdapter.LeScanCallback cb : scans) cb.onLeScan(adapter.getRemoteDevice("00:11:22:33:44:55"), -60, rec);
        System.out.println("beacon " + major + "/" + minor + " seen by " + scans.size() + " scan(s)");
    }

    /** A tag with one NDEF text record, handed to whatever reader the app enabled. */
    public void nfc(String text) throws Exception {
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", new NdefMessage(NdefRecord.createTextRecord("en", text)));
        ndef.putInt("ndefmaxlength", 256);
        ndef.putInt("ndefcardstate", 1);
        ndef.putInt("ndeftype", 1);
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {6 /* NDEF */}, new Bundle[] {ndef}, 0L);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        // A tag reaches the app only in reader mode; without it nothing happens, where a device
        // would dispatch an NDEF or tag intent.
        if (!shadowOf(adapter).isInReaderMode()) { System.out.println("no app screen is reading NFC tags now"); return; }
        shadowOf(adapter).dispatchTagDiscovered(tag);
        System.out.println("tag \"" + text + "\" delivered");
    }

    /** A QR code seen by the camera: the detections go to the processor that QRFragment set on its detector. */
    public void qr(String text) throws Exception {
        Fragment qr = null;
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments())
            if (f.getClass().getSimpleName().equals("QRFragment") && f.isResumed()) qr = f;
        if (qr == null) { System.out.println("the QR screen is not shown"); return; }
        Object camera = field(qr, "mCameraSource");
        if (camera == null) {  // the preview surface appears, as on the device
            SurfaceView sv = (SurfaceView) field(qr, "mSurfaceView");
            // The surface is reported as at least 1080x1920 even when the view is smaller.
            qr.getClass().getMethod("surfaceChanged", android.view.SurfaceHolder.class, int.class, int.class, int.class)
                    .invoke(qr, sv.getHolder(), PixelFormat.RGBA_8888, Math.max(sv.getWidth(), 1080), Math.max(sv.getHeight(), 1920));
            settle(5_000);
            camera = field(qr, "mCameraSource");
        }
        Detector<?> detector = (Detector<?>) reach(camera, Detector.class, 4, new IdentityHashMap<>());
        Detector.Processor<Barcode> processor = null;
        for (Class<?> k = detector.getClass(); processor == null && k != null; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields())
                if (Detector.Processor.class.isAssignableFrom(f.getType())) { f.setAccessible(true); processor = (Detector.Processor<Barcode>) f.get(detector); }
        Barcode b = new Barcode();
        b.rawValue = text;
        b.displayValue = text;
        b.format = Barcode.QR_CODE;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(1, b);
        // Detections go to the processor once, on the calling thread, with one barcode under key 1
        // and empty frame metadata; a camera source on a device delivers them from its own thread.
        processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        System.out.println("QR code \"" + text + "\" seen");
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
            try { Field f = k.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (NoSuchFieldException ignored) { }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object reach(Object o, Class<?> want, int depth, Map<Object, Boolean> seen) throws Exception {
        if (o == null || seen.put(o, true) != null) return null;
        if (want.isInstance(o)) return o;
        if (depth == 0 || o.getClass().getName().startsWith("java.") || o.getClass().getName().startsWith("android.")) return null;
        for (Class<?> k = o.getClass(); k != null && k != Object.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields()) {
                if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object found = reach(f.get(o), want, depth - 1, seen);
                if (found != null) return found;
            }
        return null;
    }

    public void ssid(String name) {
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(true);
        // Only the connection info changes and no network broadcast is sent, so the app sees the
        // new SSID only when it asks WifiManager.
        shadowOf(wm).setConnectionInfo(new WifiInfo.Builder().setSsid(name.getBytes(StandardCharsets.UTF_8)).build());
        System.out.println("connected to Wi-Fi \"" + name + "\"");
    }

    public void location(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(on);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        System.out.println("location " + (on ? "on" : "off"));
    }

    public void bluetooth(boolean on) {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(on);
        // The state jumps straight to on or off in one broadcast without EXTRA_PREVIOUS_STATE,
        // where Android first sends the turning-on or turning-off state.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        System.out.println("bluetooth " + (on ? "on" : "off"));
    }

    private static String describe(Intent i) {
        StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getData() != null) sb.append(' ').append(i.getData());
        if (i.getPackage() != null) sb.append(" package=").append(i.getPackage());
        if (i.getComponent() != null) sb.append(" component=").append(i.getComponent().flattenToShortString());
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) sb.append(' ').append(k).append('=').append(i.getExtras().get(k));
        return sb.toString();
    }

    // ---- the app's data between runs ----

    public void save() throws Exception {
        Path data = app.getDataDir().toPath();
        if (Files.isDirectory(STATE)) try (Stream<Path> s = Files.walk(STATE)) { s.sorted(Collections.reverseOrder()).forEach(p -> p.toFile().delete()); }
        copyTree(data, STATE);
        List<String> granted = new ArrayList<>();
        for (String perm : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
            if (app.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) granted.add(perm);
        Files.write(STATE.resolve("granted-permissions"), granted);
    }

    private static void copyTree(Path from, Path to) throws Exception {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
