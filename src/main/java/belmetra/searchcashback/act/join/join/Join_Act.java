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
import com.belmetra.searchcashback.databinding.JoinBaseBinding;

import java.util.Locale;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.Signup;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class Join_Act extends BaseActivity {

    public JoinForm joinForm;

    public JoinTermsFragment startFragment;
    public EmailFragment emailFragment;
    public PasswordFragment passwordFragment;
    public NickFragment nickFragment;
    public JoinRecommenderFragment agreeFragment;
    public JoinVerificationFragment phoneFragment;
    public PinFragment pinFragment;

    public int currentStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JoinBaseBinding joinBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_join);

        initFragments();
        showStartFragment();
    }

    public void onBackEvent(View v) {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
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

        agreeFragment = JoinRecommenderFragment.newInstance();
        agreeFragment.setJoinActivity(this);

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

    public void showAgreeFragment() {
        currentStep = JoinRecommenderFragment.NEXT_STEP;
        replaceFragment(agreeFragment);
    }

    public void showPhoneFragment() {
        currentStep = JoinVerificationFragment.NEXT_STEP;
        replaceFragment(phoneFragment);
    }

    public void showPinFragment() {
        currentStep = PinFragment.STEP_PIN;
        replaceFragment(pinFragment);
    }

    private void replaceFragment(Fragment f) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.join_framelayout, f)
                .commit();
    }

    // Each screen passes its own step; the screen of the following step is shown.
    public void showStep(int step) {
        if (step == 1) {
            showEmailFragment();
        } else if (step == 2) {
            showPasswordFragment();
        } else if (step == 3) {
            showNickFragment();
        } else if (step == 4) {
            showAgreeFragment();
        } else if (step == 5) {
            showPhoneFragment();
        } else if (step == 6) {
            showPinFragment();
        } else if (step == 7) {  // joining completed
            submitJoin();
        }
    }

    // Returns to the screen of the previous step; the first step leaves the activity.
    public void goBack() {
        if (currentStep == 1) {
            super.onBackPressed();
        } else if (currentStep == 2) {
            showStartFragment();
        } else if (currentStep == 3) {
            showEmailFragment();
        } else if (currentStep == 4) {
            showPasswordFragment();
        } else if (currentStep == 5) {
            showNickFragment();
        } else if (currentStep == 6) {
            showAgreeFragment();
        } else if (currentStep == 7) {
            showPhoneFragment();
        }
    }

    private class JoinTask extends AsyncTask<Void, Void, Void> {
        private String email;
        private String password;
        private String nickname;
        private String pin;
        private String birthDate;
        private String gender;
        private String referrer;
        private String phoneNumber;
        private String deviceToken;

        private Signup joinResponse = null;

        public JoinTask(String email, String password, String nickname, String pin, String birthDate, String gender, String referrer, String phoneNumber, String deviceToken) {
            this.email = email;
            this.password = password;
            this.nickname = nickname;
            this.pin = pin;
            this.birthDate = birthDate;
            this.gender = gender;
            this.referrer = referrer;
            this.phoneNumber = phoneNumber;
            this.deviceToken = deviceToken;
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
                appVersion = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String osVersion = "";
            try {
                osVersion = android.os.Build.DEVICE;
            } catch (Exception e) {
            }

            String deviceName = "";
            try {
                deviceName = Build.MODEL;
            } catch (Exception e) {
            }

            String appName = getPackageName();
            String deviceId = DialogHelper.getDeviceId(Join_Act.this);

            String lang = Locale.getDefault().getLanguage();
            joinResponse = new Signup(ApplicationBase.memberId, lang, appName, email, password, nickname, pin, birthDate, gender, referrer, phoneNumber,
                    deviceToken, appVersion, deviceName, deviceId, osVersion);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleJoinResult(aVoid);
        }

        protected void handleJoinResult(Void result) {
            super.onPostExecute(result);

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

        finish();
    }

}
