/*
 * Asks the user to re-enter their password and returns RESULT_OK to the caller when the server
 * accepts it. A text watcher activates the submit button only while the field is non-empty.
 * onOkEvent then Base58-encodes the input and runs PasswordCheckTask, which sends it with the
 * session key in a ValueSubmitRequest. onPostExecute finishes the screen on value "1", shows a
 * toast for any other value, and shows an exit alert on a non-200 code or any exception.
 */
package belmetra.searchcashback.act.checkme;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.CheckPasswordBaseBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.network.member.ValueSubmitRequest;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class ChackPass_Act extends BaseActivity {
    private CheckPasswordBaseBinding binding;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_pass);

        // The default prompt is replaced when the caller supplies a "ment" extra.
        message = getLocalizedString(R.string.check_pass_1more_ment);
        String msg = getIntent().getStringExtra("ment");
        if (msg != null) {
            message = msg;
        }

        binding.passMessageText.setText(message);
        binding.checkPasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The activated state serves as the enabled flag that onOkEvent checks, so taps
                // while the field is empty do nothing.
                if (s.length() == 0) {
                    binding.buttonSubmit.setActivated(false);
                } else {
                    binding.buttonSubmit.setActivated(true);
                }
                applyButtonStyle(binding.buttonSubmit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onBackEvent(View v) {
        onBackPressed();
    }

    public void onOkEvent(View v) {
        if (binding.buttonSubmit.isActivated()) {
            new PasswordCheckTask(Base58Codec.encode(binding.checkPasswordInput.getText().toString())).execute();
        }
    }

    private void finishWithResult() {
        // An empty intent is returned; the caller learns of success only through RESULT_OK.
        Intent ri = new Intent();
        setResult(RESULT_OK, ri);
        finish();
    }

    /**
     * Holds the Base58-encoded password. The request object is built off the main thread and read
     * later in onPostExecute.
     */
    private class PasswordCheckTask extends AsyncTask<Void, Void, Void> {
        private ValueSubmitRequest result = null;
        private String password;

        private PasswordCheckTask(String password) {
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(context);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void[] params) {
            // Built on the background thread; its response and value fields are read only after
            // doInBackground returns.
            result = new ValueSubmitRequest(ApplicationBase.sessionKey, password);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            try {
                // Any exception while reading the response, such as a missing field, falls to the
                // catch and becomes an alert.
                if (result.response.code.equals("200")) {
                    if (result.value.equals("1")) {
                        finishWithResult();
                    } else {
                        // Wrong password: the screen stays open for another try.
                        Toast.makeText(context, getResources().getString(R.string.pw_check4), Toast.LENGTH_LONG).show();
                    }
                    // The indicator is dismissed on every path: here, in the error branch and in
                    // the catch.
                    loadingIndicator.dismiss();
                } else {
                    loadingIndicator.dismiss();
                    DialogHelper.showAlertWithExit(ChackPass_Act.this, result.response.code + " : " + result.response.message, false);
                }
            } catch (Exception ex) {
                loadingIndicator.dismiss();
                DialogHelper.showAlertWithExit(ChackPass_Act.this, ex.getMessage(), false);
            }
        }
    }
}
