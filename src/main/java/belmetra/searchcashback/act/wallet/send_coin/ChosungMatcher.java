/*
 * Checks whether a query string appears as a contiguous run inside a longer string, where a Hangul
 * initial consonant in the query matches any precomposed syllable beginning with that consonant.
 * matchChosung slides the query along the text, and uses isChosung, isHangulSyllable and toChosung
 * to choose between initial-consonant and exact comparison.
 */
package belmetra.searchcashback.act.wallet.send_coin;

public class ChosungMatcher {
    private static final char[] chosungs = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    };

    private static boolean isChosung(final char ch) {
        for (char c : chosungs) {
            if (c == ch)
                return true;
        }
        return false;
    }

    // Each initial consonant covers a block of 21 vowels * 28 final consonants
    private static char toChosung(final char ch) {
        // For example, '나' (0xB098) gives 1176, and 1176 / 588 = 2, which selects 'ㄴ'.
        final int baseUnicode = ch - 0xAC00;
        return chosungs[baseUnicode / (21 * 28)];
    }

    private static boolean isHangulSyllable(final char ch) {
        return 0xAC00 <= ch && ch <= 0xD7A3;
    }

    public static boolean matchChosung(final String fullStr, final String chosungStr) {
        // This is the last start index at which the query still fits. It is negative when the
        // query is longer than the text.
        int fullOffset = fullStr.length() - chosungStr.length();
        int chosungLength = chosungStr.length();
        if (fullOffset < 0)
            return false;

        for (int i = 0; i <= fullOffset; ++i) {
            int j;
            for (j = 0; j < chosungLength; ++j) {
                // Only a consonant in the query facing a syllable in the text is compared by
                // initial. Every other pair, such as 'ㄱ' against 'ㄱ' or a Latin letter, falls
                // through to exact comparison.
                if (isChosung(chosungStr.charAt(j)) && isHangulSyllable(fullStr.charAt(i + j))) {
                    if (toChosung(fullStr.charAt(i + j)) == chosungStr.charAt(j))
                        continue;
                    break;
                }

                if (fullStr.charAt(i + j) != chosungStr.charAt(j))
                    break;
            }

            // j reaches the query length only if no character broke the inner loop. An empty query
            // matches at i = 0.
            if (j == chosungLength)
                return true;
        }

        return false;
    }
}
