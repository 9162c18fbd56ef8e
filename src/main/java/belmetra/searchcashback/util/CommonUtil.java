package belmetra.searchcashback.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommonUtil {

    public static String formatNumber(double value) {
        return new DecimalFormat("#,##0.########", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String formatTemplate(String template, Object... args) {
        try {
            return String.format(template, args);
        } catch (RuntimeException e) {
            return template;
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void clearCache(Context context) {
        try {
            delete(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
