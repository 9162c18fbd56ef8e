/*
 * Collects the sign-up nickname for Join_Act and checks it before the flow moves on. The button is
 * activated whenever the field is not empty. An activated click runs NickCheckTask, which builds a
 * ValueResultResponse in the background from the session key, the field name "nick" and the
 * Base58-encoded nickname. A "200" status whose result is not "1" stores the nickname in joinForm,
 * hides the keyboard and calls showStep(STEP_NICK), which shows the recommender screen. Any other
 * status, or an exception, shows an alert. setActivity must be called before the view is created.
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
import com.belmetra.searchcashback.databinding.NicknameBaseBinding;

import belmetra.searchcashback.api.member.ValueResultResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class NickFragment extends Fragment {

    private Join_Act activity;
    /**
     * Passed to showStep on success and kept by Join_Act as currentStep while this screen is
     * shown; goBack from this step returns to the password screen.
     */
    public static int STEP_NICK = 4;

    private NicknameBaseBinding binding;

    public static NickFragment newInstance() {
        Bundle args = new Bundle();
        NickFragment fragment = new NickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActivity(Join_Act activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_nick, container, false);
        View rootView = binding.getRoot();

        bindListeners();

        return rootView;
    }

    private void bindListeners() {
        // Starts off each time the view is created; only a text change can turn it on.
        binding.btnJoin.setActivated(false);
        activity.applyButtonStyle(binding.btnJoin);

        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnJoin.isActivated()) {
                    // The text is copied into the task at click time, so later edits do not change
                    // the nickname being checked.
                    NickCheckTask task = new NickCheckTask(binding.etNickname.getText().toString());
                    task.execute();
                }
            }
        });

        binding.etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field keeps the button off. A nickname made only of spaces passes
                // this test and is left to the remote check.
                if (binding.etNickname.getText().toString().equals("")) {
                    binding.btnJoin.setActivated(false);
                } else {
                    binding.btnJoin.setActivated(true);
                }
                activity.applyButtonStyle(binding.btnJoin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private class NickCheckTask extends AsyncTask<Void, Void, Void> {
        private ValueResultResponse response = null;
        private String nickname = "";

        public NickCheckTask(String nickname) {
            this.nickname = nickname;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.showLoading(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return checkNick(params);
        }

        protected Void checkNick(Void... params) {
            // "nick" names the field to check, and the value is Base58-encoded before it goes into
            // the request.
            response = new ValueResultResponse(ApplicationBase.sessionKey, "nick", Base58Codec.encode(nickname));

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleCheckResult(aVoid);
        }

        protected void handleCheckResult(Void result) {
            super.onPostExecute(result);

            // Hidden before the status is read, so the indicator also closes when reading the
            // response throws.
            activity.loadingIndicator.hideLoading();

            try {
                // Only "200" counts as success. Other codes are shown as "code : message" in an
                // alert.
                if (response.status.code.equals("200")) {
                    handleNickResult(response.result);
                } else {
                    DialogHelper.showAlertWithExit(activity, response.status.code + " : " + response.status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(activity, e.getMessage(), false);
            }
        }
    }

    private void handleNickResult(String result) {
        if (result.equals("1")) {  // "1" means already used nickname
            Toast.makeText(activity, getString(R.string.error_nick_used), Toast.LENGTH_LONG).show();
        } else {
            // Stored as plain text; Join_Act encodes it in submitJoin.
            activity.joinForm.nickname = binding.etNickname.getText().toString();

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.etNickname.getWindowToken(), 0);

            activity.showStep(STEP_NICK);
        }
    }

}
