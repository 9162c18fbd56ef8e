/*
 * Lets a signed-in user change their password from a popup screen. The OK click checks the three
 * fields in a fixed order and shows the first failing message as a toast. Only when every check
 * passes does submitChange start SubmitPasswordTask. The task shows a progress dialog, builds the
 * UpdatePassword request on a background thread from the session key and the Base58-encoded
 * passwords, and reads the result back on the UI thread. On a "200" code it wipes the session and
 * restarts at Login_Act; any other code or an exception shows an alert through DialogHelper.
 */
package belmetra.searchcashback.popUp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.api.member.UpdatePassword;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.Patterns;
import belmetra.searchcashback.util.ProgressDialogHelper;
import belmetra.searchcashback.util.CommonUtil;

public class Change_Password_Act extends BaseActivity {

    private ImageView ivBack = null;
    private TextView tvTitle = null;
    private TextView tvOk = null;
    private EditText etOldPassword = null;
    private EditText etPassword = null;
    private EditText etPasswordRetry = null;

    /**
     * Shown by the task's onPreExecute; every branch of onPostExecute dismisses it, including the
     * exception path.
     */
    private ProgressDialogHelper progress = new ProgressDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getColorRes(R.color.base));
        setContentView(R.layout.popup_activity_change_password);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvOk = findViewById(R.id.tv_ok);

        etOldPassword = findViewById(R.id.et_old_password);
        etPassword = findViewById(R.id.et_password);
        etPasswordRetry = findViewById(R.id.et_password_retry);

        tvTitle.setText(R.string.reset_password);

        setListeners();
    }

    public void setListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.iv_back :
                    {
                        finish();
                        break;
                    }

                    case R.id.tv_ok :
                    {
                        String oldPW = etOldPassword.getText().toString();
                        String password = etPassword.getText().toString();
                        String passwordRetry = etPasswordRetry.getText().toString();

                        if (CommonUtil.isEmpty(oldPW)) {
                            Toast.makeText(context, R.string.msg_input_old_password, Toast.LENGTH_SHORT).show();
                        }
                        else if (password.length() < 8 || ! Patterns.passwordPattern.matcher(password).find()) {
                            Toast.makeText(context, R.string.error_password_pattern, Toast.LENGTH_SHORT).show();
                        }
                        else if (password.indexOf(" ") > -1) {
                            Toast.makeText(context, R.string.error_password_pattern_space, Toast.LENGTH_SHORT).show();
                        }
                        else if (! password.equals(passwordRetry)) {
                            Toast.makeText(context, R.string.error_password_retry, Toast.LENGTH_SHORT).show();
                        }
                        else {
                            submitChange();
                        }
                        break;
                    }
                }
            }
        };

        tvOk.setOnClickListener(listener);
        ivBack.setOnClickListener(listener);
    }

    public void submitChange() {
        // The fields are read again instead of being passed from the click handler; they hold the
        // validated text because submitChange runs straight after validation.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etPassword.getText().toString();

        new SubmitPasswordTask(oldPassword, newPassword).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private class SubmitPasswordTask extends AsyncTask<Void, Void, Void> {
        /**
         * Null until doInBackground assigns it; if it stays null or has no result, the dereference
         * in onPostExecute throws and the catch block reports it.
         */
        private UpdatePassword response = null;
        private String oldPassword = "";
        private String newPassword = "";

        private SubmitPasswordTask(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        @Override
        protected void onPreExecute() {
            progress.show(Change_Password_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // The first argument joins the fixed "searchmining " prefix with the in-memory session
            // key; both passwords are Base58-encoded before being passed on.
            response = new UpdatePassword("searchmining " + ApplicationBase.sessionKey, Base58Codec.encode(oldPassword), Base58Codec.encode(newPassword));

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            try {
                // The code is compared as a string, so only the exact text "200" counts as
                // success.
                if (response.result.code.equals("200")) {
                    // The session is cleared both in memory and in preferences, and auto-login is
                    // switched off, before the login screen is opened.
                    ApplicationBase.sessionKey = "";
                    preferenceHelper.putString("SESSIONKEY", "");
                    preferenceHelper.putBoolean("AUTO_LOGIN", false);
                    progress.dismiss();
                    Toast.makeText(context, R.string.msg_password_change_success, Toast.LENGTH_SHORT).show();
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so Back from Login_Act cannot return to screens opened under the old
                    // session.
                    startActivity(new Intent(context, Login_Act.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
                else {
                    progress.dismiss();
                    DialogHelper.showAlertWithExit(Change_Password_Act.this, response.result.code + " : " + response.result.message, true);
                }
            }
            catch (Exception ex) {
                progress.dismiss();
                // Any exception in either branch ends up here, including one caused by a null
                // response, and its message is shown.
                DialogHelper.showAlertWithExit(Change_Password_Act.this, ex.getMessage(), true);
            }
        }
    }
}
