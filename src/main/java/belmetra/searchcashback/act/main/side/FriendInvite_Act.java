package belmetra.searchcashback.act.main.side;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ReferralBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.model.response.InviteSmsResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;

public class FriendInvite_Act extends BaseActivity implements View.OnClickListener {
    private ReferralBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_friend_invite);

        binding.tvTitle.setText("친구 초대");
        binding.tvRefereeCode.setText(ApplicationBase.referralCode);
        binding.tvRefereeCount.setText(ApplicationBase.refereeCount);

        binding.ivBack.setOnClickListener(this);
        binding.tvCopy.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            onBackPressed();
        } else if (v == binding.tvCopy) {
            if (CommonUtil.copyToClipboard(this, ApplicationBase.referralCode))
                Toast.makeText(this, getText(R.string.msg_my_code_copy_success), Toast.LENGTH_SHORT).show();
        } else if (v == binding.button) {
            showInviteDialog();
        }
    }

    private void showInviteDialog() {
        final EditText phoneInput = new EditText(this);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setHint("휴대폰 번호");
        new AlertDialog.Builder(this)
                .setTitle("초대 문자 보내기")
                .setView(phoneInput)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = phoneInput.getText().toString().trim();
                        if (phone.length() > 0) new InviteTask(phone).execute();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private class InviteTask extends AsyncTask<Void, Void, Void> {
        private InviteSmsResponse response = null;
        private String phone;

        private InviteTask(String phone) {
            this.phone = phone;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(FriendInvite_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            response = new InviteSmsResponse(ApplicationBase.sessionKey, phone);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            try {
                if (response.result.code.equals("200")) {
                    Toast.makeText(FriendInvite_Act.this, "초대 문자를 보냈습니다.", Toast.LENGTH_LONG).show();
                } else {
                    DialogHelper.showAlertWithExit(FriendInvite_Act.this, response.result.code + " : " + response.result.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(FriendInvite_Act.this, e.getMessage(), false);
            }
        }
    }
}
