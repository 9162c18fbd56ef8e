package belmetra.searchcashback.board;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.CheckMeTest;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.searchtime.time_main.TimeMain_Act;
import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.popUp.Change_Password_Act;
import belmetra.searchcashback.popUp.Update_Popup_Act;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.PreferenceHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Screens that no other screen opens, each started from its own intent. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {
    private final AppDriver phone = new AppDriver();

    private Activity open(Class<? extends Activity> screen) { return phone.start(new Intent(phone.app, screen)); }

    private static String loginCode(String email, String pw) {
        return new LoginResponse("", Base58Codec.encode(email), Base58Codec.encode(pw), "com.belmetra.searchcashback", "1.0", TestBackend.SERIAL, "push", "ko").status.code;
    }

    private void change(String old, String pw, String again) {
        ((EditText) phone.view(R.id.et_old_password)).setText(old);
        ((EditText) phone.view(R.id.et_password)).setText(pw);
        ((EditText) phone.view(R.id.et_password_retry)).setText(again);
        phone.tap("확인");
    }

    /** Taps the update button; how the app exited. */
    private String tapUpdate() {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            phone.view(R.id.tv_update).performClick();
            return "the app did not exit";
        } catch (SecurityException exited) {
            return exited.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void updateOpensTheStoreAndCloses() {
        Activity popup = open(Update_Popup_Act.class);
        assertNull(phone.find("닫기"));
        assertEquals("exit 0", tapUpdate());
        phone.pump();
        assertTrue(popup.isFinishing());
        assertEquals("market://details?id=com.belmetra.searchcashback", phone.external.get(0).getDataString());
    }

    @Test
    public void updateWithoutAStoreAppStillCloses() {
        Activity popup = open(Update_Popup_Act.class);
        shadowOf(phone.app).checkActivities(true);
        assertEquals("exit 0", tapUpdate());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void updateCanBeClosedOnlyWhenNotCompulsory() {
        Activity forced = open(Update_Popup_Act.class);
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
        Activity optional = phone.start(new Intent(phone.app, Update_Popup_Act.class).putExtra("compulsion", false));
        phone.tap("닫기");
        assertTrue(optional.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(optional).getResultCode());
    }

    @Test
    public void changePasswordSignsOut() {
        String email = TestBackend.join("")[0];
        phone.signIn(email);
        open(Change_Password_Act.class);
        change(TestBackend.PW, "N3wPassw0rd!", "N3wPassw0rd!");
        phone.waitUntil("session cleared", () -> ApplicationBase.sessionKey.isEmpty());
        assertEquals("200", loginCode(email, "N3wPassw0rd!"));
        assertEquals("", new PreferenceHelper(phone.app).getString("SESSIONKEY", "x"));
        assertFalse(new PreferenceHelper(phone.app).getBoolean("AUTO_LOGIN", true));
        phone.waitFor(Login_Act.class);
        assertEquals("비밀번호가 변경되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordRules() {
        String email = TestBackend.join("")[0];
        phone.signIn(email);
        Activity screen = open(Change_Password_Act.class);
        String[][] cases = {{"", "N3wPassw0rd!", "N3wPassw0rd!", "현재 비밀번호를 입력해 주세요."},
                {TestBackend.PW, "password12", "password12", "비밀번호는 영문, 숫자, 특수문자를 포함해 8자 이상이어야 합니다."},
                {TestBackend.PW, "N3w Passw0rd!", "N3w Passw0rd!", "비밀번호에 공백을 사용할 수 없습니다."},
                {TestBackend.PW, "N3wPassw0rd!", "N3wPassw0rd?", "새 비밀번호가 일치하지 않습니다."}};
        for (String[] c : cases) {
            change(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertNull(phone.dialog());
        change("Wr0ngPass!", "N3wPassw0rd!", "N3wPassw0rd!");
        phone.waitUntil("the message", () -> phone.screen().contains("현재 비밀번호가 일치하지 않습니다."));
        phone.tap("확인");
        assertTrue(screen.isFinishing());
        assertEquals("200", loginCode(email, TestBackend.PW));
        assertFalse(ApplicationBase.sessionKey.isEmpty());
    }

    @Test
    public void checkMeTestLoadsTheIdentityPage() {
        TestBackend.start();
        WebView web = open(CheckMeTest.class).findViewById(R.id.wv_phone);
        assertEquals(ApiPaths.checkPlusUrl, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void timeMainShowsItsTitle() {
        open(TimeMain_Act.class);
        assertEquals(View.VISIBLE, phone.view(R.id.tv_title).getVisibility());
        assertEquals("서치타임", ((TextView) phone.view(R.id.tv_title)).getText().toString());
    }
}
