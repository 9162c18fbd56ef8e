/*
 * Lets the user set a new PIN by typing it twice in a popup. A PIN must be at least four
 * characters and fully match pinPattern. Each keystroke in either field restarts a one-second
 * delayed check, which re-validates both fields on the UI thread and shows an inline error. The OK
 * click validates again and starts SubmitPinTask only when both checks pass. pinInvalid and
 * retryMismatch are written by both the click handler and the delayed check. The task sends the
 * Base58-encoded PIN with the session key, closes the popup on a "200" code and otherwise shows an
 * alert.
 */
package belmetra.searchcashback.popUp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import java.util.Timer;
import java.util.TimerTask;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.UpdatePin;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.Patterns;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class Change_PinNumber_Act extends BaseActivity {

    private EditText etPin = null;
    private EditText etPinRetry = null;
    private TextView tvError = null;
    private Timer timer = null;
    private TimerTask pinCheckTask;
    /**
     * Starts true so the PIN counts as invalid until a check has run; each check overwrites both
     * flags.
     */
    private boolean pinInvalid = true;
    private boolean retryMismatch;

    private TextView tvOk = null;
    private TextView tvClose = null;

    private ProgressDialogHelper progress = new ProgressDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.popup_activity_change_pinnumber);

        etPin = findViewById(R.id.et_pin_number);
        etPinRetry = findViewById(R.id.et_pin_number_retry);
        tvError = findViewById(R.id.tv_pin_number_error);

        tvOk = findViewById(R.id.tv_ok);
        tvClose = findViewById(R.id.tv_close);

        tvError.setText("");

        setListeners();
    }

    public void setListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.tv_close :
                    {
                        finish();
                        break;
                    }

                    case R.id.tv_ok :
                    {
                        String pin = etPin.getText().toString();
                        // matches() must cover the whole string, unlike find() on the password
                        // screen. A PIN shorter than 4 fails before the pattern is tried.
                        pinInvalid = pin.length() < 4 || ! Patterns.pinPattern.matcher(pin).matches();
                        retryMismatch = ! etPinRetry.getText().toString().equals(pin);
                        if (pinInvalid==true || retryMismatch==true) {
                            Toast.makeText(context, R.string.error_pin_number, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            submitPin();
                        }
                        break;
                    }
                }
            }
        };


        tvOk.setOnClickListener(listener);
        tvClose.setOnClickListener(listener);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, deletions included, reschedules the check, so it runs only after
                // typing has paused for a second.
                schedulePinCheck();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };

        etPin.addTextChangedListener(watcher);
        etPinRetry.addTextChangedListener(watcher);
    }

    public void submitPin() {
        String pin = etPin.getText().toString();

        new SubmitPinTask(pin).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending check so no timer task stays queued after the activity is destroyed.
        cancelPinCheck();
    }

    protected void schedulePinCheck() {
        // Cancelling first drops any pending check. Because cancelPinCheck also cancels and nulls
        // the timer, a fresh Timer is built on every call. For example, typing 1, 2, 3 and 4 half
        // a second apart schedules four tasks, but only the last one fires, one second after the
        // 4.
        cancelPinCheck();

        pinCheckTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own background thread, so reading the EditTexts
                // and setting tvError is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String pin = etPin.getText().toString();
                        String pinRetry = etPinRetry.getText().toString();

                        pinInvalid = pin.length() < 4 || ! Patterns.pinPattern.matcher(pin).matches();
                        retryMismatch = ! pinRetry.equals(pin);

                        // Errors appear only when the field in question holds exactly four
                        // characters, so a partly typed or longer entry clears the message. The
                        // pattern error takes precedence over the mismatch error.
                        if (pin.length() == 4 && pinInvalid) tvError.setText(R.string.error_pin_number_pattern);
                        else if (pinRetry.length() == 4 && retryMismatch) tvError.setText(R.string.error_pin_number_retry);
                        else tvError.setText("");
                    }
                });
            }
        };

        if (timer == null) timer = new Timer();

        timer.schedule(pinCheckTask, 1000);
    }

    protected void cancelPinCheck() {
        if (pinCheckTask != null) {
            pinCheckTask.cancel();
            pinCheckTask = null;
        }

        if (timer != null) {
            timer.purge();
            // A cancelled Timer cannot take new tasks, which is why the reference is nulled and
            // schedulePinCheck builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    private class SubmitPinTask extends AsyncTask<Void, Void, Void> {
        private UpdatePin response = null;
        private String pin = "";

        private SubmitPinTask(String pin) {
            this.pin = pin;
        }

        @Override
        protected void onPreExecute() {
            progress.show(Change_PinNumber_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // The same "searchmining " prefix and in-memory session key used on the password
            // screen go with the Base58-encoded PIN.
            response = new UpdatePin("searchmining " + ApplicationBase.sessionKey, Base58Codec.encode(pin));

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            try {

                if (response.result.code.equals("200")) {
                    // No setResult call comes before finish, so the caller gets the default
                    // canceled result even on success.
                    Toast.makeText(context, R.string.msg_change_pinnumber, Toast.LENGTH_SHORT).show();
                    finish();
                    progress.dismiss();
                }
                else {
                    progress.dismiss();
                    DialogHelper.showAlertWithExit(Change_PinNumber_Act.this, response.result.code + " : " + response.result.message, true);
                }
            }
            catch (Exception ex) {
                progress.dismiss();
                DialogHelper.showAlertWithExit(Change_PinNumber_Act.this, ex.getMessage(), true);
            }
        }
    }
}
