/*
 * Drives the splash screen's startup sequence. One second after creation it makes sure three
 * runtime permissions are granted, then steps through the server calls run by IntroNetTasks, which
 * call back into its public methods. The order is emergency notice, then version comparison. When
 * the stored AUTO_LOGIN flag is set, that is followed by device registration, session check and a
 * PIN screen; otherwise it goes straight to Login_Act. Session state is shared through static
 * ApplicationBase fields and persisted under the SESSIONKEY preference, which is cleared whenever
 * the flow falls back to the login screen.
 */
package belmetra.searchcashback.act.intro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class Intro_Act extends BaseActivity {

    // Permission request configuration
    private final int permissionRequestCode = 9997;
    /**
     * Checked by getMissingPermissions; any of these not granted is requested at runtime, or leads
     * to the dialog that sends the user to app settings.
     */
    private String[] requiredPermissions = new String[]{
            "android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_CONTACTS"
    };

    // UI components
    ImageView logoView;

    // Helper for network operations
    public IntroNetTasks introHelper;

    /**
     * Initialize the intro activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);
        Log.w("", "");
        // Initialize network helper
        introHelper = new IntroNetTasks(this);

        // Configure app settings
        initAppInfo();

        // Initialize UI components
        logoView = findViewById(R.id.iv_logo);

        // Start the permission and authentication flow after a short delay
        Handler handler = new Handler();
        // Runs checkAuthenticationStep on the main thread 1000 ms after onCreate, so the intro
        // layout stays on screen meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAuthenticationStep();
            }
        }, 1000);
    }

    /**
     * Moves the logo diagonally by the same random offset on both axes, 0 to 29 pixels, over 1000
     * ms with the cycle interpolator resource. For example, nextInt returning 12 moves it from
     * (0,0) to (12,12). The listener only logs when the animation ends.
     */
    public void onTest(View v){
        Random r = new Random();
        int offset = r.nextInt(30);
        TranslateAnimation animation = new TranslateAnimation(0.0f, (float)offset, 0.0f, (float)offset);
        animation.setDuration(1000);
        animation.setInterpolator(this,R.anim.cycle);
        logoView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.w("", "");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Setup application configuration before starting
     */
    private void initAppInfo() {
        // Check for existing session
        ApplicationBase.sessionKey = preferenceHelper.getString("SESSIONKEY", "");

        // Set default language
        ApplicationBase.language = Locale.getDefault().getLanguage();

        // Get application version
        try {
            // If the lookup fails the exception is swallowed and ApplicationBase.versionCode keeps
            // whatever value it already had.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ApplicationBase.versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Handle permission request results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean check = true;

        // grantResults is not read; the grant state is queried again, so only what is actually
        // granted now counts. With nothing missing the notice request starts. Otherwise a
        // non-cancelable dialog offers goSet (app settings) or notGoSet (close this screen).
        int size = getMissingPermissions().size();
        check = size == 0 ? true : false;
        if (check == false) {

            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
            dialog.setMessage(DialogHelper.monospaceText(getResources().getString(R.string.intro_authority))).setCancelable(false);

            dialog.setPositiveButton(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.move))),
                    this.goSet);
            dialog.setNegativeButton(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.cancel))),
                    this.notGoSet);

            android.support.v7.app.AlertDialog alert = dialog.create();
            alert.setTitle(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.notice))));
            alert.setIcon(R.mipmap.app_icon);
            alert.show();
        } else {
            introHelper.fetchNotice();
        }
    }

    /**
     * Process activity results from child activities
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 7 is the PIN screen started by applyConfigAndStartPin, and permissionRequestCode
        // returns from the settings page opened by goSet. permissionRequestCode can serve as a
        // case label because it is a final int with a constant initializer.
        switch (requestCode) {
            case 7:
                // Handle PIN verification result
                if (resultCode == RESULT_OK) {
                    // Successfully authenticated
                    preferenceHelper.putString("SESSIONKEY", ApplicationBase.sessionKey);
                    // The session key is persisted only after the PIN check succeeds. A goSellCoin
                    // extra on the intent that opened this screen is passed on to Main_Act.
                    Intent intent2 = new Intent(context, Main_Act.class);
                    if (getIntent().getStringExtra("goSellCoin") != null) {
                        intent2.putExtra("goSellCoin", "goSellCoin");
                    }
                    startActivity(intent2);
                    finish();
                } else if (resultCode == 3) {
                    // PIN entry failed too many times
                    showErrorAndLogin(getLocalizedString(R.string.error_pin_number_3_out));
                } else {
                    // Authentication cancelled
                    showErrorAndLogin(getLocalizedString(R.string.error_auto_login_cancel));
                }
                break;
            case permissionRequestCode:
                // Check if permissions are now granted
                checkAuthenticationStep();
                break;
        }
    }

    /**
     * Show error message and redirect to login
     */
    private void showErrorAndLogin(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, Login_Act.class);
        // Clears the stored key that initAppInfo would load on the next launch, then replaces this
        // screen with the login screen.
        preferenceHelper.putString("SESSIONKEY", "");
        startActivity(intent);
        finish();
    }

    /**
     * Check for required permissions and proceed with initialization
     */
    private void checkAuthenticationStep() {
        // Below API 23 permissions are granted at install, so the notice request starts directly.
        // From API 23 on, only the missing permissions are requested, and the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = getMissingPermissions();
            String[] permissions = deniedPermissions.toArray(new String[0]);

            if (deniedPermissions.size() > 0) {
                // Request missing permissions
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            } else {
                // All permissions granted
                introHelper.fetchNotice();
            }
        } else {
            // Older Android versions don't need runtime permissions
            introHelper.fetchNotice();
        }

    }

    /**
     * Display emergency notice dialog
     */
    public void showEmergencyNotice(String message) {
        // An empty notice continues to the version check. Any other text is shown in a
        // non-cancelable dialog whose only button closes every activity of the task and ends the
        // process, so startup stops there. A null message throws, and the calling task's catch
        // reports it.
        if (message.equals("")) {
            introHelper.fetchVersion();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setCancelable(false);

            builder.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });

            AlertDialog alert = builder.create();
            alert.setTitle("긴급공지");
            alert.setIcon(R.mipmap.app_icon);
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * Close the screen when the user declines to open the settings
     */
    private DialogInterface.OnClickListener notGoSet = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int id) {
            finish();
        }
    };

    /**
     * Open app settings to allow user to grant permissions
     */
    private DialogInterface.OnClickListener goSet = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            // Opens this app's details page in system settings. Returning from it re-runs
            // checkAuthenticationStep through onActivityResult, which requests again any
            // permission still missing.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName()));

            startActivityForResult(intent, permissionRequestCode);
        }
    };

    /**
     * Get list of permissions that haven't been granted yet
     */
    public ArrayList<String> getMissingPermissions() {
        // Keeps the order of requiredPermissions; an empty list means all of them are granted.
        ArrayList<String> deniedPermissions = new ArrayList<String>();
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        return deniedPermissions;
    }

    /**
     * Check if app needs to be updated based on version
     */
    public void checkVersion(String str) throws PackageManager.NameNotFoundException {
        // Compares dot-separated numeric parts from left to right, stops at the first difference
        // and treats absent parts as 0. For example, server "1.2.10" against installed "1.2.9"
        // compares 10 with 9 at index 2, giving 1, so an update is required. "1.2" against "1.2.0"
        // gives 0 and no update. A part that is not a number throws NumberFormatException, which
        // reaches the calling task's catch.
        String[] latestVersion = str.split("\\.");
        String[] currentVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName).split("\\.");
        int compare = 0;
        for (int i = 0; compare == 0 && i < Math.max(latestVersion.length, currentVersion.length); i++) {
            compare = Integer.compare(i < latestVersion.length ? Integer.parseInt(latestVersion[i]) : 0,
                    i < currentVersion.length ? Integer.parseInt(currentVersion[i]) : 0);
        }

        if (compare > 0) {
            // Update required
            loadingIndicator.dismiss();

            // The dialog cannot be cancelled and its only button is goUpdate, so startup cannot
            // continue from here on an older version.
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
            dialog.setMessage(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.intro_update)))).setCancelable(false);

            dialog.setPositiveButton(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.update))),
                    this.goUpdate);

            android.support.v7.app.AlertDialog alert = dialog.create();
            alert.setTitle(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.update))));
            alert.setIcon(R.mipmap.app_icon);
            alert.setCancelable(false);
            alert.show();
        } else if (compare <= 0) {
            // No update needed, proceed with authentication
            if (preferenceHelper.getBoolean("AUTO_LOGIN", false)) {
                // With auto login on, the loading indicator is left up for the registration and
                // session steps. Without it, the indicator is dismissed and the login screen
                // replaces this one.
                introHelper.registerDevice();
            } else {
                loadingIndicator.dismiss();
                startActivity(new Intent(this, Login_Act.class));
                finish();
            }
        }
    }

    /**
     * Open Play Store for app update
     */
    private DialogInterface.OnClickListener goUpdate = new DialogInterface.OnClickListener() {

        public void onClick(DialogInterface dialog, int id) {
            // If no app handles the market link the exception is ignored, and this screen finishes
            // in either case.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            finish();
        }
    };

    /**
     * Save session and proceed with authentication
     */
    public void saveSessionKey(String sessionKey) {
        // The static key must be set before checkSession, because SessionCheckTask reads
        // ApplicationBase.sessionKey when it builds its request.
        ApplicationBase.sessionKey = sessionKey;
        preferenceHelper.putString("SESSIONKEY", ApplicationBase.sessionKey);
        introHelper.checkSession();
    }

    /**
     * Show login failed dialog and redirect to login screen
     */
    public void showLoginFailedDialog() {
        loadingIndicator.dismiss();
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setMessage(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.intro_login_fail)))).setCancelable(false);
        dialog.setPositiveButton(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.ok))), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Clearing both the key and AUTO_LOGIN makes the next launch's checkVersion go
                // straight to the login screen instead of registering.
                preferenceHelper.putString("SESSIONKEY", "");
                preferenceHelper.putBoolean("AUTO_LOGIN", false);
                Intent intent = new Intent(Intro_Act.this, Login_Act.class);
                startActivity(intent);
                finish();
            }
        });
        android.support.v7.app.AlertDialog alert = dialog.create();
        alert.setTitle(DialogHelper.monospaceText(DialogHelper.monospaceText(getResources().getString(R.string.notice))));
        alert.setIcon(R.mipmap.app_icon);
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Disable back button on the intro screen
     */
    @Override
    public void onBackPressed() {
        // Do nothing - disable back button
    }

    /**
     * Load user settings from server response and start PIN verification
     */
    public void applyConfigAndStartPin(MemberInfoResponse response) {
        // Each member field is decoded with Base58Codec into ApplicationBase, while totalPoint is
        // reset to "0" rather than read from the response. A null member throws here, and
        // SessionCheckTask's catch reports it.
        MemberInfoResponse.MemberInfo memberInfo = response.member;

        // Decode and store user information
        ApplicationBase.email = Base58Codec.decode(memberInfo.email);
        ApplicationBase.nickname = Base58Codec.decode(memberInfo.nick);
        ApplicationBase.referralCode = Base58Codec.decode(memberInfo.referralCode);
        ApplicationBase.phone = Base58Codec.decode(memberInfo.phone);
        ApplicationBase.memberName = Base58Codec.decode(memberInfo.name);
        ApplicationBase.rating = Base58Codec.decode(memberInfo.rating);
        ApplicationBase.referee = Base58Codec.decode(memberInfo.referee);
        ApplicationBase.refereeCount = Base58Codec.decode(memberInfo.refereeCount);
        ApplicationBase.totalPoint = "0";

        // Store first-run flag
        if (Base58Codec.decode(memberInfo.adult).equals("1")) {
            ApplicationBase.adult = true;
        } else {
            ApplicationBase.adult = false;
        }


        // Launch PIN verification screen
        Intent intent = new Intent(this, PinNumber_Act.class);
        intent.putExtra("mode", 1);
        // Request code 7 routes the PIN screen's result to the matching case in onActivityResult,
        // where RESULT_OK opens Main_Act and anything else returns to login.
        startActivityForResult(intent, 7);
    }
}
