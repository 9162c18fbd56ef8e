package belmetra.searchcashback.act.main.side;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ToggleSettingsBinding;

import java.util.ArrayList;
import java.util.Locale;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.checkme.ShowProvision_Act;
import belmetra.searchcashback.api.member.CheckListResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class Setting_Act extends BaseActivity {
    private ToggleSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        binding.tvTitle.setText("설정");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.tgbPush.setChecked(preferenceHelper.getBoolean("PUSH", true));
        binding.tgbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                preferenceHelper.putBoolean("PUSH", checked);
            }
        });

        binding.tvVersion.setText(ApplicationBase.getVersionName(this));

        new TermsLoadTask().execute();
    }

    private void addTerms(ArrayList<CheckListResponse.CheckItem> items) {
        int pad = (int) (16 * resources.getDisplayMetrics().density);
        binding.llProvisionBody.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final CheckListResponse.CheckItem item = items.get(i);
            TextView row = new TextView(this);
            row.setText(item.title);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Setting_Act.this, ShowProvision_Act.class)
                            .putExtra("title", item.title)
                            .putExtra("url", item.url)
                            .putExtra("param", ""));
                }
            });
            binding.llProvisionBody.addView(row);
        }
    }

    private class TermsLoadTask extends AsyncTask<Void, Void, Void> {
        private CheckListResponse termsResponse = null;

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(Setting_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            termsResponse = new CheckListResponse("", Locale.getDefault().getLanguage(), getPackageName());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            try {
                if (termsResponse.status.code.equals("200")) {
                    addTerms(termsResponse.checks);
                } else {
                    DialogHelper.showAlertWithExit(Setting_Act.this, termsResponse.status.code + " : " + termsResponse.status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(Setting_Act.this, e.getMessage(), false);
            }
        }
    }
}
