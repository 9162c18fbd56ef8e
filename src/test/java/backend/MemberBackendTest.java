package backend;

import static backend.TestBackend.PIN;
import static backend.TestBackend.PW;
import static backend.TestBackend.SERIAL;
import static belmetra.searchcashback.util.Base58Codec.decode;
import static belmetra.searchcashback.util.Base58Codec.encode;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belmetra.searchcashback.api.member.*;
import belmetra.searchcashback.model.response.InviteSmsResponse;
import belmetra.searchcashback.model.response.MemberAddress;
import belmetra.searchcashback.network.member.MemberLeaveRequest;
import belmetra.searchcashback.network.member.ValueSubmitRequest;
import belmetra.searchcashback.otp.*;

@RunWith(RobolectricTestRunner.class)
public class MemberBackendTest {
    @Before
    public void setUp() { TestBackend.start(); }

    private static String nice(String type, String value, String name, String hp) throws Exception {
        NiceCertResponse r = new NiceCertResponse("", encode(type), encode(value), TestBackend.certKey(name, hp));
        return r.status.code.equals("200") ? r.result : r.status.code;
    }

    private static MemberInfoResponse.MemberInfo info(String key) { return new MemberInfoResponse(key).member; }

    @Test
    public void joinMakesEmailNickCodeAndPersonTaken() throws Exception {
        String email = "fresh" + System.nanoTime() + "@example.com";
        assertEquals("0", new ValueResultResponse("", "email", encode(email)).result);
        String[] m = TestBackend.join("");
        MemberInfoResponse.MemberInfo me = info(TestBackend.login(m[0]));
        assertEquals("1", new ValueResultResponse("", "email", encode(m[0].toUpperCase())).result);
        assertEquals("1", new ValueResultResponse("", "nick", me.nick).result);
        assertEquals("1", new ValueResultResponse("", "mycode", me.referralCode).result);
        String name = decode(me.name);
        assertEquals("{}", nice("1", "id_key,name,hp", name, m[1]));
        Signup again = new Signup("", "ko", "p", encode("x" + email), encode(PW), encode("other" + email), encode(PIN), encode(m[1]), m[2], "",
                "[{\"id\":\"1\",\"ok\":\"1\"},{\"id\":\"2\",\"ok\":\"1\"}]", encode(name), "1.0", "m", SERIAL, "d");
        assertEquals("409", again.status.code);
        assertEquals(m[1], decode(me.phone));
    }

    @Test
    public void loginFailsOnWrongPasswordOrUnknownEmail() {
        String email = TestBackend.join("")[0];
        assertEquals("403", new LoginResponse("", encode(email), encode("Wrong123!x"), "p", "1.0", SERIAL, "push", "ko").status.code);
        assertEquals("403", new LoginResponse("", encode("nobody@example.com"), encode(PW), "p", "1.0", SERIAL, "push", "ko").status.code);
    }

    @Test
    public void autoLoginCodes() {
        String key = TestBackend.newMember();
        SessionResponse ok = new SessionResponse(key, "p", "1.0", SERIAL, "push", "ko");
        assertEquals("200", ok.status.code);
        assertEquals(key, ok.sessionKey);
        assertEquals("200", new SessionResponse("searchmining " + key, "p", "1.0", SERIAL, "push", "ko").status.code);
        assertEquals("424", new SessionResponse(key, "p", "1.0", "other-phone", "push", "ko").status.code);
        assertEquals("211", new SessionResponse("stale-key", "p", "1.0", SERIAL, "push", "ko").status.code);
        assertEquals("400", new SessionResponse(key, "p", "1.0", "", "push", "ko").status.code);
    }

    @Test
    public void profileUpdatesAndReferrals() {
        String host = TestBackend.newMember(), key = TestBackend.newMember();
        String hostCode = decode(info(host).referralCode);
        assertEquals("409", new NickResponse(key, info(host).nick).status.code);
        assertEquals("200", new NickResponse(key, encode("새닉네임" + System.nanoTime())).status.code);
        assertEquals("400", new RefereeResponse(key, decode(info(key).referralCode)).status.code);
        assertEquals("200", new RefereeResponse(key, hostCode).status.code);
        assertEquals("409", new RefereeResponse(key, hostCode).status.code);
        assertEquals(hostCode, decode(info(key).referee));
        assertEquals("1", decode(info(host).refereeCount));
    }

    @Test
    public void pinAndPasswordChecksAnswerOneOrZero() {
        String key = TestBackend.newMember();
        assertEquals("1", new TextResultResponse(key, encode(PIN)).result);
        TextResultResponse wrongPin = new TextResultResponse(key, encode("9999"));
        assertEquals("200", wrongPin.status.code);
        assertEquals("0", wrongPin.result);
        assertEquals("1", new ValueSubmitRequest(key, encode(PW)).value);
        ValueSubmitRequest wrongPw = new ValueSubmitRequest(key, encode("Nope1234!"));
        assertEquals("200", wrongPw.response.code);
        assertEquals("0", wrongPw.value);
        assertEquals("200", new PinResponse(key, encode("4321")).status.code);
        assertEquals("1", new TextResultResponse(key, encode("4321")).result);
        UpdatePassword bad = new UpdatePassword("searchmining " + key, encode("Wrong123!x"), encode("Newpass1!x"));
        assertEquals("400", bad.result.code);
        assertEquals("0", bad.result.state);
        UpdatePassword good = new UpdatePassword("searchmining " + key, encode(PW), encode("Newpass1!x"));
        assertEquals("1", good.result.state);
        assertEquals("1", new ValueSubmitRequest(key, encode("Newpass1!x")).value);
    }

    @Test
    public void identityCheckRecoversEmailPasswordAndPin() throws Exception {
        String[] m = TestBackend.join("");
        String key = TestBackend.login(m[0]), name = decode(info(key).name);
        assertEquals(m[0], new JSONObject(nice("2", "id", name, m[1])).getString("id"));
        assertEquals("{}", nice("2", "id", "Nobody", "01099998888"));
        assertEquals(m[2], new JSONObject(nice("2", "id_key", name, m[1])).getString("id_key"));
        assertEquals("404", new ForgetPassword("", encode(m[0]), encode("Reset123!x"), "IKwrong").status.code);
        assertEquals("200", new ForgetPassword("", encode(m[0]), encode("Reset123!x"), m[2]).status.code);
        assertEquals("200", new LoginResponse("", encode(m[0]), encode("Reset123!x"), "p", "1.0", SERIAL, "", "ko").status.code);
        String once = TestBackend.certKey(name, m[1]);
        assertEquals("200", new NiceCertResponse(key, encode("3"), encode(null), once).status.code);
        assertEquals("400", new NiceCertResponse(key, encode("3"), encode(null), once).status.code);
        assertEquals("403", new NiceCertResponse(key, encode("3"), "", TestBackend.certKey("Stranger", "01000000001")).status.code);
        assertEquals("1", new UpdatePin("searchmining " + key, encode("5678")).result.state);
        assertEquals("1", new TextResultResponse(key, encode("5678")).result);
    }

    @Test
    public void otpRegistersWithTotpAndChecks() {
        String token = "searchmining " + TestBackend.newMember();
        OtpSetup setup = new OtpSetup(token);
        assertEquals("1", setup.status.state);
        String secret = setup.otp.code, code = TestBackend.otp(secret);
        String wrong = String.format("%06d", (Integer.parseInt(code) + 500000) % 1000000);
        assertEquals("400", new OtpVerify(token, secret, wrong).result.code);
        assertEquals("200", new OtpVerify(token, secret, code).result.code);
        assertEquals("200", new EmailNickLookup(token, code).result.code);
        assertEquals("400", new EmailNickLookup(token, wrong).result.code);
        assertEquals("200", new EmailNickRecovery(token, code).result.code);
        assertEquals("400", new EmailNickLookup(token, code).result.code);
    }

    @Test
    public void contactsInviteAndLeave() {
        String[] friend = TestBackend.join("");
        String key = TestBackend.newMember();
        PhoneListResponse phones = new PhoneListResponse(key, friend[1] + ",010-0000-0002");
        assertEquals("[" + friend[1] + "]", phones.phones.toString());
        MemberAddress addr = new MemberAddress(key, "SSC", friend[1]);
        assertEquals("S", addr.address.substring(0, 1));
        assertEquals("", new MemberAddress(key, "SSC", "01000000002").address);
        assertEquals("200", new InviteSmsResponse(key, "010-0000-0002").result.code);
        assertEquals("200", new MemberLeaveRequest(key).response.code);
        assertEquals("403", new MemberInfoResponse(key).status.code);
    }
}
