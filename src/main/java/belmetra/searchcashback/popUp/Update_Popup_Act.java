/*
 * Shows an app-update prompt that sends the user to the Play Store listing for this package. The
 * "compulsion" extra, which is true when absent, hides the close button. Back only forwards to a
 * visible close button, so in that mode Back does nothing and the prompt can be left only through
 * update. Tapping update first tries to clear the Play Store app's cache through its package
 * context, then opens the market link and exits the app.
 */
package belmetra.searchcashback.popUp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import java.util.Iterator;
import java.util.List;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.util.CommonUtil;

public class Update_Popup_Act extends BaseActivity {

    private TextView tvUpdate = null;
    private TextView tvClose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.popup_activity_update);

        tvUpdate = findViewById(R.id.tv_update);
        tvClose = findViewById(R.id.tv_close);

        Intent intent = getIntent();
        tvClose.setVisibility(intent.getBooleanExtra("compulsion", true)?View.GONE:View.VISIBLE);

        setListeners();
    }

    public void setListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.tv_close :
                    {
                        // Close reports RESULT_OK to the caller before finishing.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    }

                    case R.id.tv_update :
                    {
                        // 구글 play
                        try {
                            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                            // Scans the launcher activities for the package com.android.vending;
                            // on a match, CommonUtil.clearCache runs against that app's context.
                            // Any failure, such as a missing package or a refused context, is
                            // swallowed so the market step still runs.
                            List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities( mainIntent, 0);
                            for(Iterator<ResolveInfo> iterator = pkgAppsList.iterator(); iterator.hasNext();) {
                                ResolveInfo resolveInfo = iterator.next();
                                String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
                                if( "com.android.vending".equals( packageName )) {
                                    Context vending_context = createPackageContext(packageName, CONTEXT_IGNORE_SECURITY);
                                    CommonUtil.clearCache(vending_context);
                                    break;
                                }
                            }
                        }
                        catch (Exception ex) {

                        }

                        // 구글 마켓에서 업데이트...
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName()));
                        try {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException ex) {

                        }

                        // Runs on every update tap, whether or not the store opened.
                        exitApp();

                        break;
                    }
                }
            }
        };


        tvUpdate.setOnClickListener(listener);
        tvClose.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        if (tvClose.getVisibility() == View.VISIBLE ) {
            tvClose.callOnClick();
        }
    }
}
