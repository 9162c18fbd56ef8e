package belmetra.searchcashback.util;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Base58 (Bitcoin alphabet) over UTF-8 text, shared with the server. */
public class Base58Codec {
    private static final String ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    private static final BigInteger BASE = BigInteger.valueOf(58);

    public static String encode(String text) {
        if (text == null) return "";
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (BigInteger n = new BigInteger(1, bytes); n.signum() > 0; ) {
            BigInteger[] qr = n.divideAndRemainder(BASE);
            sb.append(ALPHABET.charAt(qr[1].intValue()));
            n = qr[0];
        }
        for (int i = 0; i < bytes.length && bytes[i] == 0; i++) sb.append('1');
        return sb.reverse().toString();
    }

    /** Returns the input unchanged when it is not Base58 of UTF-8 text. */
    public static String decode(String text) {
        if (text == null) return "";
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = ALPHABET.indexOf(text.charAt(i));
            if (digit < 0) return text;
            if (digit == 0 && zeros == i) zeros++;
            n = n.multiply(BASE).add(BigInteger.valueOf(digit));
        }
        byte[] body = n.signum() == 0 ? new byte[0] : n.toByteArray();
        if (body.length > 0 && body[0] == 0) body = Arrays.copyOfRange(body, 1, body.length);
        byte[] bytes = new byte[zeros + body.length];
        System.arraycopy(body, 0, bytes, zeros, body.length);
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (Exception e) {
            return text;
        }
    }
}
