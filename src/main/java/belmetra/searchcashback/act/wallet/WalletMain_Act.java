/*
 * Shows the point balance and one coin wallet's balance, lets the user switch wallets through an
 * overlay picker, and routes to charge, send, history and an external exchange page. Each onResume
 * resets chargeType to "-1" and runs FetchWalletTask, which stores the charge status, any pending
 * bank-transfer details and the limit and fee figures. onCoinChargeEvent then picks a screen from
 * that status: "1" opens the pending transfer data, "0" opens a new charge with the limits, and
 * any other value does nothing. formatPriceWithUnit renders amounts as spannable text with a red
 * unit and a smaller fractional part.
 */
package belmetra.searchcashback.act.wallet;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.PointBaseBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.OnWalletSelectListener;
import belmetra.searchcashback.act.b.RadioButtonDialog;
import belmetra.searchcashback.act.charge_show_data.ShowChargeData_Act;
import belmetra.searchcashback.act.wallet.charge.CoinCharge_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoin_Act;
import belmetra.searchcashback.model.response.ChargeInfo;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ItemData;

public class WalletMain_Act extends BaseActivity implements OnWalletSelectListener {
    /**
     * Overlay added over the whole content in addCoinView; it calls back onWalletSelected with the
     * chosen item.
     */
    private RadioButtonDialog coinView;

    /**
     * Symbol of the wallet on display; replaced in onCreate by the first wallet and on each
     * selection, and passed on as the send screen's type.
     */
    private String coinType = "SSC";
    private PointBaseBinding binding;
    private String accountHolder;
    private String startTime;
    private String endTime;
    private String bankAccount;
    private String bankCompany;
    private String bankName;
    private String chargeAmount;
    /**
     * Charge status from the server: "-1" until FetchWalletTask succeeds, then its isCharging
     * value.
     */
    private String chargeType;

    public String monthlyAmount;
    public String monthlyLimit;
    public String nowLimit;
    private String bankFee;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_main);

        chargeType = "-1";

        // Requires ApplicationBase.pointWallet and a non-empty ApplicationBase.wallets to be
        // filled before this screen opens; the first wallet is shown by default.
        String my_point = ApplicationBase.pointWallet.balance.toString();
        binding.tvPoint.setText(formatPriceWithUnit(my_point, "P"));

        ItemData itemData = ApplicationBase.wallets.get(0);
        String coin_name = itemData.koreanName;
        String coin_point = itemData.balance.toString();
        binding.tvType.setText(coin_name);
        binding.tvCoin.setText(formatPriceWithUnit(coin_point,  itemData.symbol));

        coinType = itemData.symbol;

        addCoinView();
    }

    public void addCoinView() {
        // The activity itself is the selection listener, so a pick lands in onWalletSelected.
        coinView = new RadioButtonDialog(WalletMain_Act.this, this);
        FrameLayout.LayoutParams paramlinear = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(coinView, paramlinear);
    }

    @Override
    public void onWalletSelected(ItemData item) {
        coinType = item.symbol;
        binding.tvType.setText(item.koreanName);
        binding.tvCoin.setText(formatPriceWithUnit(item.balance.toString(),  item.symbol));
    }

    @Override
    public SpannableStringBuilder formatPriceWithUnit(String price, String unit) {
        // Double.valueOf throws on a non-numeric price, so callers must pass a plain number
        // string.
        price = CommonUtil.formatNumber(Double.valueOf(price));
        String unitUse = " " + unit;
        String full = price + unitUse;
        SpannableStringBuilder ssb = new SpannableStringBuilder(full);
        // The red span set next starts at price.length() and ends one past the unit; with
        // formatted price "1,234.56" and unit "P" it covers indices 8 to 10, the space and the P.
        String parts[] = price.split("\\.");

        //단위 빨간색
        ssb.setSpan(new ForegroundColorSpan(getColorRes(R.color.red)), price.length(), unit.length() + price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With "1,234.56 P" the parts are "1,234" and "56", so start is 6 and end is 9; end
        // reaches one past the digits, so the space before the unit also gets the 12dp size. A
        // price with no point or with more than one gets no fraction styling.
        if(parts.length == 2){
            int start = parts[0].length() + 1;
            int end = start + parts[1].length() + 1;
            //소숫점 이하 자릿수를 12dp로 작게 표시
            ssb.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //소숫점밑 자릿수 글씨체 변경
            ssb.setSpan (new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void onBackEvent(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting before the fetch means a tap on charge while the request runs, or after it
        // fails, opens nothing.
        chargeType = "-1";

        new FetchWalletTask().execute();
    }

    private class FetchWalletTask extends AsyncTask<Void, Void, Void> {
        private ChargeInfo walletInfo = null;

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(WalletMain_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            walletInfo = new ChargeInfo(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);
            // The indicator is dismissed before parsing, so it closes even when response handling
            // throws.
            loadingIndicator.dismiss();

            try {
                if (walletInfo.result.code.equals("200")) {
                    chargeType = walletInfo.isCharging;
                    // Bank details are refreshed only when a charge is pending; otherwise the
                    // fields keep their previous values.
                    if(chargeType.equals("1")){
                        accountHolder = walletInfo.name;
                        startTime = walletInfo.startDt;
                        endTime = walletInfo.endDt;
                        bankAccount = walletInfo.bankAccount;
                        bankCompany = walletInfo.bankCompany;
                        bankName = walletInfo.bankName;
                        chargeAmount = walletInfo.amount;
                    }
                    //월 충전액
                    monthlyAmount = walletInfo.monthlyAmount;
                    //월 한도
                    monthlyLimit = walletInfo.monthlyLimit;
                    //금일 한도
                    nowLimit = walletInfo.nowLimit;
                    //은행수수료
                    bankFee = walletInfo.bankFee;

                } else {
                    DialogHelper.showAlertWithExit(WalletMain_Act.this, walletInfo.result.code + " : " + walletInfo.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(WalletMain_Act.this, e.getMessage(), true);
            }
        }
    }

    public void onCoinClickEvent(View view) {
        // Marks the current coinType as the selected option in the picker.
        coinView.populate(ApplicationBase.wallets, coinType);

    }

    public void onCoinChargeEvent(View view) {

        // These extra keys, including "endndTime", match the ones CoinCharge_Act.openChargeData
        // sends to the same screen; startTime is stored but not passed.
        if(chargeType.equals("1")){ //충전 과정
            Intent intent = new Intent(this, ShowChargeData_Act.class);
            intent.putExtra("amount", chargeAmount);
            intent.putExtra("bank_name", bankName);
            intent.putExtra("bank_account", bankAccount);
            intent.putExtra("bank_company", bankCompany);
            intent.putExtra("name", accountHolder);
            intent.putExtra("endndTime", endTime);
            startActivity(intent);
        } else if(chargeType.equals("0")){ //신규 충전

            // Keys match what CoinCharge_Act.onCreate reads back.
            Intent intent = new Intent(this, CoinCharge_Act.class);
            intent.putExtra("monthly_amount", monthlyAmount);
            intent.putExtra("monthly_limit", monthlyLimit);
            intent.putExtra("now_limit", nowLimit);
            intent.putExtra("bank_fee", bankFee);
            startActivity(intent);
        }
    }

    public void onCoinSendEvent(View view) {
        Intent intent = new Intent(this, SendCoin_Act.class);
        // Sends the symbol of the wallet currently shown, which onWalletSelected may have changed.
        intent.putExtra("type", coinType);
        startActivity(intent);

        if(ApplicationBase.totalPoint.equals("1")){
        }
    }

    public void onCoinHistoryEvent(View view) {
        Intent intent = new Intent(this, CoinHistoryMain_Act.class);
        startActivity(intent);

    }

    public void onCoinExchangeEvent(View view) {
        // Opens the exchange page in whatever app handles the view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hibitex.io/"));
        startActivity(intent);
    }
}
