package belmetra.searchcashback.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Context c = ApplicationBase.appContext;
        if (c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) return;
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
