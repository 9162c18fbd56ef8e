package belmetra.searchcashback.join;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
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
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.checkme.ShowProvision_Act;
import belmetra.searchcashback.act.join.join.EmailFragment;
import belmetra.searchcashback.act.join.join.JoinRecommenderFragment;
import belmetra.searchcashback.act.join.join.JoinTermsFragment;
import belmetra.searchcashback.act.join.join.JoinVerificationFragment;
import belmetra.searchcashback.act.join.join.Join_Act;
import belmetra.searchcashback.act.join.join.Join_Finish_Act;
import belmetra.searchcashback.act.join.join.NickFragment;
import belmetra.searchcashback.act.join.join.PasswordFragment;
import belmetra.searchcashback.act.join.join.PinFragment;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.api.member.TextResultResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-up: Login_Act's join button through Join_Act's steps to a member who can log in. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    private static final String PW = "Joinpw12!x";
    private AppDriver phone;
    private Join_Act join;
    private final String n = String.valueOf(System.nanoTime() % 1000000000L);

    @Before
    public void setUp() {
        TestBackend.start();
        phone = new AppDriver();
    }

    @Test
    public void newUserSignsUpAndLogsIn() {
        String code = Base58Codec.decode(info(TestBackend.login(TestBackend.join("")[0])).member.referralCode);
        String email = "j" + n + "@example.com", hp = "0109" + n.substring(n.length() - 7);
        phone.launch();
        phone.waitFor(Login_Act.class);
        phone.tap("회원가입");
        join = phone.waitFor(Join_Act.class);
        termsLoaded();
        phone.view(R.id.iv_check).performClick();
        next(EmailFragment.class);
        type(R.id.et_email, email);
        next(PasswordFragment.class);
        type(R.id.et_password, PW);
        type(R.id.et_password_confirm, PW);
        next(NickFragment.class);
        type(R.id.et_nickname, "nick" + n);
        next(JoinRecommenderFragment.class);
        type(R.id.et_recommender, code);
        next(JoinVerificationFragment.class);
        certify("Kim" + n, hp);
        assertEquals(hp, text(R.id.tv_phone_number));
        next(PinFragment.class);
        phone.typePin("1357");
        phone.typePin("1357");
        phone.waitFor(Join_Finish_Act.class);
        phone.tap("시작하기");
        phone.waitFor(Login_Act.class);
        type(R.id.et_email, email);
        type(R.id.et_password, PW);
        phone.view(R.id.btn).performClick();
        phone.waitFor(PinNumber_Act.class);
        phone.typePin("1357");
        phone.waitFor(Main_Act.class);
        MemberInfoResponse me = info(ApplicationBase.sessionKey);
        assertEquals("nick" + n, Base58Codec.decode(me.member.nick));
        assertEquals("Kim" + n, Base58Codec.decode(me.member.name));
        assertEquals(hp, Base58Codec.decode(me.member.phone));
        assertEquals(code, Base58Codec.decode(me.member.referee));
    }

    @Test
    public void termsNeedEachRequiredTermTickedAndShowTheirPages() {
        openJoin();
        ViewGroup terms = termsLoaded();
        for (int i = 1; i < terms.getChildCount(); i++) terms.getChildAt(i).findViewById(R.id.btn_join_terms).performClick();
        phone.tap("다음");
        toast(R.string.error_not_Terms);
        assertTrue(step() instanceof JoinTermsFragment);
        terms.getChildAt(0).findViewById(R.id.btn_show_url).performClick();
        ShowProvision_Act page = phone.waitFor(ShowProvision_Act.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/page/1"));
        page.onBackPressed();
        phone.waitFor(Join_Act.class);
        terms.getChildAt(0).findViewById(R.id.btn_join_terms).performClick();
        terms.getChildAt(2).findViewById(R.id.btn_join_terms).performClick(); // the optional term left out
        next(EmailFragment.class);
        assertEquals("[{\"id\":\"1\",\"ok\":\"1\"},{\"id\":\"2\",\"ok\":\"1\"},{\"id\":\"3\",\"ok\":\"0\"}]", join.joinForm.terms);
    }

    @Test
    public void usedEmailOrNickStaysWithTheMessage() {
        String used = TestBackend.join("")[0];
        openJoin();
        join.showStep(1);
        at(EmailFragment.class);
        type(R.id.et_email, used);
        phone.tap("다음");
        toast(R.string.error_email_used);
        assertTrue(step() instanceof EmailFragment);
        join.showStep(3);
        at(NickFragment.class);
        type(R.id.et_nickname, Base58Codec.decode(info(TestBackend.login(used)).member.nick));
        phone.tap("다음");
        toast(R.string.error_nick_used);
        assertTrue(step() instanceof NickFragment);
    }

    @Test
    public void passwordShowsItsRulesAndNeedsTheSameConfirmation() {
        openJoin();
        join.showStep(2);
        at(PasswordFragment.class);
        type(R.id.et_password, "abc");
        assertEquals("[true, false, false, false]", rules());
        type(R.id.et_password_confirm, "abc");
        assertFalse(phone.view(R.id.btn_join).isActivated());
        type(R.id.et_password, PW);
        assertEquals("[true, true, true, true]", rules());
        type(R.id.et_password_confirm, PW + "1");
        phone.tap("다음");
        assertTrue(step() instanceof PasswordFragment);
        type(R.id.et_password_confirm, PW);
        type(R.id.et_password, PW + "2");
        assertFalse(phone.view(R.id.btn_join).isActivated());
        type(R.id.et_password, PW);
        next(NickFragment.class);
        assertEquals(PW, join.joinForm.password);
    }

    @Test
    public void unknownReferralCodeIsRefused() {
        openJoin();
        join.showStep(4);
        at(JoinRecommenderFragment.class);
        type(R.id.et_recommender, "NOSUCH" + n);
        phone.tap("다음");
        toast(R.string.error_join_not_user);
        assertTrue(step() instanceof JoinRecommenderFragment);
    }

    @Test
    public void identityCheckLeftOrOfAMemberDoesNotPass() {
        String[] member = TestBackend.join("");
        String name = Base58Codec.decode(info(TestBackend.login(member[0])).member.name);
        openJoin();
        join.showStep(5);
        at(JoinVerificationFragment.class);
        phone.tap("본인인증");
        phone.waitFor(CheckMe_Act.class).onBackPressed();
        phone.waitFor(Join_Act.class);
        phone.pump();
        assertNull(ShadowToast.getTextOfLatestToast());
        certify(name, member[1]);
        toast(R.string.error_phone_number_used);
        assertFalse(phone.view(R.id.btn_join).isActivated());
        phone.tap("다음");
        assertTrue(step() instanceof JoinVerificationFragment);
    }

    @Test
    public void pinMismatchLetsTheUserEnterItAgain() {
        String email = "p" + n + "@example.com";
        openJoin();
        join.joinForm.terms = "[{\"id\":\"1\",\"ok\":\"1\"},{\"id\":\"2\",\"ok\":\"1\"}]";
        join.joinForm.email = email;
        join.joinForm.password = PW;
        join.joinForm.nickname = "pin" + n;
        join.showStep(5);
        at(JoinVerificationFragment.class);
        certify("Lee" + n, "0108" + n.substring(n.length() - 7));
        next(PinFragment.class);
        phone.typePin("1234");
        phone.typePin("5678");
        toast(R.string.error_pin_number_not_same);
        phone.typePin("2468");
        phone.typePin("2468");
        phone.waitFor(Join_Finish_Act.class);
        String session = new LoginResponse("", Base58Codec.encode(email), Base58Codec.encode(PW), "com.belmetra.searchcashback", "1.0", TestBackend.SERIAL, "push", "ko").sessionKey;
        assertEquals("1", new TextResultResponse(session, Base58Codec.encode("2468")).result);
    }

    @Test
    public void backWalksToThePreviousStepThenLeaves() {
        openJoin();
        join.showStep(6);
        at(PinFragment.class);
        join.onBackPressed();
        at(JoinVerificationFragment.class);
        join.showStep(6);
        at(PinFragment.class);
        phone.typePin("1234");
        assertEquals(phone.app.getString(R.string.one_more_pin_number), text(R.id.tv_pin_hint));
        Class<?>[] before = {JoinVerificationFragment.class, JoinRecommenderFragment.class, NickFragment.class, PasswordFragment.class,
                EmailFragment.class, JoinTermsFragment.class};
        for (Class<?> c : before) {
            join.onBackPressed();
            at(c);
        }
        join.onBackPressed();
        phone.waitUntil("Join_Act closed", () -> join.isFinishing());
    }

    private MemberInfoResponse info(String session) {
        MemberInfoResponse r = new MemberInfoResponse(session);
        assertEquals("200", r.status.code);
        return r;
    }

    private void openJoin() {
        join = (Join_Act) phone.start(new Intent(phone.app, Join_Act.class));
        at(JoinTermsFragment.class);
    }

    private ViewGroup termsLoaded() {
        ViewGroup terms = phone.view(R.id.ll_terms);
        phone.waitUntil("terms", () -> terms.getChildCount() == 3);
        return terms;
    }

    private Fragment step() {
        phone.pump();
        return join.getSupportFragmentManager().findFragmentById(R.id.join_framelayout);
    }

    private void at(Class<?> c) {
        phone.waitUntil(c.getSimpleName(), () -> phone.top() == join && c.isInstance(step()));
    }

    private void next(Class<?> c) {
        phone.tap(((TextView) phone.view(R.id.btn_join)).getText().toString());
        at(c);
    }

    private void type(int id, String s) {
        ((EditText) phone.view(id)).setText(s);
    }

    private String text(int id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private void toast(int id) {
        String msg = phone.app.getString(id);
        phone.waitUntil("toast " + msg, () -> msg.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String rules() {
        int black = join.getColorRes(R.color.black);
        boolean[] on = new boolean[4];
        int[] ids = {R.id.tv_letter, R.id.tv_digit, R.id.tv_special, R.id.tv_length};
        for (int i = 0; i < 4; i++) on[i] = ((TextView) phone.view(ids[i])).getCurrentTextColor() == black;
        return java.util.Arrays.toString(on);
    }

    /** The identity page's answer for this person, handed to the app through the bridge CheckMe_Act registered. */
    private void certify(String name, String hp) {
        phone.tap("본인인증");
        phone.identify(name, hp);
        phone.waitFor(Join_Act.class);
    }
}
