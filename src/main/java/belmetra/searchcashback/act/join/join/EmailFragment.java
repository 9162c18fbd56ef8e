/*
 * Collects the sign-up email for the host Join_Act and checks it before the flow moves on. A text
 * watcher activates the button only while the whole text matches emailPattern. A click on an
 * activated button runs EmailCheckTask, which builds a ValueResultResponse in the background from
 * the session key, the field name "email" and the Base58-encoded address. A "200" status with any
 * result other than "1" stores the address in the host's joinForm and advances the flow through
 * showStep. setActivity must be called before the view is created, because bindListeners uses the
 * host straight away.
 */
package belmetra.searchcashback.act.join.join;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.EmailBaseBinding;

import java.util.regex.Pattern;

import belmetra.searchcashback.api.member.ValueResultResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class EmailFragment extends Fragment {

    private Join_Act activity;
    private String emailPattern = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
    /**
     * Passed to Join_Act.showStep on success, which then shows the password screen; Join_Act also
     * keeps it in currentStep while this screen is visible.
     */
    public static int STEP_EMAIL = 2;

    private EmailBaseBinding binding;

    public static EmailFragment newInstance() {
        Bundle args = new Bundle();
        EmailFragment fragment = new EmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActivity(Join_Act activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_email, container, false);
        View rootView = binding.getRoot();

        bindListeners();

        return rootView;
    }

    public void bindListeners() {
        // The click is gated by activation, not enablement: the button stays clickable, and the
        // listener ignores clicks while it is off. applyButtonStyle restyles the button to match
        // its state.
        binding.btnJoin.setActivated(false);
        activity.applyButtonStyle(binding.btnJoin);

        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnJoin.isActivated()) {
                    // The text is copied into the task at click time, so edits made while the
                    // check runs do not change the address being checked.
                    EmailCheckTask task = new EmailCheckTask(binding.etEmail.getText().toString());
                    task.execute();
                }
            }
        });

        binding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; both hold the text after the change, so every
                // keystroke matches against the full text.
                if (matchesPattern(emailPattern, binding.etEmail.getText().toString())) {
                    binding.btnJoin.setActivated(true);
                } else {
                    binding.btnJoin.setActivated(false);
                }
                activity.applyButtonStyle(binding.btnJoin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    boolean matchesPattern(String pattern, String candidate) {
        // Compiles the pattern on every call; matches() requires the whole candidate to fit, not
        // just a part of it.
        return Pattern.compile(pattern).matcher(candidate).matches();
    }

    private class EmailCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null until doInBackground sets it; onPostExecute runs after that on the main
         * thread.
         */
        private ValueResultResponse response = null;
        private String email = "";

        public EmailCheckTask(String email) {
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.showLoading(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return checkEmail(params);
        }

        protected Void checkEmail(Void... params) {
            response = new ValueResultResponse(ApplicationBase.sessionKey, "email", Base58Codec.encode(email));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleCheckResult(aVoid);
        }

        protected void handleCheckResult(Void result) {
            super.onPostExecute(result);

            activity.loadingIndicator.hideLoading();

            // Any exception while reading the response, such as a missing status, is caught and
            // shown with its message in the same alert as a failed status.
            try {
                if (response.status.code.equals("200")) {
                    handleEmailResult(response.result);
                } else {
                    DialogHelper.showAlertWithExit(activity, response.status.code + " : " + response.status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(activity, e.getMessage(), false);
            }
        }
    }

    private void handleEmailResult(String result) {
        if (result.equals("1")) {  // "1" means already used email
            Toast.makeText(activity, getString(R.string.error_email_used), Toast.LENGTH_LONG).show();
        } else {
            // Stores the field's current plain text; Join_Act encodes it later in submitJoin.
            activity.joinForm.email = binding.etEmail.getText().toString();

            InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            lManager.hideSoftInputFromWindow(binding.etEmail.getApplicationWindowToken(), 0);

            activity.showStep(STEP_EMAIL);
        }
    }

}
