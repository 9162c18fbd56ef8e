package belmetra.searchcashback.act.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.belmetra.searchcashback.R;

public class SslDialogHelper {
    private SslErrorHandler handler;
    private Activity activity;

    public SslDialogHelper(SslErrorHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public void show() {
        if (activity.isFinishing()) {
            handler.cancel();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice);
        builder.setMessage("보안 인증서에 문제가 있습니다. 계속 진행하시겠습니까?");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.show();
    }
}
