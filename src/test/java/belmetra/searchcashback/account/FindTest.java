package belmetra.searchcashback.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.CheckMe_Act;
import belmetra.searchcashback.act.login.Find_Email_Act;
import belmetra.searchcashback.act.login.Find_Password_Act;
import belmetra.searchcashback.act.login.Find_Password_Change_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.side.my_imformation.ChangePass_Act;
import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.util.Base58Codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
    private AppDriver phone;

    @Before
    public void setUp() {
        TestBackend.start();
        phone = new AppDriver();
    }

    /** The person's name TestBackend.join gave the member. */
    static String name(String email) { return "Tester" + email.substring(1, email.indexOf('@')); }

    private Login_Act openFindEmail() {
        Login_Act login = (Login_Act) phone.start(new Intent(phone.app, Login_Act.class));
        phone.tap(" | 이메일 찾기");
        phone.tap("확인");
        return login;
    }

    private static String login(String email, String pw) {
        return new LoginResponse("", Base58Codec.encode(email), Base58Codec.encode(pw), "p", "1.0", TestBackend.SERIAL, "", "ko").status.code;
    }

    @Test
    public void findEmailFillsTheLoginForm() {
        String[] m = TestBackend.join("");
        Login_Act login = openFindEmail();
        phone.identify(name(m[0]), m[1]);
        phone.waitFor(Find_Email_Act.class);
        phone.waitUntil("the email", () -> phone.find(m[0]) != null);
        assertNotNull(phone.find("회원님의 이메일을 찾았습니다."));
        phone.tap("로그인");
        assertEquals(login, phone.waitFor(Login_Act.class));
        assertEquals(m[0], ((EditText) login.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void findPasswordSetsANewPassword() {
        String[] m = TestBackend.join("");
        phone.start(new Intent(phone.app, Login_Act.class));
        phone.tap(" | 비밀번호 찾기");
        phone.waitFor(Find_Password_Act.class);
        ((EditText) phone.view(R.id.et_email)).setText(m[0]);
        phone.view(R.id.btn_join).performClick();
        phone.identify(name(m[0]), m[1]);
        phone.waitFor(Find_Password_Change_Act.class);
        ((EditText) phone.view(R.id.et_password)).setText("Newpw12!");
        ((EditText) phone.view(R.id.et_password_retry)).setText("Newpw12!");
        phone.view(R.id.btn_join).performClick();
        phone.waitFor(Login_Act.class);
        assertEquals("비밀번호가 변경되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("200", login(m[0], "Newpw12!"));
        assertEquals("403", login(m[0], TestBackend.PW));
    }

    @Test
    public void unknownPersonOrAbandonedCheckFindsNothing() {
        openFindEmail();
        phone.identify("Nobody", "01099998888");
        phone.waitFor(Find_Email_Act.class);
        phone.waitUntil("not found", () -> phone.find("일치하는 이메일이 없습니다.") != null);
        assertEquals("", ((TextView) phone.view(R.id.tv_email)).getText().toString());

        phone.start(new Intent(phone.app, Find_Password_Act.class));
        ((EditText) phone.view(R.id.et_email)).setText(TestBackend.join("")[0]);
        phone.view(R.id.btn_join).performClick();
        phone.waitFor(CheckMe_Act.class).onBackPressed();
        phone.waitFor(Find_Password_Act.class);
        assertEquals("일치하는 이메일이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPasswordNeedsTheRulesAndTheSameConfirmationOnBothChangeScreens() {
        check(phone.start(new Intent(phone.app, Find_Password_Change_Act.class)), R.id.tv_check2, R.id.et_password_retry);
        check(phone.start(new Intent(phone.app, ChangePass_Act.class)), R.id.tv_length, R.id.et_password_confirm);
    }

    private void check(Activity a, int lengthText, int confirm) {
        EditText pw = a.findViewById(R.id.et_password);
        EditText again = a.findViewById(confirm);
        View button = a.findViewById(R.id.btn_join);
        TextView rule = a.findViewById(lengthText);
        pw.setText("Abcd12!");
        again.setText("Abcd12!");
        assertEquals(a.getColor(R.color.darkgray), rule.getCurrentTextColor());
        assertFalse(button.isActivated());
        pw.setText("Abcd123!");
        again.setText("Abcd123!");
        assertEquals(a.getColor(R.color.black), rule.getCurrentTextColor());
        assertTrue(rule.getText().toString().contains("8"));
        assertTrue(button.isActivated());
        pw.setText("Abcd1234!");
        assertFalse(button.isActivated());
    }
}
