package belmetra.searchcashback;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.TestBackend;
import belmetra.searchcashback.act.checkme.CheckMe_Act;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.PreferenceHelper;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Plays the phone's part for the app under Robolectric: starts activities as the system would, hands results back, runs the main looper. */
public class AppDriver {
    public static final long TIMEOUT_MS = 20000;

    static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        Entry parent;
    }

    public final List<Entry> stack = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    /** Whether the user allows what the app asks for. */
    public boolean grantPermissions = true;
    private ShadowActivity.PermissionsRequest answered;
    private Activity last;

    public AppDriver() {
        // a phone has a device id
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e61");
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        return start(new Intent(main).setClassName(app, found.get(0).activityInfo.name));
    }

    public Activity start(Intent intent) {
        return push(intent, -1, null);
    }

    @SuppressWarnings("unchecked")
    private Activity push(Intent intent, int requestCode, Entry parent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0 && stack.stream().anyMatch(e -> e.controller.get().getClass() == c); i--) {
                    destroy(stack.remove(i));
                }
            }
            if (parent != null && !parent.controller.get().isFinishing()) parent.controller.pause();
            Entry e = new Entry();
            e.intent = intent;
            e.requestCode = requestCode;
            e.parent = parent;
            stack.add(e);
            e.controller = Robolectric.buildActivity(c, intent);
            e.controller.setup();
            return e.controller.get();
        } catch (ClassNotFoundException ex) {
            throw new AssertionError(ex);
        }
    }

    private void destroy(Entry e) {
        try {
            e.controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** One step of the phone: the main looper runs 10 ms, started activities open, finished ones close and hand back their result. */
    public void pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Activity top = top();
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            int[] results = new int[asked.requestedPermissions.length];
            if (grantPermissions) shadowOf(app).grantPermissions(asked.requestedPermissions);
            else java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        if (top != null) last = top;
        while (last != null && (next = shadowOf(last).getNextStartedActivityForResult()) != null) started.add(next);
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            if (s.intent.getComponent() != null && s.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                push(s.intent, s.requestCode, stack.isEmpty() ? null : stack.get(stack.size() - 1));
            } else {
                external.add(s.intent);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            stack.remove(i);
            destroy(e);
            if (e.parent != null && stack.contains(e.parent)) {
                if (e.requestCode >= 0) {
                    shadowOf(e.parent.controller.get()).receiveResult(e.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (e.parent == stack.get(stack.size() - 1)) e.parent.controller.resume();
            }
        }
        try {
            Thread.sleep(2);
        } catch (InterruptedException ignored) {
        }
    }

    /** Intents the app handed to other apps (browser, store, dialler, settings). */
    public final List<Intent> external = new ArrayList<>();

    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; screen: " + screen());
            pump();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(top()));
        return (T) top();
    }

    /** The newest showing dialog other than a loading spinner, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !(shown.get(i) instanceof android.app.ProgressDialog)) return shown.get(i);
        }
        return null;
    }

    public Dialog waitForDialog() {
        waitUntil("a dialog", () -> dialog() != null);
        return dialog();
    }

    /** The activity's name and its visible texts, then the showing dialog's texts. */
    public String screen() {
        StringBuilder b = new StringBuilder(top() == null ? "(no activity)" : top().getClass().getSimpleName());
        if (top() != null) texts(top().getWindow().getDecorView(), b);
        if (dialog() != null) texts(dialog().getWindow().getDecorView(), b.append("\n  [dialog]"));
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Finds a view of the top activity (or of a showing dialog) by id. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        View v = dialog() != null ? dialog().findViewById(id) : null;
        return (V) (v != null ? v : top().findViewById(id));
    }

    /** The first shown view with exactly this text, in the showing dialog or else in the top activity; null if none. */
    public View find(String text) {
        View v = dialog() != null ? find(dialog().getWindow().getDecorView(), text) : null;
        return v != null ? v : find(top().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the view showing this text (or its nearest clickable parent), as a user would. */
    public void tap(String text) {
        View v = find(text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + screen());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        pump();
    }

    /** Taps each digit of a PIN on the keypad shown. */
    public void typePin(String pin) {
        for (char c : pin.toCharArray()) tap(String.valueOf(c));
    }

    /** A member who logged in before and kept auto-login: the app starts, checks the session and the PIN, and shows the main screen. */
    public Main_Act signIn(String email) {
        LoginResponse r = new LoginResponse("", Base58Codec.encode(email), Base58Codec.encode(TestBackend.PW), app.getPackageName(), "1.0", DialogHelper.getDeviceId(app), "push", "ko");
        new PreferenceHelper(app).putString("SESSIONKEY", r.sessionKey);
        new PreferenceHelper(app).putBoolean("AUTO_LOGIN", true);
        launch();
        waitFor(PinNumber_Act.class);
        typePin(TestBackend.PIN);
        return waitFor(Main_Act.class);
    }

    /** Passes the identity check of the CheckMe_Act on top: hands the app, through the bridge it registered, what the NICE page's script would. */
    public void identify(String name, String hp) {
        CheckMe_Act check = waitFor(CheckMe_Act.class);
        Object bridge = shadowOf((WebView) check.findViewById(R.id.wv_phone)).getJavascriptInterface("testInterfaceName");
        try {
            Method m = bridge.getClass().getMethod("callMethodName", String.class);
            m.setAccessible(true);
            m.invoke(bridge, "{\"meta\":{\"result\":{\"key\":\"" + TestBackend.certKey(name, hp) + "\"}}}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
