// Stands in for the SearchCashback REST backend: its in-memory state, the seed catalogue and the TOTP (RFC 6238) check.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class Store {
    static final int MIN_CHARGE = 5000, PER_CHARGE = 1000000, MONTHLY = 2000000, JOIN_POINTS = 5000;
    static final String BANK_FEE = "1000", BANK_COMPANY = "서치은행", BANK_NAME = "(주)벨메트라", BANK_ACCOUNT = "110-482-901237";
    static final long CHARGE_WINDOW = 30 * 60000L, CERT_TTL = 10 * 60000L, SESSION_TTL = 30 * 86400000L;

    static class Coin { String symbol, name, nameKr; BigDecimal price, fee; boolean chargeable; }
    static class Person { String idKey, name, hp, birth; }
    static class Cert { Person person; long issued; boolean used; }
    static class Member {
        int id; String email, pw, nick, pin, phone, name, idKey, mycode, referee = "", adult, otpPending, otp; boolean left; int points;
        Map<String, Wallet> wallets = new LinkedHashMap<>();
    }
    static class Wallet { Member owner; String symbol, address; BigDecimal balance = BigDecimal.ZERO; }
    static class Session { String key, serial; Member m; long seen; }
    static class Hist { int id; Member m; String symbol, type, amount, title; long ts; List<String[]> lines; }
    static class Charge { Member m; String symbol, status = "P"; int amount; BigDecimal coin; long start, end; }
    static class Brand { String id, name, image, memo, category; }
    static class Item { String id, name, memo, useCoin, image; Brand brand; int price; }
    static class Cart { Item item; int count; String pin, status = "1", validDate; }
    static class Order { int id; String clientId, date, time, symbol; Member m; BigDecimal coin, coinPrice; int point, price; long ts; List<Cart> cart = new ArrayList<>(); }
    static class Qna { int id; Member m; String subject, content, date, answer = ""; }

    final SecureRandom rnd = new SecureRandom();
    final Map<String, Coin> coins = new LinkedHashMap<>();
    final Map<String, String> versions = new HashMap<>();
    final List<String[]> terms = new ArrayList<>(), notices = new ArrayList<>(), events = new ArrayList<>(), invites = new ArrayList<>();
    final Map<String, String[]> categories = new LinkedHashMap<>();
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final List<Member> members = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Person> persons = new HashMap<>();
    final Map<String, Cert> certs = new HashMap<>();
    final Map<String, Wallet> byAddress = new HashMap<>();
    final List<Hist> history = new ArrayList<>();
    final List<Charge> charges = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Qna> qna = new ArrayList<>();

    Store() {
        coin("SSC", "searchcoin", "서치코인", "1500", "1", true);
        coin("BTC", "bitcoin", "비트코인", "60000000", "0.0005", false);
        coin("ETH", "ethereum", "이더리움", "3000000", "0.005", false);
        coin("PAC", "paccoin", "팩코인", "10", "5", false);
        coin("USDT", "tether", "테더", "1300", "1", false);
        versions.put("com.belmetra.searchcashback", "1.0");
        // id, required, ko title, en title, page text
        terms.add(new String[] {"1", "1", "서비스 이용약관", "Terms of service", "서치캐시백 서비스 이용에 관한 약관입니다."});
        terms.add(new String[] {"2", "1", "개인정보 수집 및 이용 동의", "Privacy policy", "회원 가입과 본인 확인을 위해 이름, 휴대폰 번호, 이메일을 수집합니다."});
        terms.add(new String[] {"3", "0", "마케팅 정보 수신 동의", "Marketing messages", "이벤트와 혜택 소식을 알려 드립니다."});
        notices.add(new String[] {"공지", "서치캐시백 오픈 안내", "서치캐시백 서비스가 시작되었습니다.", "2024-01-02"});
        notices.add(new String[] {"점검", "정기 점검 안내", "매주 화요일 04:00~05:00 서비스 점검이 있습니다.", "2024-02-01"});
        events.add(new String[] {"1", "가입 축하 " + JOIN_POINTS + " 포인트 지급"});
        categories.put("1", new String[] {"카페"});
        categories.put("2", new String[] {"편의점"});
        brand("11", "1", "블루커피", "bluecoffee.png", "전국 블루커피 매장에서 사용 가능");
        brand("12", "1", "하루베이커리", "haru.png", "하루베이커리 전 매장");
        brand("21", "2", "편의24", "cvs24.png", "편의24 전국 매장");
        item("101", "11", "아메리카노 T", 4500, "SSC,ETH", "americano.png");
        item("102", "11", "카페라떼 T", 5000, "SSC", "latte.png");
        item("103", "12", "크루아상", 3500, "SSC", "croissant.png");
        item("201", "21", "모바일 상품권 5천원", 5000, "SSC,BTC,ETH", "cvs5000.png");
        item("202", "21", "모바일 상품권 1만원", 10000, "SSC,BTC,ETH,USDT", "cvs10000.png");
        for (int k = 3; k <= 14; k++) item(String.valueOf(200 + k), "21", "간편식 " + k + "호", 3000 + k * 100, "SSC", "meal" + k + ".png");
        Member demo = addMember("demo@searchcashback.test", "Demo1234!", "데모", "1234", person("홍길동", "01012345678", "19900101"), null);
        demo.wallets.get("SSC").balance = new BigDecimal("100");
    }

    private void coin(String sym, String name, String kr, String price, String fee, boolean chargeable) {
        Coin c = new Coin();
        c.symbol = sym; c.name = name; c.nameKr = kr; c.price = new BigDecimal(price); c.fee = new BigDecimal(fee); c.chargeable = chargeable;
        coins.put(sym, c);
    }

    private void brand(String id, String cat, String name, String image, String memo) {
        Brand b = new Brand();
        b.id = id; b.category = cat; b.name = name; b.image = image; b.memo = memo;
        brands.put(id, b);
    }

    private void item(String id, String brand, String name, int price, String useCoin, String image) {
        Item i = new Item();
        i.id = id; i.brand = brands.get(brand); i.name = name; i.price = price; i.useCoin = useCoin; i.image = image; i.memo = name + " 모바일 교환권";
        items.put(id, i);
    }

    /** The person behind a name and phone: same name and phone give the same id_key. */
    Person person(String name, String hp, String birth) {
        String key = "IK" + hash(name + "|" + digits(hp)).substring(0, 20);
        Person p = persons.computeIfAbsent(key, k -> new Person());
        p.idKey = key; p.name = name; p.hp = digits(hp); p.birth = birth;
        return p;
    }

    String issueCert(Person p) {
        Cert c = new Cert();
        c.person = p; c.issued = System.currentTimeMillis();
        String key = token(12);
        certs.put(key, c);
        return key;
    }

    Member addMember(String email, String pw, String nick, String pin, Person p, Member referee) {
        Member m = new Member();
        m.id = members.size() + 1; m.email = email; m.pw = hash(pw); m.nick = nick; m.pin = pin; m.phone = p.hp; m.name = p.name; m.idKey = p.idKey;
        m.adult = p.birth.compareTo(day(System.currentTimeMillis() - 19 * 365L * 86400000L, "yyyyMMdd")) <= 0 ? "1" : "0";
        do m.mycode = token(4).toUpperCase(); while (find("mycode", m.mycode) != null);
        m.referee = referee == null ? "" : referee.mycode;
        m.points = JOIN_POINTS;
        members.add(m);
        wallet(m, "SSC");
        hist(m, "POINT", "bonus", "+" + JOIN_POINTS, "가입 축하 포인트");
        return m;
    }

    Wallet wallet(Member m, String sym) {
        Wallet w = new Wallet();
        w.owner = m; w.symbol = sym;
        do w.address = sym.charAt(0) + token(17); while (byAddress.containsKey(w.address));
        byAddress.put(w.address, w);
        m.wallets.put(sym, w);
        return w;
    }

    Member find(String field, String v) {
        for (Member m : members) {
            String f = field.equals("email") ? m.email : field.equals("nick") ? m.nick : field.equals("mycode") ? m.mycode
                    : field.equals("phone") ? m.phone : field.equals("id_key") ? m.idKey : null;
            if (f != null && !v.isEmpty() && f.equalsIgnoreCase(v)) return m;
        }
        return null;
    }

    /** Adds a history row; lines are detail rows before the final amount row. */
    Hist hist(Member m, String sym, String type, String amount, String title, String... lines) {
        Hist h = new Hist();
        h.id = history.size() + 1; h.m = m; h.symbol = sym; h.type = type; h.amount = amount; h.title = title; h.ts = System.currentTimeMillis();
        h.lines = new ArrayList<>();
        h.lines.add(new String[] {"구분", title});
        h.lines.add(new String[] {"일시", day(h.ts, "yyyy-MM-dd HH:mm:ss")});
        for (int i = 0; i + 1 < lines.length; i += 2) h.lines.add(new String[] {lines[i], lines[i + 1]});
        h.lines.add(new String[] {"금액", amount});
        history.add(h);
        return h;
    }

    /** The member's pending charge, expiring it once its end time has passed. */
    Charge pending(Member m) {
        for (Charge c : charges) {
            if (c.m != m || !c.status.equals("P")) continue;
            if (System.currentTimeMillis() > c.end) c.status = "E";
            else return c;
        }
        return null;
    }

    int chargedThisMonth(Member m) {
        int sum = 0;
        String month = day(System.currentTimeMillis(), "yyyyMM");
        for (Charge c : charges) if (c.m == m && !c.status.equals("E") && day(c.start, "yyyyMM").equals(month)) sum += c.amount;
        return sum;
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    static String day(long t, String fmt) { return new SimpleDateFormat(fmt).format(new Date(t)); }

    static String plain(BigDecimal d) { return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString(); }

    /** Coins needed for a KRW amount at a price, rounded up to 8 decimals. */
    static BigDecimal quote(int krw, BigDecimal price) { return new BigDecimal(krw).divide(price, 8, RoundingMode.UP); }

    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    String newOtpSecret() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(B32.charAt(rnd.nextInt(32)));
        return sb.toString();
    }

    /** RFC 6238 TOTP (HmacSHA1, 30 s steps, 6 digits) of a Base32 secret at a time in millis. */
    static String totp(String base32, long millis) {
        try {
            ByteBuffer key = ByteBuffer.allocate(base32.length() * 5 / 8);
            int buf = 0, bits = 0;
            for (char ch : base32.toUpperCase().toCharArray()) {
                buf = (buf << 5) | B32.indexOf(ch);
                if ((bits += 5) >= 8) key.put((byte) (buf >> (bits -= 8)));
            }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 30000).array());
            int o = h[19] & 15;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True if the code matches the secret's TOTP in the current, previous or next step. */
    static boolean totpOk(String secret, String code) {
        long now = System.currentTimeMillis();
        for (int d = -1; d <= 1; d++) if (secret != null && totp(secret, now + d * 30000L).equals(code)) return true;
        return false;
    }
}
