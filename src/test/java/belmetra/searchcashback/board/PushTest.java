package belmetra.searchcashback.board;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.intro.Intro_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.main.side.Setting_Act;
import belmetra.searchcashback.fcm.FirebaseInstanceIDService;
import belmetra.searchcashback.fcm.FirebaseMessagingService;
import belmetra.searchcashback.util.PreferenceHelper;

import com.google.firebase.messaging.RemoteMessage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as Firebase delivers them to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final AppDriver phone = new AppDriver();
    private final PreferenceHelper prefs = new PreferenceHelper(phone.app);

    private Notification push(String title, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("message", message);
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private void signedInBefore() {
        phone.signIn(TestBackend.join("")[0]);
    }

    @Test
    public void pushShowsANotificationThatOpensTheApp() {
        signedInBefore();
        Notification n = push("이벤트", "포인트가 적립되었습니다.");
        assertEquals("이벤트", shadowOf(n).getContentTitle().toString());
        assertEquals("포인트가 적립되었습니다.", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intro_Act.class.getName(), open.getComponent().getClassName());
        phone.launch();
        phone.waitFor(PinNumber_Act.class);
    }

    @Test
    public void loginElsewhereSignsOut() {
        signedInBefore();
        assertNotNull(push("중복로그인", "다른 기기에서 로그인되었습니다."));
        assertEquals("", prefs.getString("SESSIONKEY", "x"));
        phone.launch();
        phone.waitFor(Login_Act.class);
    }

    @Test
    public void pushOffInSettingsPostsNothingButStillSignsOut() {
        phone.signIn(TestBackend.join("")[0]).findViewById(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class).findViewById(R.id.iv_setting).performClick();
        CompoundButton toggle = phone.waitFor(Setting_Act.class).findViewById(R.id.tgb_push);
        toggle.performClick();
        assertNull(push("이벤트", "포인트가 적립되었습니다."));
        assertNull(push("중복로그인", "다른 기기에서 로그인되었습니다."));
        assertEquals("", prefs.getString("SESSIONKEY", "x"));
        toggle.performClick();
        assertNotNull(push("이벤트", "포인트가 적립되었습니다."));
    }

    @Test
    public void tokenRefreshStartsTheMessagingService() {
        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Intent started = shadowOf(phone.app).getNextStartedService();
        assertEquals(FirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
