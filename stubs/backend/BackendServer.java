// Stands in for the SearchCashback REST backend: HTTP plumbing and every route the app calls, on 127.0.0.1.
// Start: java -cp <classes>:<android-all jar> backend.BackendServer 8080   (in-process: BackendServer.start(0)).
// Routes are the app's own ApiPaths constants plus the literal paths of its request classes; the session key comes in the
// Authorization header, with or without the "searchmining " prefix. Replies: {"meta":{code,msg,state}, ...}, HTTP status = meta.code
// (never 401, whose reply HttpURLConnection cannot read after a streamed POST: a missing session or bad login is 403).
// Identity check (NICE): GET <checkPlusUrl>?name=N&hp=P[&birth=yyyyMMdd] issues a one-time cert key for that person (id_key is
// derived from name+phone) and its page passes {"meta":{"result":{"key":K}}} to window.testInterfaceName.callMethodName;
// without name/hp the page is a form. Deposits: confirmCharge(email) credits a member's pending charge; emergency is settable.
// Shop images: GET images/shop/{item,brand}/<name> serves the solid-colour placeholder PNGs in backend/images/.
// Seed member: demo@searchcashback.test / Demo1234! / PIN 1234 (100 SSC).
package backend;

import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.Base58Codec;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import backend.Store.*;

public class BackendServer {
    /** Text of the emergency notice; "" = none. */
    public volatile String emergency = "";
    final Store s = new Store();
    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();

    interface H { Object go(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        String token = "", base;
        String[] args;
        Member me;
        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String b(String k) { return Base58Codec.decode(p(k)).trim(); }
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("SearchCashback backend stand-in on http://127.0.0.1:" + b.port() + "/");
    }

    /** Invite SMS sent: {sender email, phone digits, time}. */
    public List<String[]> invites() { return s.invites; }

    /** Completes the member's pending charge (the deposit arrived): credits the coin and writes history. */
    public boolean confirmCharge(String email) {
        synchronized (s) {
            Member m = s.find("email", email);
            Charge c = m == null ? null : s.pending(m);
            if (c == null) return false;
            c.status = "C";
            Wallet w = m.wallets.containsKey(c.symbol) ? m.wallets.get(c.symbol) : s.wallet(m, c.symbol);
            w.balance = w.balance.add(c.coin);
            s.hist(m, c.symbol, "charge", "+" + Store.plain(c.coin), "충전", "입금액", c.amount + "원", "입금자", m.name);
            return true;
        }
    }

    /** An operator answers the member's question with this subject. */
    public boolean answer(String email, String subject, String text) {
        synchronized (s) {
            for (Qna q : s.qna) if (q.m.email.equals(email) && q.subject.equals(subject)) { q.answer = text; return true; }
            return false;
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } finally {
                ex.close();
            }
        });
        app();
        member();
        account();
        wallet();
        shop();
        board();
        http.start();
    }

    private void route(String method, String path, boolean auth, H h) { routes.add(new Object[] {method, path.split("/"), auth, h}); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            if (!ex.getRequestMethod().equals("GET")) parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? "" : auth.trim().replaceFirst("^searchmining\\s+", "");
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Object[] rt = match(ex.getRequestMethod(), ex.getRequestURI().getPath().replaceAll("^/+|/+$", ""), r);
            synchronized (s) {
                r.me = member(r.token, (Boolean) rt[2]);
                out = ((H) rt[3]).go(r);
            }
        } catch (Fail f) {
            out = meta(f.code, f.getMessage());
        } catch (Exception e) {
            out = meta("400", "bad request: " + e.getMessage());
        }
        boolean html = out instanceof String, png = out instanceof byte[];
        byte[] body = png ? (byte[]) out : (html ? (String) out : new JSONObject((Map<?, ?>) out).toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(html || png ? 200 : Integer.parseInt((String) ((Map<?, ?>) ((Map<?, ?>) out).get("meta")).get("code")), body.length);
        ex.getResponseBody().write(body);
    }

    /** Finds the route for a method and path and puts its wildcard segments in r.args. */
    private Object[] match(String method, String path, Req r) {
        String[] segs = path.split("/");
        for (Object[] rt : routes) {
            String[] pat = (String[]) rt[1];
            if (!rt[0].equals(method) || pat.length != segs.length) continue;
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) args.add(segs[i]);
                else ok = pat[i].equals(segs[i]);
            }
            if (!ok) continue;
            r.args = args.toArray(new String[0]);
            return rt;
        }
        throw new Fail("404", "no such api: " + method + " " + path);
    }

    private Member member(String token, boolean required) {
        Session ss = s.sessions.get(token);
        boolean ok = ss != null && !ss.m.left && System.currentTimeMillis() - ss.seen < Store.SESSION_TTL;
        if (!ok && required) throw new Fail("403", "로그인이 필요합니다.");
        if (ok) ss.seen = System.currentTimeMillis();
        return ok ? ss.m : null;
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> meta(String code, String msg) {
        return m("meta", m("code", code, "msg", msg, "state", code.equals("200") ? "1" : "0"));
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = meta("200", "success");
        r.putAll(m(kv));
        return r;
    }

    static void need(boolean cond, String code, String msg) { if (!cond) throw new Fail(code, msg); }

    static String e(Object v) { return Base58Codec.encode(String.valueOf(v)); }

    static BigDecimal num(String v) {
        try {
            return new BigDecimal(v);
        } catch (Exception ex) {
            throw new Fail("400", "숫자가 아닙니다: " + v);
        }
    }

    static int integer(String v) {
        need(v.matches("\\d{1,9}"), "400", "정수가 아닙니다: " + v);
        return Integer.parseInt(v);
    }

    static void pwPolicy(String pw) {
        need(pw.length() >= 8 && pw.matches(".*[A-Za-z].*") && pw.matches(".*\\d.*") && pw.matches(".*[!@#$%^&*].*"), "400",
                "비밀번호는 영문, 숫자, 특수문자를 포함해 8자 이상이어야 합니다.");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    static String dateOk(String sdate, String edate, long ts) {
        String d = Store.day(ts, "yyyyMMdd");
        return (sdate.isEmpty() || d.compareTo(sdate) >= 0) && (edate.isEmpty() || d.compareTo(edate) <= 0) ? d : null;
    }

    // ---- app, notices, terms, identity page
    private void app() {
        route("GET", ApiPaths.versionPath, false, r -> {
            String v = s.versions.get(r.p("app_package"));
            need(v != null, "404", "등록되지 않은 앱입니다: " + r.p("app_package"));
            return ok("result", m("version", v, "compulsion", "0"));
        });
        route("GET", "board/notice/emergency", false, r -> ok("result", m("content", emergency)));
        route("GET", "board/notice", true, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] n : s.notices) list.add(m("category", n[0], "subject", n[1], "content", n[2], "date", n[3]));
            return ok("result", list);
        });
        route("GET", ApiPaths.eventPath, false, r -> {
            List<Object> list = new ArrayList<>();
            for (String[] ev : s.events) list.add(m("id", ev[0], "url", r.base + ApiPaths.eventPath + "/" + ev[0]));
            return ok("event", list);
        });
        route("GET", ApiPaths.eventPath + "/*", false, r -> {
            for (String[] ev : s.events) if (ev[0].equals(r.args[0])) return page(ev[1], "");
            throw new Fail("404", "no such event");
        });
        route("GET", ApiPaths.provisionPath, false, r -> {
            boolean ko = !r.p("app_language").equals("en");
            List<Object> list = new ArrayList<>();
            for (String[] t : s.terms)
                list.add(m("id", t[0], "title", ko ? t[2] : t[3], "ok", "0", "required", t[1], "url", r.base + ApiPaths.provisionPath + "/page/" + t[0]));
            return ok("result", list);
        });
        route("GET", ApiPaths.provisionPath + "/page/*", false, r -> {
            for (String[] t : s.terms) if (t[0].equals(r.args[0])) return page(t[2], "<p>" + t[4] + "</p>");
            throw new Fail("404", "no such term");
        });
        route("GET", URI.create(ApiPaths.checkPlusUrl).getPath().substring(1), false, r -> {
            if (r.p("name").isEmpty() || Store.digits(r.p("hp")).isEmpty())
                return page("본인 확인", "<form method=\"get\">이름 <input name=\"name\"><br>휴대폰 <input name=\"hp\"><br>"
                        + "생년월일 <input name=\"birth\" value=\"19900101\"><br><button>확인</button></form>");
            String birth = r.p("birth").matches("\\d{8}") ? r.p("birth") : "19900101";
            String key = s.issueCert(s.person(r.p("name"), r.p("hp"), birth));
            return page("본인 확인 완료", "<p id=\"key\">" + key + "</p><script>if (window.testInterfaceName) "
                    + "window.testInterfaceName.callMethodName('{\"meta\":{\"result\":{\"key\":\"" + key + "\"}}}');</script>");
        });
        route("GET", "member/certified/nice", false, r -> {
            Cert c = s.certs.get(r.p("key"));
            need(c != null && !c.used && System.currentTimeMillis() - c.issued < Store.CERT_TTL, "400", "본인 확인 정보가 없거나 만료되었습니다.");
            c.used = true;
            Person p = c.person;
            Member owner = s.find("id_key", p.idKey);
            switch (r.b("type")) {
                case "1":
                    return ok("result", owner != null ? m() : m("id_key", p.idKey, "name", p.name, "hp", p.hp));
                case "2":
                    if (!r.b("value").equals("id")) return ok("result", m("id_key", p.idKey));
                    return ok("result", owner == null ? m() : m("id", owner.email));
                case "3":
                    need(r.me != null && r.me.idKey.equals(p.idKey), "403", "회원 본인의 인증이 아닙니다.");
                    return ok("result", m("id_key", p.idKey));
                default:
                    throw new Fail("400", "unknown type");
            }
        });
    }

    // ---- join, login, session, member information
    private void member() {
        route("GET", ApiPaths.duplicationPath + "*", false, r -> {
            need(Arrays.asList("email", "nick", "mycode").contains(r.args[0]), "404", "no such check");
            return ok("result", s.find(r.args[0], r.b("value")) != null ? "1" : "0");
        });
        route("POST", ApiPaths.joinPath, false, r -> {
            String email = r.b("email"), pw = r.b("pw"), nick = r.b("nick"), ref = r.p("referee");
            need(email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "400", "이메일 형식이 아닙니다.");
            need(s.find("email", email) == null, "409", "이미 사용 중인 이메일입니다.");
            need(!nick.isEmpty() && s.find("nick", nick) == null, "409", "이미 사용 중인 닉네임입니다.");
            pwPolicy(pw);
            need(r.b("pin").matches("\\d{4}"), "400", "PIN은 숫자 4자리입니다.");
            Person p = s.persons.get(r.p("id_key"));
            need(p != null, "400", "본인 확인이 필요합니다.");
            need(s.find("id_key", p.idKey) == null, "409", "이미 가입된 회원입니다.");
            Member referee = ref.isEmpty() ? null : s.find("mycode", ref) != null ? s.find("mycode", ref) : s.find("mycode", Base58Codec.decode(ref));
            need(ref.isEmpty() || referee != null, "404", "추천인 코드가 없습니다.");
            JSONArray agreed = new JSONArray(r.p("provision").isEmpty() ? "[]" : r.p("provision"));
            List<String> ok = new ArrayList<>();
            for (int i = 0; i < agreed.length(); i++) if (agreed.getJSONObject(i).optString("ok").equals("1")) ok.add(agreed.getJSONObject(i).optString("id"));
            for (String[] t : s.terms) need(t[1].equals("0") || ok.contains(t[0]), "400", "필수 약관에 동의해 주세요: " + t[2]);
            s.addMember(email, pw, nick, r.b("pin"), p, referee);
            return ok();
        });
        route("POST", ApiPaths.loginPath, false, r -> {
            if (r.p.containsKey("email") || r.p.containsKey("pw")) {
                Member m = s.find("email", r.b("email"));
                need(m != null && !m.left && m.pw.equals(Store.hash(r.b("pw"))), "403", "이메일 또는 비밀번호가 일치하지 않습니다.");
                Session ss = new Session();
                ss.key = s.token(16); ss.m = m; ss.serial = r.p("app_device_serial"); ss.seen = System.currentTimeMillis();
                s.sessions.put(ss.key, ss);
                return ok("session", m("sessionkey", ss.key));
            }
            for (String k : new String[] {"app_package", "app_version", "app_device_serial"}) need(!r.p(k).isEmpty(), "400", "누락된 값: " + k);
            need(r.me != null, "211", "로그인 정보가 만료되었습니다.");
            need(s.sessions.get(r.token).serial.equals(r.p("app_device_serial")), "424", "다른 기기에서 로그인되어 있습니다.");
            return ok("session", m("sessionkey", r.token));
        });
        route("GET", ApiPaths.memberInfoPath, true, r -> {
            Member me = r.me;
            int refs = 0;
            for (Member x : s.members) if (x.referee.equals(me.mycode)) refs++;
            return ok("result", m("member", m("email", e(me.email), "nick", e(me.nick), "mycode", e(me.mycode), "phone", e(me.phone),
                    "name", e(me.name), "rating", e("1"), "is_adult", e(me.adult), "referee", e(me.referee), "myrefereecount", e(refs)),
                    "appmenu", m("coinmall", m("coupon", "1", "searchtime", "1"))));
        });
        route("PUT", "member/information/*", true, r -> {
            Member me = r.me;
            String v = r.b("value");
            switch (r.args[0]) {
                case "nick":
                    Member other = s.find("nick", v);
                    need(!v.isEmpty() && (other == null || other == me), "409", "이미 사용 중인 닉네임입니다.");
                    me.nick = v;
                    break;
                case "pw":
                    pwPolicy(v);
                    me.pw = Store.hash(v);
                    break;
                case "pin":
                    need(v.matches("\\d{4}"), "400", "PIN은 숫자 4자리입니다.");
                    me.pin = v;
                    break;
                case "referee":
                    Member ref = s.find("mycode", r.p("value")) != null ? s.find("mycode", r.p("value")) : s.find("mycode", v);
                    need(ref != null, "404", "추천인 코드가 없습니다.");
                    need(ref != me, "400", "본인 코드는 추천인으로 등록할 수 없습니다.");
                    need(me.referee.isEmpty(), "409", "추천인이 이미 등록되어 있습니다.");
                    me.referee = ref.mycode;
                    break;
                default:
                    throw new Fail("404", "no such field");
            }
            return ok();
        });
        route("PUT", "member/forget/password", false, r -> {
            Member m = s.find("email", r.b("email"));
            need(m != null && !m.left && m.idKey.equals(r.p("id_key")), "404", "일치하는 회원 정보가 없습니다.");
            pwPolicy(r.b("pw"));
            m.pw = Store.hash(r.b("pw"));
            return ok();
        });
        route("POST", "member/leave", true, r -> {
            r.me.left = true;
            s.sessions.values().removeIf(ss -> ss.m == r.me);
            return ok();
        });
        route("POST", "member/invite/sms", true, r -> {
            need(!Store.digits(r.p("phone")).isEmpty(), "400", "전화번호가 없습니다.");
            s.invites.add(new String[] {r.me.email, Store.digits(r.p("phone")), Store.day(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")});
            return ok();
        });
        route("POST", ApiPaths.phonePath, true, r -> {
            List<Object> found = new ArrayList<>();
            for (String ph : r.p("phone").split("[,;\\s]+")) {
                Member m = s.find("phone", Store.digits(ph));
                if (m != null && !m.left) found.add(ph);
            }
            return ok("phone", found);
        });
        route("GET", "coin/member/phone/address", true, r -> {
            Member m = s.find("phone", Store.digits(r.p("phone")));
            Wallet w = m == null || m.left ? null : m.wallets.get(r.p("symbol").toUpperCase());
            return ok("address", w == null ? "" : w.address);
        });
    }

    // ---- PIN, password, OTP
    private void account() {
        route("GET", ApiPaths.pinCheckPath, true, r -> ok("result", r.me.pin.equals(r.b("value")) ? "1" : "0"));
        route("POST", ApiPaths.passwordCheckPath, true, r -> ok("result", r.me.pw.equals(Store.hash(r.b("value"))) ? "1" : "0"));
        route("POST", "mem/update_password.php", true, r -> {
            need(r.me.pw.equals(Store.hash(r.b("oldpw"))), "400", "현재 비밀번호가 일치하지 않습니다.");
            pwPolicy(r.b("newpw"));
            r.me.pw = Store.hash(r.b("newpw"));
            return ok();
        });
        route("POST", "mem/update_pin.php", true, r -> {
            need(r.b("pin").matches("\\d{4}"), "400", "PIN은 숫자 4자리입니다.");
            r.me.pin = r.b("pin");
            return ok();
        });
        route("POST", ApiPaths.otpListPath, true, r -> {
            r.me.otpPending = s.newOtpSecret();
            String uri = "otpauth://totp/SearchCashback:" + r.me.email + "?secret=" + r.me.otpPending + "&issuer=SearchCashback";
            return ok("result", m("otpqr", r.base + "mem/otp_qr.php?data=" + URLEncoder.encode(uri, StandardCharsets.UTF_8), "otpcode", r.me.otpPending));
        });
        route("GET", "mem/otp_qr.php", false, r -> {
            BitMatrix qr = new QRCodeWriter().encode(r.p("data"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
        route("POST", ApiPaths.otpRegisterPath, true, r -> {
            need(r.me.otpPending != null && r.me.otpPending.equals(r.p("otpcode")), "400", "OTP 발급을 다시 진행해 주세요.");
            need(Store.totpOk(r.me.otpPending, r.p("otpkey")), "400", "OTP 번호가 일치하지 않습니다.");
            r.me.otp = r.me.otpPending;
            r.me.otpPending = null;
            return ok();
        });
        H check = r -> {
            need(r.me.otp != null, "400", "등록된 OTP가 없습니다.");
            need(Store.totpOk(r.me.otp, r.p("otpkey")), "400", "OTP 번호가 일치하지 않습니다.");
            return ok();
        };
        route("POST", ApiPaths.otpCheckPath, true, check);
        // update: a verified code releases the registered OTP so that a new one can be set up
        route("POST", ApiPaths.otpUpdatePath, true, r -> {
            Object res = check.go(r);
            r.me.otp = null;
            return res;
        });
    }

    // ---- wallets, prices, charges, coin send, history
    private void wallet() {
        route("GET", ApiPaths.walletPath, true, r -> {
            List<Object> list = new ArrayList<>();
            for (Wallet w : r.me.wallets.values()) {
                Coin c = s.coins.get(w.symbol);
                list.add(m("name", e(c.name), "name_kr", e(c.nameKr), "symbol", e(c.symbol), "balance", e(Store.plain(w.balance)),
                        "fee", e(Store.plain(c.fee)), "address", e(w.address)));
            }
            list.add(m("name", e("point"), "name_kr", e("포인트"), "symbol", e("POINT"), "balance", e(r.me.points), "fee", e("0"), "address", e("")));
            return ok("result", m("wallet", list));
        });
        route("POST", "member/information/wallet/*", true, r -> {
            String sym = r.args[0].toUpperCase();
            need(s.coins.containsKey(sym), "400", "지원하지 않는 코인입니다: " + r.args[0]);
            need(!r.me.wallets.containsKey(sym), "400", "이미 " + sym + " 지갑이 있습니다.");
            return ok("result", m("address", e(s.wallet(r.me, sym).address)));
        });
        route("GET", "app/wallet", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Coin c : s.coins.values()) list.add(m("symbol", c.symbol, "name", c.name, "name_kr", c.nameKr));
            return ok("result", m("wallet", list));
        });
        route("GET", "coin/price", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Coin c : s.coins.values()) list.add(m("symbol", c.symbol, "charge", c.chargeable ? "1" : "0", "price", Store.plain(c.price)));
            return ok("coin", list);
        });
        route("GET", "charge", true, r -> {
            Charge c = s.pending(r.me);
            int remain = Math.max(0, Store.MONTHLY - s.chargedThisMonth(r.me));
            Map<String, Object> res = ok("is_charging", c == null ? "0" : "1", "monthly_limit", "" + Store.MONTHLY, "monthly_amount", "" + remain,
                    "now_limit", "" + Math.min(Store.PER_CHARGE, remain), "bank_fee", Store.BANK_FEE);
            if (c != null) res.putAll(chargeData(c));
            return res;
        });
        route("POST", "charge", true, r -> {
            need(s.pending(r.me) == null, "409", "진행 중인 충전이 있습니다.");
            Coin c = s.coins.get(r.p("symbol").toUpperCase());
            need(c != null && c.chargeable && r.me.wallets.containsKey(c.symbol), "400", "충전할 수 없는 코인입니다: " + r.p("symbol"));
            int amount = integer(r.p("amount"));
            int limit = Math.min(Store.PER_CHARGE, Store.MONTHLY - s.chargedThisMonth(r.me));
            need(amount >= Store.MIN_CHARGE, "400", "최소 충전 금액은 " + Store.MIN_CHARGE + "원입니다.");
            need(amount <= limit, "400", "충전 한도를 넘었습니다. (가능 금액 " + Math.max(0, limit) + "원)");
            Charge ch = new Charge();
            ch.m = r.me; ch.symbol = c.symbol; ch.amount = amount; ch.coin = new BigDecimal(amount).divide(c.price, 4, RoundingMode.DOWN);
            ch.start = System.currentTimeMillis(); ch.end = ch.start + Store.CHARGE_WINDOW;
            s.charges.add(ch);
            Map<String, Object> res = ok();
            res.putAll(chargeData(ch));
            return res;
        });
        route("POST", "coin/send", true, r -> {
            String sym = r.b("symbol").toUpperCase(), addr = r.b("address");
            Wallet from = r.me.wallets.get(sym);
            need(from != null, "400", sym + " 지갑이 없습니다.");
            BigDecimal amt = num(r.b("coin")), fee = s.coins.get(sym).fee, total = amt.add(fee);
            need(amt.signum() > 0, "400", "보낼 수량을 입력해 주세요.");
            Wallet to = s.byAddress.get(addr);
            need(!addr.isEmpty() && to != null && !to.owner.left, "404", "받는 지갑 주소가 없습니다.");
            need(to.owner != r.me, "400", "본인 지갑으로는 보낼 수 없습니다.");
            need(to.symbol.equals(sym), "400", sym + " 지갑 주소가 아닙니다.");
            need(from.balance.compareTo(total) >= 0, "400", "잔액이 부족합니다. (수수료 " + Store.plain(fee) + " " + sym + " 포함)");
            from.balance = from.balance.subtract(total);
            to.balance = to.balance.add(amt);
            s.hist(r.me, sym, "send", "-" + Store.plain(total), "보내기", "받는 주소", addr, "수량", Store.plain(amt), "수수료", Store.plain(fee));
            s.hist(to.owner, sym, "receive", "+" + Store.plain(amt), "받기", "보낸 사람", r.me.nick, "보낸 주소", from.address);
            return ok("result", m("symbol", e(sym), "address", e(addr), "coin", e(Store.plain(amt)), "fee", e(Store.plain(fee))));
        });
        H history = r -> {
            String sym = "", id = null;
            if (r.args.length == 2) { sym = r.args[0]; id = r.args[1]; }
            else if (r.args.length == 1 && (s.coins.containsKey(r.args[0].toUpperCase()) || r.args[0].equalsIgnoreCase("point"))) sym = r.args[0];
            else if (r.args.length == 1) id = r.args[0];
            sym = sym.toUpperCase();
            List<Object> list = new ArrayList<>();
            for (int i = s.history.size() - 1; i >= 0; i--) {
                Hist h = s.history.get(i);
                if (h.m != r.me || !(sym.isEmpty() || h.symbol.equals(sym))) continue;
                if (id != null && String.valueOf(h.id).equals(id)) {
                    for (String[] l : h.lines) list.add(m("title", l[0], "content", l[1]));
                    return ok("result", list);
                }
                if (id == null && dateOk(r.p("sdate"), r.p("edate"), h.ts) != null && (r.p("type").isEmpty() || r.p("type").equals(h.type)))
                    list.add(m("id", "" + h.id, "type", h.type, "symbol", h.symbol, "amount", h.amount, "title", h.title,
                            "date", Store.day(h.ts, "yyyy-MM-dd"), "time", Store.day(h.ts, "HH:mm:ss")));
            }
            need(id == null, "404", "내역이 없습니다.");
            return ok("result", list);
        };
        route("GET", "member/history", true, history);
        route("GET", "member/history/*", true, history);
        route("GET", "member/history/*/*", true, history);
    }

    private Map<String, Object> chargeData(Charge c) {
        return m("name", c.m.name, "start_dt", Store.day(c.start, "yyyy-MM-dd HH:mm:ss"), "end_dt", Store.day(c.end, "yyyy-MM-dd HH:mm:ss"),
                "amount", "" + c.amount, "bank_account", Store.BANK_ACCOUNT, "bank_company", Store.BANK_COMPANY, "bank_name", Store.BANK_NAME);
    }

    // ---- coupon shop
    private void shop() {
        route("GET", "images/shop/*/*", false, r -> BackendServer.class.getResourceAsStream("images/" + r.args[1]).readAllBytes());
        route("GET", "shop/category", true, r -> {
            List<Object> cats = new ArrayList<>();
            for (Map.Entry<String, String[]> c : s.categories.entrySet()) {
                List<Object> brands = new ArrayList<>();
                for (Brand b : s.brands.values()) if (b.category.equals(c.getKey())) brands.add(m("id", b.id, "name", b.name, "image", b.image));
                cats.add(m("id", c.getKey(), "name", c.getValue()[0], "brand", brands));
            }
            return ok("result", m("category", cats));
        });
        route("GET", "shop/category/*/*", true, r -> {
            Brand b = s.brands.get(r.args[1]);
            need(b != null && b.category.equals(r.args[0]), "404", "브랜드가 없습니다.");
            String last = r.p("last_id");
            boolean after = last.isEmpty() || last.equals("0");
            List<Object> list = new ArrayList<>();
            for (Item i : s.items.values()) {
                if (i.brand != b) continue;
                if (after && list.size() < 10) list.add(m("id", i.id, "name", i.name, "price", "" + i.price, "image", i.image));
                if (i.id.equals(last)) after = true;
            }
            return ok("result", m("item", list));
        });
        route("GET", "shop/item/*", true, r -> {
            Item i = s.items.get(r.args[0]);
            need(i != null, "404", "상품이 없습니다.");
            return ok("result", m("item", m("id", i.id, "name", i.name, "brand_name", i.brand.name, "price", "" + i.price, "memo", i.memo,
                    "brand_memo", i.brand.memo, "use_coin", i.useCoin)));
        });
        route("GET", "coin/calculation/*/*", true, r -> {
            Coin c = s.coins.get(r.args[0].toUpperCase());
            need(c != null, "404", "지원하지 않는 코인입니다.");
            return ok("result", m("price", Store.plain(c.price), "coin", Store.plain(Store.quote(integer(r.args[1]), c.price))));
        });
        route("POST", "shop/payment", true, r -> {
            Member me = r.me;
            String cid = r.b("id");
            for (Order o : s.orders) if (o.m == me && !cid.isEmpty() && cid.equals(o.clientId)) return paid(o);
            String sym = r.b("symbol").toUpperCase();
            Coin coin = s.coins.get(sym);
            Wallet w = me.wallets.get(sym);
            need(coin != null && w != null, "400", sym + " 지갑이 없습니다.");
            Order o = new Order();
            JSONArray lines = new JSONArray(r.b("item"));
            need(lines.length() > 0, "400", "상품이 없습니다.");
            for (int k = 0; k < lines.length(); k++) {
                JSONObject l = lines.getJSONObject(k);
                Item it = s.items.get(l.optString("id"));
                need(it != null, "404", "상품이 없습니다: " + l.optString("id"));
                need(Arrays.asList(it.useCoin.split(",")).contains(sym), "400", sym + "(으)로 살 수 없는 상품입니다.");
                Cart c = new Cart();
                c.item = it; c.count = integer(l.optString("count", "1"));
                need(c.count > 0, "400", "수량을 확인해 주세요.");
                c.pin = String.format("%016d", Math.floorMod(s.rnd.nextLong(), 10000000000000000L));
                c.validDate = Store.day(System.currentTimeMillis() + 90 * 86400000L, "yyyy-MM-dd");
                o.cart.add(c);
                o.price += it.price * c.count;
            }
            int point = r.b("point").isEmpty() ? 0 : integer(r.b("point"));
            need(point <= me.points, "400", "포인트가 부족합니다. (보유 " + me.points + "P)");
            need(point <= o.price, "400", "포인트가 상품 금액보다 많습니다.");
            BigDecimal needed = Store.quote(o.price - point, coin.price);
            need(num(r.b("coin").isEmpty() ? "0" : r.b("coin")).compareTo(needed) >= 0, "400", "현재 시세로 " + Store.plain(needed) + " " + sym + "가 필요합니다.");
            need(w.balance.compareTo(needed) >= 0, "400", "잔액이 부족합니다.");
            w.balance = w.balance.subtract(needed);
            me.points -= point;
            o.id = s.orders.size() + 1; o.clientId = cid; o.m = me; o.symbol = sym; o.coin = needed; o.coinPrice = coin.price; o.point = point;
            o.ts = System.currentTimeMillis(); o.date = Store.day(o.ts, "yyyy-MM-dd"); o.time = Store.day(o.ts, "HH:mm:ss");
            s.orders.add(o);
            String title = "쿠폰 구매 " + o.cart.get(0).item.name;
            if (needed.signum() > 0) s.hist(me, sym, "payment", "-" + Store.plain(needed), title, "주문번호", "" + o.id, "시세", Store.plain(coin.price) + "원");
            if (point > 0) s.hist(me, "POINT", "payment", "-" + point, title, "주문번호", "" + o.id);
            return paid(o);
        });
        route("GET", "shop/order", true, r -> {
            List<Object> list = new ArrayList<>();
            for (int k = s.orders.size() - 1; k >= 0; k--) {
                Order o = s.orders.get(k);
                if (o.m != r.me || dateOk(r.p("sdate"), r.p("edate"), o.ts) == null) continue;
                Cart c = o.cart.get(0);
                list.add(m("id", "" + o.id, "status", c.status, "brand_name", c.item.brand.name,
                        "item_name", c.item.name + (o.cart.size() > 1 ? " 외 " + (o.cart.size() - 1) + "건" : ""), "image", c.item.image,
                        "price", "" + o.price, "order_date", o.date, "order_time", o.time, "valid", c.validDate));
            }
            return ok("result", m("order", list));
        });
        route("GET", "shop/order/*", true, r -> {
            Order o = null;
            for (Order x : s.orders) if (String.valueOf(x.id).equals(r.args[0]) && x.m == r.me) o = x;
            need(o != null, "404", "주문 내역이 없습니다.");
            List<Object> cart = new ArrayList<>();
            for (Cart c : o.cart)
                cart.add(m("status", c.status, "brand_name", c.item.brand.name, "item_name", c.item.name, "pin", c.pin, "count", "" + c.count,
                        "image", c.item.image, "price", "" + c.item.price * c.count, "cart_date", o.date, "cart_time", o.time,
                        "valid", c.validDate.compareTo(Store.day(System.currentTimeMillis(), "yyyy-MM-dd")) >= 0 ? "1" : "0",
                        "valid_date", c.validDate, "use_date", ""));
            return ok("result", m("order", m("price", "" + o.price, "coin_symbol", o.symbol, "coin", Store.plain(o.coin), "point", "" + o.point), "cart", cart));
        });
    }

    private Map<String, Object> paid(Order o) {
        return ok("result", m("order_date", o.date + " " + o.time, "balance", e(Store.plain(o.m.wallets.get(o.symbol).balance))));
    }

    // ---- Q&A
    private void board() {
        route("GET", "board/qna", true, r -> {
            int last = r.p("last_id").isEmpty() ? Integer.MAX_VALUE : integer(r.p("last_id"));
            List<Object> list = new ArrayList<>();
            for (int k = s.qna.size() - 1; k >= 0 && list.size() < 20; k--) {
                Qna q = s.qna.get(k);
                if (q.m == r.me && q.id < last) list.add(m("id", "" + q.id, "subject", q.subject, "content", q.content, "date", q.date, "answer", q.answer));
            }
            return ok("result", list);
        });
        route("POST", "board/qna", true, r -> {
            need(!r.p("subject").isEmpty() && !r.p("content").isEmpty(), "400", "제목과 내용을 입력해 주세요.");
            Qna q = new Qna();
            q.id = s.qna.size() + 1; q.m = r.me; q.subject = r.p("subject"); q.content = r.p("content");
            q.date = Store.day(System.currentTimeMillis(), "yyyy-MM-dd");
            s.qna.add(q);
            return ok();
        });
    }
}
