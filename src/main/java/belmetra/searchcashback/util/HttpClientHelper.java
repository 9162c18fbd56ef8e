package belmetra.searchcashback.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpClientHelper {

    public static String BASE_URL = System.getProperty("searchcashback.baseUrl", "http://127.0.0.1:8080/");
    public static String IMAGE_URL = System.getProperty("searchcashback.imageUrl", "https://image.shopimages.example/");

    public static String getRequest(String token, String url, List<NameValuePair> params) {
        return request("GET", token, url, params);
    }

    public static String postRequest(String token, String url, List<NameValuePair> params) {
        return request("POST", token, url, params);
    }

    public static String putRequest(String token, String url, List<NameValuePair> params) {
        return request("PUT", token, url, params);
    }

    private static String request(String method, String token, String url, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            String query = formEncode(params);
            boolean get = method.equals("GET");
            if (get && query.length() > 0) url += (url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            conn.setRequestMethod(method);
            if (token != null && token.length() > 0) conn.setRequestProperty("Authorization", token);
            if (!get) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) return "error";
            try (InputStream is = in) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                for (int n; (n = is.read(b)) != -1; ) buf.write(b, 0, n);
                return new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "error";
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String formEncode(List<NameValuePair> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        for (NameValuePair p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
              .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
