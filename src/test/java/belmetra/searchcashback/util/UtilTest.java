package belmetra.searchcashback.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UtilTest {
    static HttpServer server;
    static String base;
    static volatile String method, query, body, auth, contentType;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            query = ex.getRequestURI().getRawQuery();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            boolean fail = ex.getRequestURI().getPath().endsWith("fail");
            byte[] out = (fail ? "{\"meta\":{\"code\":\"400\",\"msg\":\"잘못된 요청\"}}" : "{\"meta\":{\"code\":\"200\"}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(fail ? 400 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static List<NameValuePair> params() {
        List<NameValuePair> p = new ArrayList<NameValuePair>();
        p.add(new BasicNameValuePair("email", "a b&c=d@x.kr"));
        p.add(new BasicNameValuePair("nick", "홍길동"));
        return p;
    }

    private static List<String> decodeForm(String form) throws Exception {
        List<String> pairs = new ArrayList<String>();
        for (String kv : form.split("&")) pairs.add(URLDecoder.decode(kv, "UTF-8"));
        return pairs;
    }

    @Test
    public void base58RoundTripsKoreanAndIsPlainBase58() {
        String text = "홍길동 nick_1!";
        String enc = Base58Codec.encode(text);
        assertTrue(enc, enc.matches("[1-9A-HJ-NP-Za-km-z]+"));
        assertEquals(text, Base58Codec.decode(enc));
        assertEquals("2NEpo7TZRRrLZSi2U", Base58Codec.encode("Hello World!"));
        assertEquals("11" + Base58Codec.encode("a"), Base58Codec.encode("\0\0a"));
        assertEquals("\0\0a", Base58Codec.decode(Base58Codec.encode("\0\0a")));
    }

    @Test
    public void base58EmptyNullAndNonBase58() {
        assertEquals("", Base58Codec.encode(""));
        assertEquals("", Base58Codec.encode(null));
        assertEquals("", Base58Codec.decode(""));
        assertEquals("", Base58Codec.decode(null));
        for (String raw : Arrays.asList("0", "1000.50", "abc+/=", "O0Il", "홍길동"))
            assertEquals(raw, Base58Codec.decode(raw));
    }

    @Test
    public void formatNumberReparsesAsCallersDo() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1,234,567", CommonUtil.formatNumber(1234567.0));
            assertEquals("0", CommonUtil.formatNumber(0));
            assertEquals("1,234.5", CommonUtil.formatNumber(1234.5));
            for (double d : new double[]{0.00012345, 98765.4321, 5000, 12.1})
                assertEquals(0, new BigDecimal(CommonUtil.formatNumber(d).replace(",", "")).compareTo(new BigDecimal(String.valueOf(d))));
            assertEquals(5000, Integer.parseInt(CommonUtil.formatNumber(5000.0).replace(",", "")));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void postAndPutSendUtf8FormBodyAndAuthHeader() throws Exception {
        for (String verb : Arrays.asList("POST", "PUT")) {
            String res = verb.equals("POST") ? HttpClientHelper.postRequest("searchmining key1", base + "member/login", params())
                    : HttpClientHelper.putRequest("key2", base + "member/information/nick", params());
            assertEquals("{\"meta\":{\"code\":\"200\"}}", res);
            assertEquals(verb, method);
            assertEquals(verb.equals("POST") ? "searchmining key1" : "key2", auth);
            assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
            assertNull(query);
            assertEquals(Arrays.asList("email=a b&c=d@x.kr", "nick=홍길동"), decodeForm(body));
        }
    }

    @Test
    public void getSendsQueryAndNoAuthWhenTokenEmpty() throws Exception {
        assertEquals("{\"meta\":{\"code\":\"200\"}}", HttpClientHelper.getRequest("", base + "board/qna", params()));
        assertEquals("GET", method);
        assertNull(auth);
        assertEquals("", body);
        assertEquals(Arrays.asList("email=a b&c=d@x.kr", "nick=홍길동"), decodeForm(query));
    }

    @Test
    public void non2xxReturnsBodyAndUnreachableReturnsError() throws Exception {
        assertEquals("{\"meta\":{\"code\":\"400\",\"msg\":\"잘못된 요청\"}}", HttpClientHelper.postRequest("k", base + "fail", params()));
        int closed;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        assertEquals("error", HttpClientHelper.getRequest("k", "http://127.0.0.1:" + closed + "/x", params()));
        assertEquals("error", HttpClientHelper.postRequest("", "http://127.0.0.1:" + closed + "/x", new ArrayList<NameValuePair>()));
    }
}
