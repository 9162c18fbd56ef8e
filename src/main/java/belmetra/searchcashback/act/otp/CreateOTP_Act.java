/*
 * Registers a one-time-password setup for the current session. On creation LoadOtpTask asks the
 * server for a new code, and showOtp puts the code in a text view and loads the QR image with
 * Glide. The user can copy the code, then types a generated value; onOkEvent hands both to
 * RegisterOtpTask, which verifies them and shows a success dialog that closes the screen. Both
 * tasks show the shared progress helper before background work, dismiss it on the UI thread, and
 * report a non-200 code or any exception through DialogHelper.showAlertWithExit.
 */
package belmetra.searchcashback.act.otp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.otp.OtpSetup;
import belmetra.searchcashback.otp.OtpVerify;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class CreateOTP_Act extends BaseActivity {
    public ImageView qrImage;
    public TextView codeText;
    public EditText otpInput;

    /**
     * One helper serves both tasks; each shows it in onPreExecute and dismisses it in
     * onPostExecute on both the success and the exception path.
     */
    private ProgressDialogHelper progress = new ProgressDialogHelper();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.base));
        setContentView(R.layout.activity_create_otp);

        qrImage = findViewById(R.id.iv_otp_qr);
        codeText = findViewById(R.id.tv_otp_code);
        otpInput = findViewById(R.id.et_otp);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.create_opt);

        // Fetching starts at creation, so the code text and QR image stay empty until the task's
        // onPostExecute calls showOtp.
        new LoadOtpTask().execute();
    }


    /**
     * Copies whatever codeText currently shows, which is empty if loading failed, as plain text
     * and confirms with a short toast.
     */
    public void onCopyEvent(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", codeText.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, context.getString(R.string.msg_my_code_copy_success), Toast.LENGTH_SHORT).show();
    }

    public void onCancleEvent(View view) {
        onBackPressed();
    }

    /**
     * Sends the code as displayed plus the raw typed value; nothing is checked here, so an empty
     * field still goes to the server.
     */
    public void onOkEvent(View view) {
        new RegisterOtpTask(codeText.getText().toString(),
                otpInput.getText().toString())
                .execute();
    }

    /**
     * Called from LoadOtpTask on the UI thread; Glide loads the image asynchronously, so the
     * picture may appear after the code text.
     */
    public void showOtp(String code, String qrUrl) {
        codeText.setText(code);
        Glide.with(context).load(qrUrl).into(qrImage);
    }

    /**
     * Not cancelable at either the builder or the dialog level, so the only way out is the OK
     * button, which finishes the activity.
     */
    public void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreateOTP_Act.this);
        builder.setMessage(getResources().getText(R.string.seccess_otp))
                .setCancelable(false);
        builder.setPositiveButton(DialogHelper.monospaceText(getResources().getText(R.string.btn_ok)), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.setTitle(DialogHelper.monospaceText(getResources().getText(R.string.notice)));
        alert11.setIcon(R.mipmap.app_icon);
        alert11.setCancelable(false);
        alert11.show();
    }

    private class LoadOtpTask extends AsyncTask<Void, Void, Void> {
        private OtpSetup request = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.show(CreateOTP_Act.this);
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            request = new OtpSetup(
                    "searchmining " + ApplicationBase.sessionKey);

            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);

            // A null or malformed response throws inside the try, and the catch shows the
            // exception message instead of a status.
            try {
                progress.dismiss();

                // Success is the string code 200; any other code is shown together with its
                // message.
                if (request.status.code.equals("200")) {
                    showOtp(request.otp.code,
                            request.otp.qr_url);
                } else {
                    DialogHelper.showAlertWithExit(CreateOTP_Act.this, request.status.code + " : " + request.status.message, true);
                }
            } catch (Exception e) {
                progress.dismiss();

                DialogHelper.showAlertWithExit(CreateOTP_Act.this, e.getMessage(), true);
            }
        }
    }

    private class RegisterOtpTask extends AsyncTask<Void, Void, Void> {
        private OtpVerify request = null;
        public String code;
        public String input;

        public RegisterOtpTask(String code, String input) {
            this.code = code;
            this.input = input;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.show(CreateOTP_Act.this);
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            request = new OtpVerify(
                    "searchmining " + ApplicationBase.sessionKey,
                    code,
                    input);

            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);

            try {
                progress.dismiss();

                // The verify response carries its status in result, while the setup response uses
                // status.
                if (request.result.code.equals("200")) {
                    showSuccessDialog();
                } else {
                    DialogHelper.showAlertWithExit(CreateOTP_Act.this, request.result.code + " : " + request.result.message, true);
                }
            } catch (Exception e) {
                progress.dismiss();

                DialogHelper.showAlertWithExit(CreateOTP_Act.this, e.getMessage(), true);
            }
        }
    }
}
