/*
 * Base for the app's activities: on creation it starts Firebase Analytics and Fabric Answers,
 * builds a preference helper, records the device language and wraps the base context so
 * Calligraphy fonts apply. The language stored in onCreate and refreshed in onPause is compared in
 * onResume, and a difference calls the onLanguageChanged hook that subclasses override. It also
 * offers resource lookups, window tweaks, a button style helper and a price formatter. A static
 * activity list, shared by every subclass, can be closed in one pass with finishAllActivities.
 */
package belmetra.searchcashback.act.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.widget.Button;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belmetra.searchcashback.R;

import java.util.ArrayList;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;
import belmetra.searchcashback.model.AppState;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.PreferenceHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public Resources resources;
    public PreferenceHelper preferenceHelper;
    public String language;
    private FirebaseAnalytics firebaseAnalytics;
    public ProgressDialogHelper loadingIndicator = new ProgressDialogHelper();
    /**
     * Static, so one list is shared by every subclass instance for the life of the process;
     * finishAllActivities empties it.
     */
    public static ArrayList<Activity> activities=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs two fixed analytics events with constant parameters each time any subclass is
        // created.
        firebaseAnalytics=FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("test", bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("image_name", "aas");
        bundle1.putString("full_text", "sss");
        firebaseAnalytics.logEvent("share_image", bundle1);
        context = this;
        preferenceHelper = new PreferenceHelper(context);

        // Language code (for example "en") that onResume compares against to detect a locale
        // change.
        language = Locale.getDefault().getLanguage();
        AppState.setLastActivity(getClass().getName());
        resources = getResources();
        Fabric.with(this, new Answers());

    }

    public  void finishAllActivities()
    {
        // Finishes each activity in the shared list, then clears it so finished activities are no
        // longer referenced from it.
        for(int i=0;i<activities.size();i++) {
            Activity activity=activities.get(i);
            activity.finish();
        }
        activities.clear();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before the activity inflates any view, so Calligraphy can apply its
        // font settings to every view created from it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setStatusBarColor(int color) {
        // The status bar colour can only be set from API 21 (Lollipop) on; on older devices the
        // call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public String getLocalizedString(int val)
    {
        return resources.getString(val);
    }

    public int getColorRes(int val)
    {
        return resources.getColor(val);
    }

    public Drawable getDrawableRes(int val)
    {
        return resources.getDrawable(val);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After destruction preferenceHelper is null, so any callback still running on this
        // instance must not use it.
        preferenceHelper = null;
    }


    public void exitApp()
    {
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity; System.exit(0) then ends the whole process.
        finishAffinity();
        System.runFinalization();
        System.exit(0);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Resets the remembered language so that a change made while the activity is paused is
        // caught by onResume.
        language = Locale.getDefault().getLanguage();
        AppState.setLastActivity(getClass().getName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        String newLanguage = Locale.getDefault().getLanguage();
        // Only a real change triggers the hook; runOnUiThread runs it at once because onResume is
        // already on the main thread, and language is updated afterwards, so the hook still sees
        // the old value in the field.
        if (!newLanguage.equals(language)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onLanguageChanged();
                }
            });
            language = newLanguage;
        }
    }

    public void applyButtonStyle(Button button) {
        // Activated buttons get white text on the base colour, all others the inactive text colour
        // on dark gray.
        if (button.isActivated()) {
            button.setTextColor(getColorRes(R.color.white));

            button.setBackgroundColor(getColorRes(R.color.base));
        } else {
            button.setTextColor(getColorRes(R.color.be_active_text));
            button.setBackgroundColor(getColorRes(R.color.darkgray));
        }
    }

    /**
     * Empty hook called from onResume when the device language has changed; subclasses override it
     * to react.
     */
    public void onLanguageChanged() {

    }

    public SpannableStringBuilder formatPriceWithUnit(String total, String unit) {
        // Double.valueOf throws NumberFormatException when total is not a parseable number, before
        // any formatting happens.
        String s = CommonUtil.formatNumber(Double.valueOf(total));
        String temp = " " + unit;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s + temp);

        String[] value = s.split("\\.");
        // Colours the appended space and unit: if s is "1,234.50" (length 8) and unit is "P", the
        // span runs from 8 to 10, covering " P".
        stringBuilder.setSpan(new ForegroundColorSpan(getColorRes(R.color.base)), s.length(), unit.length() + s.length()  + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Shrink the fractional digits of the formatted number
        if (value.length == 2) {
            // With s "1,234.50", v1 = 6 (just past the dot) and v2 = 9, so the 12dp normal-style
            // spans cover "50" plus the following space; a number without a dot skips this step.
            int v1 = value[0].length() + 1;
            int v2 = v1 + value[1].length() + 1;

            stringBuilder.setSpan(new AbsoluteSizeSpan(12, true), v1, v2 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), v1, v2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }
}
