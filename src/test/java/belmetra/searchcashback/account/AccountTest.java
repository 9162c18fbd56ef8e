package belmetra.searchcashback.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.ChackPass_Act;
import belmetra.searchcashback.act.checkme.CheckMe_Act;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.checkme.ShowProvision_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.act.main.side.FriendInvite_Act;
import belmetra.searchcashback.act.main.side.Setting_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.main.side.my_imformation.ChangePass_Act;
import belmetra.searchcashback.act.main.side.my_imformation.ChangePin_Act;
import belmetra.searchcashback.act.main.side.my_imformation.MyImformation_Act;
import belmetra.searchcashback.act.otp.CreateOTP_Act;
import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.api.member.TextResultResponse;
import belmetra.searchcashback.popUp.Change_PinNumber_Act;
import belmetra.searchcashback.popUp.YN_Act;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppDriver phone;
    private String[] me;

    @Before
    public void setUp() {
        TestBackend.start();
        phone = new AppDriver();
        me = TestBackend.join("");
    }

    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    private static MemberInfoResponse.MemberInfo info(String email) { return new MemberInfoResponse(TestBackend.login(email)).member; }

    private <T extends Activity> T fromMenu(int item, Class<T> screen) {
        phone.signIn(me[0]);
        phone.view(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class);
        phone.view(item).performClick();
        return phone.waitFor(screen);
    }

    private void toast(String text) { phone.waitUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast())); }

    private String text(int id) { return ((TextView) phone.view(id)).getText().toString(); }

    private void type(int id, String text) { ((EditText) phone.view(id)).setText(text); }

    @Test
    public void myInformationShowsMemberAndSavesNickAndReferee() {
        String[] other = TestBackend.join("");
        MemberInfoResponse.MemberInfo o = info(other[0]);
        fromMenu(R.id.ll_my_information, MyImformation_Act.class);
        assertEquals(me[0], text(R.id.tv_email));
        assertEquals(me[1], text(R.id.tv_phone));
        assertEquals(FindTest.name(me[0]), text(R.id.tv_name));
        assertEquals(Base58Codec.decode(info(me[0]).nick), text(R.id.et_nickname));
        assertTrue(text(R.id.tv_level).length() > 0);

        type(R.id.et_nickname, Base58Codec.decode(o.nick));
        phone.view(R.id.btn).performClick();
        toast("이미 사용 중인 닉네임입니다.");
        type(R.id.et_nickname, "new" + me[1]);
        type(R.id.et_referee, "NOCODE");
        phone.view(R.id.btn).performClick();
        toast("존재하지 않는 추천인 코드입니다.");
        assertEquals("new" + me[1], Base58Codec.decode(info(me[0]).nick));
        type(R.id.et_referee, Base58Codec.decode(o.referralCode));
        phone.view(R.id.btn).performClick();
        toast("변경되었습니다.");
        assertFalse(phone.view(R.id.et_referee).isEnabled());
        assertEquals(Base58Codec.decode(o.referralCode), Base58Codec.decode(info(me[0]).referee));
    }

    @Test
    public void passwordChangeAsksTheCurrentPasswordFirst() {
        fromMenu(R.id.ll_my_information, MyImformation_Act.class);
        phone.tap("비밀번호 변경");
        phone.waitFor(ChackPass_Act.class);
        type(R.id.check_password_input, "Wrong123!");
        phone.tap("확인");
        toast("비밀번호가 일치하지 않습니다.");
        type(R.id.check_password_input, TestBackend.PW);
        phone.tap("확인");
        phone.waitFor(ChangePass_Act.class);
        type(R.id.et_password, "Chang3d!");
        type(R.id.et_password_confirm, "Chang3d!");
        phone.view(R.id.btn_join).performClick();
        phone.waitFor(MyImformation_Act.class);
        toast("변경되었습니다.");
        String serial = TestBackend.SERIAL;
        assertEquals("200", new LoginResponse("", Base58Codec.encode(me[0]), Base58Codec.encode("Chang3d!"), "p", "1.0", serial, "", "ko").status.code);
    }

    @Test
    public void pinChangeLetsTheUserRetryAfterAMismatch() {
        fromMenu(R.id.ll_my_information, MyImformation_Act.class);
        phone.tap("PIN 번호 변경");
        phone.waitFor(ChackPass_Act.class);
        type(R.id.check_password_input, TestBackend.PW);
        phone.tap("확인");
        phone.waitFor(ChangePin_Act.class);
        phone.typePin("56785679");
        toast("PIN 번호가 일치하지 않습니다.");
        phone.typePin("56785678");
        phone.waitFor(MyImformation_Act.class);
        assertEquals("1", new TextResultResponse(ApplicationBase.sessionKey, Base58Codec.encode("5678")).result);
    }

    @Test
    public void withdrawalEndsTheSession() {
        fromMenu(R.id.ll_my_information, MyImformation_Act.class);
        phone.tap("회원 탈퇴");
        ((AlertDialog) phone.waitForDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.waitFor(Login_Act.class);
        assertEquals("", new PreferenceHelper(phone.app).getString("SESSIONKEY", "x"));
        assertFalse(new PreferenceHelper(phone.app).getBoolean("AUTO_LOGIN", true));
        assertEquals("403", new LoginResponse("", Base58Codec.encode(me[0]), Base58Codec.encode(TestBackend.PW), "p", "1.0", "s", "", "ko").status.code);
    }

    @Test
    public void forgottenPinIsResetAfterTheIdentityCheck() {
        LoginResponse r = new LoginResponse("", Base58Codec.encode(me[0]), Base58Codec.encode(TestBackend.PW), phone.app.getPackageName(), "1.0", DialogHelper.getDeviceId(phone.app), "push", "ko");
        new PreferenceHelper(phone.app).putString("SESSIONKEY", r.sessionKey);
        new PreferenceHelper(phone.app).putBoolean("AUTO_LOGIN", true);
        phone.launch();
        phone.waitFor(PinNumber_Act.class);
        phone.tap("PIN 번호 찾기");
        phone.waitFor(CheckMe_Act.class).onBackPressed();
        phone.waitFor(PinNumber_Act.class);
        toast("본인인증에 실패했습니다.");

        phone.tap("PIN 번호 찾기");
        phone.identify(FindTest.name(me[0]), me[1]);
        phone.waitFor(Change_PinNumber_Act.class);
        type(R.id.et_pin_number, "4321");
        type(R.id.et_pin_number_retry, "4321");
        long checked = System.currentTimeMillis() + 1500;
        phone.waitUntil("the PIN check", () -> System.currentTimeMillis() > checked);
        phone.tap("확인");
        phone.waitFor(PinNumber_Act.class);
        toast("PIN 번호가 변경되었습니다.");
        phone.typePin("4321");
        phone.waitFor(Main_Act.class);
    }

    @Test
    public void questionAnswersOkOrCancel() {
        for (String button : new String[] {"확인", "취소"}) {
            Activity yn = phone.start(new Intent(phone.app, YN_Act.class).putExtra("title", "질문").putExtra("msg", "계속할까요?"));
            assertNotNull(phone.find("계속할까요?"));
            phone.tap(button);
            assertTrue(yn.isFinishing());
            assertEquals(button.equals("확인") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(yn).getResultCode());
        }
    }

    @Test
    public void otpIsRegisteredWithTheAuthenticatorCode() {
        phone.signIn(me[0]);
        phone.start(new Intent(phone.app, CreateOTP_Act.class));
        phone.waitUntil("the key", () -> text(R.id.tv_otp_code).length() > 0);
        phone.waitUntil("the QR code", () -> ((CreateOTP_Act) phone.top()).qrImage.getDrawable() != null);
        phone.tap("복사");
        ClipboardManager clip = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(R.id.tv_otp_code), clip.getPrimaryClip().getItemAt(0).getText().toString());
        String code = TestBackend.otp(text(R.id.tv_otp_code));
        type(R.id.et_otp, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        phone.tap("확인");
        phone.waitUntil("the message", () -> phone.dialog() != null && phone.screen().contains("OTP 번호가 일치하지 않습니다."));
        phone.dialog().dismiss();

        phone.start(new Intent(phone.app, CreateOTP_Act.class));
        phone.waitUntil("the key", () -> text(R.id.tv_otp_code).length() > 0);
        type(R.id.et_otp, TestBackend.otp(text(R.id.tv_otp_code)));
        phone.tap("확인");
        phone.waitUntil("success", () -> phone.dialog() != null && phone.screen().contains("OTP가 등록되었습니다."));
    }

    @Test
    public void settingsKeepPushAndShowTermsAndVersion() {
        fromMenu(R.id.iv_setting, Setting_Act.class);
        assertEquals("1.0", text(R.id.tv_version));
        ((CompoundButton) phone.view(R.id.tgb_push)).performClick();
        phone.top().finish();
        phone.waitFor(SideMain_Act.class);
        phone.view(R.id.iv_setting).performClick();
        phone.waitFor(Setting_Act.class);
        assertFalse(((CompoundButton) phone.view(R.id.tgb_push)).isChecked());
        phone.waitUntil("terms", () -> phone.find("Terms of service") != null);
        phone.tap("Terms of service");
        phone.waitFor(ShowProvision_Act.class);
    }

    @Test
    public void friendInviteShowsCodeCopiesAndSendsSms() {
        String code = Base58Codec.decode(info(me[0]).referralCode);
        TestBackend.join(code);
        fromMenu(R.id.ll_friend_invite, FriendInvite_Act.class);
        assertEquals(code, text(R.id.tv_my_referee_code));
        assertEquals("1", text(R.id.tv_my_referee_count));
        phone.tap("복사");
        ClipboardManager clip = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        phone.tap("초대하기");
        AlertDialog d = (AlertDialog) phone.waitForDialog();
        ((EditText) ((android.view.ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0)).setText("010-5555-1234");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("초대 문자를 보냈습니다.");
        assertTrue(TestBackend.start().invites().stream().anyMatch(i -> i[0].equals(me[0]) && i[1].equals("01055551234")));
    }
}
