package belmetra.searchcashback.util;

import android.app.Activity;
import android.widget.Toast;

public class BackPressHandler {
    private final Activity activity;
    private long lastPressed = 0;
    private Toast toast;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - lastPressed > 2000) {
            lastPressed = now;
            toast = Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (toast != null) toast.cancel();
        activity.finish();
    }
}
