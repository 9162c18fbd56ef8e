package belmetra.searchcashback.act.main.side;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.SelectBookBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.WalletCreateDialog;
import belmetra.searchcashback.model2.CoinType;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.ItemData;

public class MyWallet_Act extends BaseActivity implements View.OnClickListener {
    private SelectBookBinding binding;
    private WalletCreateDialog createDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mywallet);

        binding.tvTitle.setText("내 지갑");
        binding.tvContactusLeft.setText("지갑 목록");
        binding.tvContactusRight.setText("지갑 생성");
        binding.ivBack.setOnClickListener(this);
        binding.tvContactusLeft.setOnClickListener(this);
        binding.tvContactusRight.setOnClickListener(this);

        createDialog = new WalletCreateDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
                showWallets();
            }
        });

        showWallets();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            onBackPressed();
        } else if (v == binding.tvContactusLeft) {
            showWallets();
        } else {
            createDialog.show();
        }
    }

    private void showWallets() {
        binding.llBody.removeAllViews();
        for (int i = 0; i < ApplicationBase.wallets.size(); i++) {
            ItemData item = ApplicationBase.wallets.get(i);
            View row = getLayoutInflater().inflate(R.layout.item_wallet, binding.llBody, false);
            row.findViewById(R.id.iv_coin_image).setBackgroundResource(CoinType.fromSymbol(item.symbol).circleIconRes);
            ((TextView) row.findViewById(R.id.tv_type)).setText(item.symbol);
            ((TextView) row.findViewById(R.id.tv_type_name)).setText(item.koreanName + "  " + CommonUtil.formatNumber(item.balance.doubleValue()));
            row.findViewById(R.id.iv_create).setVisibility(View.GONE);
            row.findViewById(R.id.tgb_push).setVisibility(View.GONE);
            binding.llBody.addView(row);
        }
    }
}
