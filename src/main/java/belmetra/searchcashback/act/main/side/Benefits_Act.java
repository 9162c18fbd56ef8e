package belmetra.searchcashback.act.main.side;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.BackTitleBinding;

import belmetra.searchcashback.act.a.BaseActivity;

public class Benefits_Act extends BaseActivity {
    private BackTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefits);

        binding.tvTitle.setText("등급별 혜택");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
