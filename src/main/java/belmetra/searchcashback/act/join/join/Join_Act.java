/*
 * Hosts the sign-up flow. It creates one instance of each of the seven step screens, gives each a
 * reference back to itself and swaps them into join_framelayout one at a time. currentStep holds
 * the step constant of the screen being shown. showStep maps a finished step to the next screen in
 * the order terms, email, password, nickname, recommender, phone, PIN, and goBack maps the current
 * step to the previous one. The screens write their input into the shared joinForm, and submitJoin
 * sends it through JoinTask, which opens Join_Finish_Act and closes this activity when the status
 * is "200".
 */
package belmetra.searchcashback.act.join.join;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belmetra.searchcashback.R;

import java.util.Locale;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.Signup;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class Join_Act extends BaseActivity {

    /**
     * Created in initFragments and filled in by the step screens; submitJoin reads it once all
     * steps are done.
     */
    public JoinForm joinForm;

    public JoinTermsFragment startFragment;
    public EmailFragment emailFragment;
    public PasswordFragment passwordFragment;
    public NickFragment nickFragment;
    public JoinRecommenderFragment recommenderFragment;
    public JoinVerificationFragment phoneFragment;
    public PinFragment pinFragment;

    /**
     * Each show method sets this before its transaction, so goBack always sees the screen that was
     * last requested.
     */
    public int currentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, R.layout.activity_join);

        // Must run before showStartFragment, which uses startFragment. It also hands every screen
        // this activity before any of their views are created.
        initFragments();
        showStartFragment();
    }

    public void onBackEvent(View v) {
        goBack();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through goBack because the transactions below use no back stack, so the
        // system would otherwise leave the activity from any step.
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; any other result code leaves the phone screen
        // unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Request code 15 is the only one handled. Its "value" extra is passed to the phone
            // screen's handleCheckResult.
            case 15:
                String phoneNumber = data.getStringExtra("value");
                phoneFragment.handleCheckResult(phoneNumber);
                break;
        }
    }

    public void initFragments() {
        joinForm = new JoinForm();

        startFragment = JoinTermsFragment.newInstance();
        startFragment.setJoinActivity(this);

        emailFragment = EmailFragment.newInstance();
        emailFragment.setActivity(this);

        passwordFragment = PasswordFragment.newInstance();
        passwordFragment.setActivity(this);

        nickFragment = NickFragment.newInstance();
        nickFragment.setActivity(this);

        recommenderFragment = JoinRecommenderFragment.newInstance();
        recommenderFragment.setJoinActivity(this);

        phoneFragment = JoinVerificationFragment.newInstance();
        phoneFragment.setJoinActivity(this);

        pinFragment = PinFragment.newInstance();
        pinFragment.setActivity(this);
    }

    public void showStartFragment() {
        currentStep = JoinTermsFragment.NEXT_STEP;
        replaceFragment(startFragment);
    }

    public void showEmailFragment() {
        currentStep = EmailFragment.STEP_EMAIL;
        replaceFragment(emailFragment);
    }

    public void showPasswordFragment() {
        currentStep = PasswordFragment.STEP_PASSWORD;
        replaceFragment(passwordFragment);
    }

    public void showNickFragment() {
        currentStep = NickFragment.STEP_NICK;
        replaceFragment(nickFragment);
    }

    public void showRecommenderFragment() {
        currentStep = JoinRecommenderFragment.NEXT_STEP;
        replaceFragment(recommenderFragment);
    }

    public void showPhoneFragment() {
        currentStep = JoinVerificationFragment.NEXT_STEP;
        replaceFragment(phoneFragment);
    }

    public void showPinFragment() {
        currentStep = PinFragment.STEP_PIN;
        replaceFragment(pinFragment);
    }

    /**
     * Uses replace without addToBackStack, so the old screen's view is destroyed. When the same
     * fragment instance is shown again, its onCreateView runs again and rebuilds its listeners.
     */
    private void replaceFragment(Fragment f) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.join_framelayout, f)
                .commit();
    }

    // Each screen passes its own step; the screen of the following step is shown.
    public void showStep(int step) {
        // The step constants must be distinct; if two were equal, the earlier branch would always
        // win. An unknown step does nothing. Example: EmailFragment passes 2, so the password
        // screen is shown and currentStep becomes 3.
        if (step == JoinTermsFragment.NEXT_STEP) {
            showEmailFragment();
        } else if (step == EmailFragment.STEP_EMAIL) {
            showPasswordFragment();
        } else if (step == PasswordFragment.STEP_PASSWORD) {
            showNickFragment();
        } else if (step == NickFragment.STEP_NICK) {
            showRecommenderFragment();
        } else if (step == JoinRecommenderFragment.NEXT_STEP) {
            showPhoneFragment();
        } else if (step == JoinVerificationFragment.NEXT_STEP) {
            showPinFragment();
        } else if (step == PinFragment.STEP_PIN) {  // joining completed
            // PinFragment calls submitJoin itself; this branch gives the same result when a caller
            // passes STEP_PIN.
            submitJoin();
        }
    }

    // Returns to the screen of the previous step; the first step leaves the activity.
    public void goBack() {
        if (currentStep == JoinTermsFragment.NEXT_STEP) {
            // Calls the inherited handler, because this class's own onBackPressed would call
            // goBack again and loop.
            super.onBackPressed();
        } else if (currentStep == EmailFragment.STEP_EMAIL) {
            showStartFragment();
        } else if (currentStep == PasswordFragment.STEP_PASSWORD) {
            showEmailFragment();
        } else if (currentStep == NickFragment.STEP_NICK) {
            showPasswordFragment();
        } else if (currentStep == JoinRecommenderFragment.NEXT_STEP) {
            showNickFragment();
        } else if (currentStep == JoinVerificationFragment.NEXT_STEP) {
            showRecommenderFragment();
        } else if (currentStep == PinFragment.STEP_PIN) {
            // A currentStep that matches none of the constants leaves the screen as it is.
            showPhoneFragment();
        }
    }

    private class JoinTask extends AsyncTask<Void, Void, Void> {
        private String email;
        private String password;
        private String nickname;
        private String pin;
        private String phone;
        private String idKey;
        private String referrer;
        private String terms;
        private String name;

        /**
         * Null until doInBackground builds it; handleJoinResult reads it on the main thread
         * afterwards.
         */
        private Signup joinResponse = null;

        /**
         * email, password, nickname, pin, phone and name arrive Base58-encoded from submitJoin;
         * idKey, referrer and terms arrive as they are stored in joinForm.
         */
        public JoinTask(String email, String password, String nickname, String pin, String phone, String idKey, String referrer, String terms, String name) {
            this.email = email;
            this.password = password;
            this.nickname = nickname;
            this.pin = pin;
            this.phone = phone;
            this.idKey = idKey;
            this.referrer = referrer;
            this.terms = terms;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.showLoading(Join_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return sendJoinRequest(params);
        }

        protected Void sendJoinRequest(Void... params) {
            String appVersion = "";
            try {
                // If the package lookup fails, appVersion stays "". String.valueOf turns a null
                // versionName into the text "null".
                appVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String deviceName = "";
            try {
                deviceName = Build.DEVICE;
            } catch (Exception e) {
            }

            String deviceModel = "";
            try {
                deviceModel = Build.MODEL;
            } catch (Exception e) {
            }

            String packageName = getPackageName();
            String deviceId = DialogHelper.getDeviceId(Join_Act.this);

            // The default locale's lowercase language code, such as "en".
            String lang = Locale.getDefault().getLanguage();
            // The argument order must follow the Signup constructor, which differs from JoinTask's
            // own parameter order.
            joinResponse = new Signup(ApplicationBase.sessionKey, lang, packageName, email, password, nickname, pin, phone, idKey, referrer, terms,
                    name, appVersion, deviceModel, deviceId, deviceName);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleJoinResult(aVoid);
        }

        protected void handleJoinResult(Void result) {
            super.onPostExecute(result);

            // The indicator is hidden before the status is read, so it also closes when reading
            // the response throws and the catch shows the error.
            loadingIndicator.hideLoading();

            try {
                if (joinResponse.status.code.equals("200")) {
                    openFinishScreen();
                } else {
                    DialogHelper.showAlertWithExit(Join_Act.this, joinResponse.status.code + " : " + joinResponse.status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(Join_Act.this, e.getMessage(), false);
            }
        }
    }

    public void submitJoin() {
        // Six of the collected values are encoded here, which is why the screens store plain text
        // in joinForm.
        String email = Base58Codec.encode(joinForm.email);
        String nickname = Base58Codec.encode(joinForm.nickname);
        String name = Base58Codec.encode(joinForm.name);
        String phone = Base58Codec.encode(joinForm.phoneNumber);
        String pin = Base58Codec.encode(joinForm.pin);
        String password = Base58Codec.encode(joinForm.password);

        JoinTask task = new JoinTask(email, password, nickname, pin, phone, joinForm.idKey, joinForm.recommender, joinForm.terms, name);
        task.execute();
    }

    public void openFinishScreen() {
        Intent intent = new Intent(this, Join_Finish_Act.class);
        startActivity(intent);

        // finish() removes this activity, so pressing back on the finish screen does not return to
        // the sign-up steps.
        finish();
    }

}
