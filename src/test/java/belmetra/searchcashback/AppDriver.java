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
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
        while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) started.add(next);
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            if (s.intent.getComponent() != null && s.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                push(s.intent, s.requestCode, stack.get(stack.size() - 1));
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

    /** The showing dialog, or null. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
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
}
