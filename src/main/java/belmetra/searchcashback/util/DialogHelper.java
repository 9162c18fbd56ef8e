package belmetra.searchcashback.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import com.belmetra.searchcashback.R;

public class DialogHelper {

    public static void showAlert(Activity activity, String message) {
        showAlertWithExit(activity, message, false);
    }

    public static void showAlertWithExit(final Activity activity, String message, final boolean exit) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        new AlertDialog.Builder(activity)
                .setTitle(monospaceText(activity.getText(R.string.notice)))
                .setIcon(R.mipmap.app_icon)
                .setMessage(monospaceText(message))
                .setCancelable(false)
                .setPositiveButton(monospaceText(activity.getText(R.string.ok)), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (exit) activity.finish();
                    }
                })
                .show();
    }

    public static CharSequence monospaceText(CharSequence text) {
        if (text == null) return "";
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), TypefaceSpan.class).length > 0) return text;
        SpannableString s = new SpannableString(text);
        s.setSpan(new TypefaceSpan("monospace"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Throwable e) {
        }
        if (id == null || id.length() == 0) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable e) {
            }
        }
        return id == null ? "" : id;
    }
}
