package belmetra.searchcashback.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

import backend.BackendServer;
import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.intro.Intro_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First start, login, PIN, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver phone = new AppDriver();
    private final PreferenceHelper prefs = new PreferenceHelper(phone.app);

    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A member who kept auto-login; onThisPhone = the stored session was made on this phone. */
    private String storedSession(boolean onThisPhone) {
        String email = TestBackend.join("")[0];
        if (onThisPhone) Settings.Secure.putString(phone.app.getContentResolver(), Settings.Secure.ANDROID_ID, TestBackend.SERIAL);
        String session = TestBackend.login(email);
        prefs.putString("SESSIONKEY", session);
        prefs.putBoolean("AUTO_LOGIN", true);
        return session;
    }

    @Test
    public void firstStartAsksPermissionsOffersSettingsThenLogin() {
        TestBackend.start();
        phone.grantPermissions = false;
        Activity intro = phone.launch();
        phone.waitUntil("the settings offer", () -> phone.find(text(R.string.move)) != null);
        String[] asked = shadowOf(intro).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        assertTrue(phone.screen().contains(text(R.string.intro_authority)));
        phone.tap(text(R.string.move));
        Intent settings = phone.external.get(phone.external.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + phone.app.getPackageName(), settings.getDataString());
        // the user allows them in the settings and comes back
        shadowOf(phone.app).grantPermissions(asked);
        shadowOf(intro).receiveResult(settings, Activity.RESULT_CANCELED, null);
        phone.waitFor(Login_Act.class);
        phone.pump();
        assertTrue("nothing left over the login screen", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void emergencyNoticeStopsTheStart() {
        BackendServer server = TestBackend.start();
        server.emergency = "서버 점검 중입니다.";
        try {
            phone.launch();
            phone.waitUntil("the emergency notice", () -> phone.dialog() != null && phone.screen().contains("서버 점검 중입니다."));
            assertTrue(phone.screen().contains("긴급공지"));
            assertTrue(phone.top() instanceof Intro_Act);
        } finally {
            server.emergency = "";
        }
    }

    @Test
    public void olderAppAsksForTheUpdateInTheStore() {
        TestBackend.start();
        shadowOf(phone.app.getPackageManager()).getInternalMutablePackageInfo(phone.app.getPackageName()).versionName = "0.9.9";
        phone.launch();
        phone.waitUntil("the update dialog", () -> phone.screen().contains(text(R.string.intro_update)));
        ((AlertDialog) phone.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pump();
        assertEquals("market://details?id=" + phone.app.getPackageName(), phone.external.get(phone.external.size() - 1).getDataString());
        assertTrue(phone.top() == null || phone.top().isFinishing());
    }

    @Test
    public void loginThenPinOpensMain() {
        String email = TestBackend.join("")[0];
        phone.launch();
        phone.waitFor(Login_Act.class);
        ((EditText) phone.view(R.id.et_email)).setText(email);
        ((EditText) phone.view(R.id.et_password)).setText(TestBackend.PW);
        assertTrue(phone.view(R.id.btn).isActivated());
        phone.view(R.id.btn).performClick();
        PinNumber_Act pin = phone.waitFor(PinNumber_Act.class);
        assertEquals(2, pin.getIntent().getIntExtra("mode", 0));
        assertFalse(prefs.getString("SESSIONKEY", "").isEmpty());
        phone.typePin(TestBackend.PIN);
        phone.waitFor(Main_Act.class);
        assertTrue(prefs.getBoolean("AUTO_LOGIN", false));
    }

    @Test
    public void loginButtonNeedsEmailAndPasswordRule() {
        phone.start(new Intent(phone.app, Login_Act.class));
        String[][] cases = {{"a.b@mail.co", "Abcdef1!", "true"}, {"a.b@mail.co", "Abcde1!", "false"}, {"a.b@mail", "Abcdef1!", "false"},
                {"a.b@mail.co", "Abcdefg1", "false"}, {"a.b@mail.co", "Abcdefg!", "false"}, {"a.b@mail.co", "1234567!", "false"}};
        for (String[] c : cases) {
            ((EditText) phone.view(R.id.et_email)).setText(c[0]);
            ((EditText) phone.view(R.id.et_password)).setText(c[1]);
            assertEquals(c[0] + " " + c[1], Boolean.valueOf(c[2]), phone.view(R.id.btn).isActivated());
        }
    }

    @Test
    public void wrongPasswordOrUnknownEmailShowServerMessageAndNoSession() {
        String email = TestBackend.join("")[0];
        phone.start(new Intent(phone.app, Login_Act.class));
        for (String who : new String[] {email, "nobody@example.com"}) {
            ((EditText) phone.view(R.id.et_email)).setText(who);
            ((EditText) phone.view(R.id.et_password)).setText("Wrong1234!");
            phone.view(R.id.btn).performClick();
            phone.waitUntil("the alert", () -> phone.screen().contains("403 : "));
            assertTrue(phone.screen().contains("이메일 또는 비밀번호가 일치하지 않습니다."));
            phone.tap(text(R.string.ok));
        }
        assertTrue(phone.top() instanceof Login_Act);
        assertEquals("", prefs.getString("SESSIONKEY", ""));
    }

    @Test
    public void pinKeypadAndThirdWrongPinBackToLogin() {
        storedSession(true);
        phone.launch();
        PinNumber_Act pin = phone.waitFor(PinNumber_Act.class);
        Set<String> keys = new TreeSet<>();
        for (TextView key : pin.pinViews) keys.add(key.getText().toString());
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", keys.toString());
        String wrong = "0000";
        for (int n = 1; n <= 2; n++) {
            phone.typePin(wrong);
            String shown = text(R.string.error_pin_number_count, n);
            phone.waitUntil("the count " + n, () -> ((TextView) phone.view(R.id.tv_pin_error)).getText().toString().equals(shown));
        }
        phone.typePin(wrong);
        phone.waitFor(Login_Act.class);
        assertEquals(text(R.string.error_pin_number_3_out), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("SESSIONKEY", ""));
    }

    @Test
    public void autoLoginChecksSessionAndPinThenMain() {
        String session = storedSession(true);
        phone.launch();
        PinNumber_Act pin = phone.waitFor(PinNumber_Act.class);
        assertEquals(1, pin.getIntent().getIntExtra("mode", 0));
        phone.typePin(TestBackend.PIN);
        phone.waitFor(Main_Act.class);
        assertEquals(session, prefs.getString("SESSIONKEY", ""));
    }

    @Test
    public void autoLoginWithSessionOfAnotherPhoneGoesToLogin() {
        storedSession(false);
        phone.launch();
        phone.waitUntil("the login-failed dialog", () -> phone.screen().contains(text(R.string.intro_login_fail)));
        assertTrue("no spinner behind it", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        phone.tap(text(R.string.ok));
        phone.waitFor(Login_Act.class);
        assertEquals("", prefs.getString("SESSIONKEY", ""));
        assertFalse(prefs.getBoolean("AUTO_LOGIN", true));
    }
}
