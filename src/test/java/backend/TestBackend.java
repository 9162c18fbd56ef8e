package backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.api.member.NiceCertResponse;
import belmetra.searchcashback.api.member.Signup;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.HttpClientHelper;

/** The backend stand-in for tests: one in-process server per class loader, with the app pointed at it. */
public class TestBackend {
    public static final String PW = "Passw0rd!x", PIN = "1234", SERIAL = "serial-1";
    private static BackendServer server;
    private static int seq;

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        HttpClientHelper.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        ApiPaths.checkPlusUrl = HttpClientHelper.BASE_URL + "member/checkplus";
        HttpClientHelper.IMAGE_URL = HttpClientHelper.BASE_URL + "images/";
        return server;
    }

    /** The one-time cert key that the identity page at checkPlusUrl hands the app for this person. */
    public static String certKey(String name, String hp) {
        List<NameValuePair> q = new ArrayList<>();
        q.add(new BasicNameValuePair("name", name));
        q.add(new BasicNameValuePair("hp", hp));
        Matcher m = Pattern.compile("\\{\"key\":\"(\\w+)\"").matcher(HttpClientHelper.getRequest("", ApiPaths.checkPlusUrl, q));
        if (!m.find()) throw new IllegalStateException("no key on the identity page");
        return m.group(1);
    }

    /** The current TOTP code of a Base32 OTP secret. */
    public static String otp(String secret) { return Store.totp(secret, System.currentTimeMillis()); }

    /** A new member (unique email, nick, person) joined through NICE + Signup; returns {email, phone, id_key}. */
    public static synchronized String[] join(String referee) {
        start();
        String n = System.nanoTime() % 100000000 + "" + ++seq, phone = "010" + (10000000 + seq * 7919 % 89999999);
        NiceCertResponse cert = new NiceCertResponse("", Base58Codec.encode("1"), Base58Codec.encode("id_key,name,hp"), certKey("Tester" + n, phone));
        String idKey;
        try {
            idKey = new JSONObject(cert.result).getString("id_key");
        } catch (Exception e) {
            throw new IllegalStateException(cert.status.code + " " + cert.result, e);
        }
        String email = "t" + n + "@example.com";
        Signup s = new Signup("", "ko", "com.belmetra.searchcashback", Base58Codec.encode(email), Base58Codec.encode(PW), Base58Codec.encode("nick" + n),
                Base58Codec.encode(PIN), Base58Codec.encode(phone), idKey, referee, "[{\"id\":\"1\",\"ok\":\"1\"},{\"id\":\"2\",\"ok\":\"1\"},{\"id\":\"3\",\"ok\":\"1\"}]",
                Base58Codec.encode("Tester" + n), "1.0", "model", SERIAL, "device");
        if (!s.status.code.equals("200")) throw new IllegalStateException(s.status.code + " " + s.status.message);
        return new String[] {email, phone, idKey};
    }

    /** Logs a member in from SERIAL; returns the session key. */
    public static String login(String email) {
        LoginResponse r = new LoginResponse("", Base58Codec.encode(email), Base58Codec.encode(PW), "com.belmetra.searchcashback", "1.0", SERIAL, "push", "ko");
        if (!r.status.code.equals("200")) throw new IllegalStateException(r.status.code + " " + r.status.message);
        return r.sessionKey;
    }

    /** Session key of a new member. */
    public static String newMember() { return login(join("")[0]); }
}
