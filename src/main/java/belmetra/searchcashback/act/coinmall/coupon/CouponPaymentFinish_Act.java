/*
 * Shows a read-only coupon payment receipt: onCreate fills each bound view from string extras of
 * the launching intent, using the "symbol" extra to choose the coin icon and name, and both button
 * handlers just leave through back navigation.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.OrderDetailBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.model2.CoinType;

public class CouponPaymentFinish_Act extends BaseActivity {

    private OrderDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_payment_finish);

        String symbol = getIntent().getStringExtra("symbol");
        // The raw symbol string is kept because it is shown again as the unit of the total coin
        // amount.
        CoinType coinType = CoinType.fromSymbol(symbol);

        String coinName = getLocalizedString(coinType.nameRes);

        binding.ivSymbol.setBackgroundResource(coinType.circleIconRes);

        binding.tvPaymentCoinName.setText(coinName + getLocalizedString(R.string.payment));
        binding.tvPaymentDate.setText(getIntent().getStringExtra("order_date"));
        binding.tvGoodsName.setText(getIntent().getStringExtra("goods_name"));

        String orderMoney = getIntent().getStringExtra("orderMoney");

        // The extra is shown as given, with only the localized currency suffix appended, so the
        // sender must pre-format the amount.
        binding.tvOrderMoney.setText(orderMoney+getLocalizedString(R.string.won));

        binding.tvOrderPoint.setText(getIntent().getStringExtra("point"));
        binding.tvTotalOrderMoney.setText(getIntent().getStringExtra("coin")+symbol);
    }

    public void onBackEvent(View view) {
        onBackPressed();
    }


    /**
     * Behaves exactly like the back button.
     */
    public void onOkEvent(View view) {
        onBackPressed();
    }
}
