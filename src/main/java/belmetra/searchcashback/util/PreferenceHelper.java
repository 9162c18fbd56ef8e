package belmetra.searchcashback.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        if (ApplicationBase.appContext == null) ApplicationBase.appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences("searchcashback", Context.MODE_PRIVATE);
    }

    public PreferenceHelper(String name) {
        prefs = ApplicationBase.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
