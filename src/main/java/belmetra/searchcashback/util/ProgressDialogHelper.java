package belmetra.searchcashback.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class ProgressDialogHelper {
    private ProgressDialog dialog;

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        try {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        } catch (RuntimeException e) {
            dialog = null;
        }
    }

    public void showLoading(Context context) {
        show(context);
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (RuntimeException e) {
        }
        dialog = null;
    }

    public void hide() {
        dismiss();
    }

    public void hideLoading() {
        dismiss();
    }
}
