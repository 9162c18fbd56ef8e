package belmetra.searchcashback.act.main.side.my_imformation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ProfileBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.checkme.ChackPass_Act;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.api.member.NickResponse;
import belmetra.searchcashback.api.member.RefereeResponse;
import belmetra.searchcashback.api.member.ValueResultResponse;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.model2.Level;
import belmetra.searchcashback.network.member.MemberLeaveRequest;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class MyImformation_Act extends BaseActivity implements View.OnClickListener {
    private static final int CHANGE_PASS = 1;
    private static final int CHANGE_PIN = 2;
    private ProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_imformation_main);

        binding.tvTitle.setText("내 정보");
        Level level = Level.fromValue(ApplicationBase.rating);
        binding.ivLevel.setBackgroundResource(level.iconRes);
        binding.tvLevel.setText(level.nameRes);
        binding.tvLevel.setTextColor(getColorRes(level.colorRes));
        binding.tvEmail.setText(ApplicationBase.email);
        binding.tvPhone.setText(ApplicationBase.phone);
        binding.tvName.setText(ApplicationBase.memberName);
        binding.etNickname.setText(ApplicationBase.nickname);
        binding.etReferee.setText(ApplicationBase.referee);
        // the referee can be entered only once
        binding.etReferee.setEnabled(ApplicationBase.referee.length() == 0);

        binding.ivBack.setOnClickListener(this);
        binding.btn.setOnClickListener(this);
        View root = binding.getRoot();
        root.findViewById(R.id.tv_change_pass).setOnClickListener(this);
        root.findViewById(R.id.tv_change_pin).setOnClickListener(this);
        root.findViewById(R.id.tv_leave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn:
                saveProfile();
                break;
            case R.id.tv_change_pass:
                startActivityForResult(new Intent(this, ChackPass_Act.class), CHANGE_PASS);
                break;
            case R.id.tv_change_pin:
                startActivityForResult(new Intent(this, ChackPass_Act.class), CHANGE_PIN);
                break;
            case R.id.tv_leave:
                new AlertDialog.Builder(this)
                        .setMessage("회원 탈퇴하시겠습니까?")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new LeaveTask().execute();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == CHANGE_PASS) startActivity(new Intent(this, ChangePass_Act.class));
        else if (requestCode == CHANGE_PIN) startActivity(new Intent(this, ChangePin_Act.class));
    }

    // saves the changed nick first, then a newly entered referee
    private void saveProfile() {
        String nick = binding.etNickname.getText().toString().trim();
        String referee = binding.etReferee.getText().toString().trim();
        if (nick.length() > 0 && !nick.equals(ApplicationBase.nickname)) {
            new ProfileSaveTask("nick", nick).execute();
        } else if (referee.length() > 0 && ApplicationBase.referee.length() == 0) {
            new ProfileSaveTask("mycode", referee).execute();
        }
    }

    private class ProfileSaveTask extends AsyncTask<Void, Void, Void> {
        private String type;
        private String value;
        private ValueResultResponse check = null;
        private ApiResult status = null;

        private ProfileSaveTask(String type, String value) {
            this.type = type;
            this.value = value;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(MyImformation_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            check = new ValueResultResponse(ApplicationBase.sessionKey, type, Base58Codec.encode(value));
            boolean nick = type.equals("nick");
            // a new nick must be unused, a referee code must exist
            boolean valid = nick ? !check.result.equals("1") : check.result.equals("1");
            if (check.status.code.equals("200") && valid) {
                status = nick ? new NickResponse(ApplicationBase.sessionKey, Base58Codec.encode(value)).status
                        : new RefereeResponse(ApplicationBase.sessionKey, value).status;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            try {
                if (!check.status.code.equals("200")) {
                    DialogHelper.showAlertWithExit(MyImformation_Act.this, check.status.code + " : " + check.status.message, false);
                } else if (status == null) {
                    Toast.makeText(context, type.equals("nick") ? R.string.error_nick_used : R.string.error_join_not_user, Toast.LENGTH_LONG).show();
                } else if (status.code.equals("200")) {
                    if (type.equals("nick")) ApplicationBase.nickname = value;
                    else ApplicationBase.referee = value;
                    binding.etReferee.setEnabled(ApplicationBase.referee.length() == 0);
                    Toast.makeText(context, R.string.change_message, Toast.LENGTH_SHORT).show();
                    saveProfile();
                } else {
                    DialogHelper.showAlertWithExit(MyImformation_Act.this, status.code + " : " + status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(MyImformation_Act.this, e.getMessage(), false);
            }
        }
    }

    private class LeaveTask extends AsyncTask<Void, Void, Void> {
        private MemberLeaveRequest request = null;

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(MyImformation_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            request = new MemberLeaveRequest(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            try {
                if (request.response.code.equals("200")) {
                    ApplicationBase.sessionKey = "";
                    preferenceHelper.putString("SESSIONKEY", "");
                    preferenceHelper.putBoolean("AUTO_LOGIN", false);
                    Intent intent = new Intent(context, Login_Act.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    DialogHelper.showAlertWithExit(MyImformation_Act.this, request.response.code + " : " + request.response.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(MyImformation_Act.this, e.getMessage(), false);
            }
        }
    }
}
