/*
 * First step of sending coins: picks a wallet and an amount, then hands both to
 * SendCoinSelectUser_Act. The wallet comes from ApplicationBase.wallets, matched by the "type"
 * extra or chosen in the overlay RadioButtonDialog, and sets coinSymbol, maxAmount and feeText. A
 * TextWatcher on the amount field reformats the number, caps it at the wallet balance and shows
 * llSelectWallet only while the amount is above zero. onWalletEvent passes the symbol, the
 * comma-free amount and the fee on as intent extras.
 */
package belmetra.searchcashback.act.wallet.send_coin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.CoinChargeBindingBase;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.OnWalletSelectListener;
import belmetra.searchcashback.act.b.RadioButtonDialog;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.ItemData;

public class SendCoin_Act extends BaseActivity implements OnWalletSelectListener {
    private CoinChargeBindingBase binding;
    private String coinSymbol;
    private String maxAmount;
    private String feeText;

    private RadioButtonDialog walletPicker;

    /**
     * Last text the watcher wrote into etCoin; text equal to it is skipped, so the watcher's own
     * setText calls are not processed again.
     */
    String after = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_coin);
        binding.llSelectWallet.setVisibility(View.GONE);

        String type = getIntent().getStringExtra("type");
        // Without a type extra, the SSC wallet is preselected.
        if (type == null){
            type = "SSC";
        }

        // The first wallet whose symbol matches wins; if none matches, the three fields stay null.
        for (int i = 0; i < ApplicationBase.wallets.size(); i++) {
            if (ApplicationBase.wallets.get(i).symbol.equals(type)) {
                ItemData item = ApplicationBase.wallets.get(i);

                coinSymbol = item.symbol;
                binding.tvChargeType.setText(formatPriceWithUnit(coinSymbol, item.koreanName));
                binding.tvCoinQuantity.setText(formatBalanceText(item.balance.toString(), item.symbol));

                maxAmount = item.balance.toString();
                feeText = item.fee;
                break;
            }
        }

        binding.etCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only new input is handled here: setText(after) below re-enters this method with
                // s equal to after and falls through.
                if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(after)) {
                    // Commas, as found in previously formatted text, are removed so Double.valueOf
                    // can parse the digits.
                    String inputData = s.toString().replace(",", "");
                    // A lone "." would make Double.valueOf throw, so formatting waits for more
                    // input.
                    if (!inputData.equals("") && !inputData.equals(".")) {
                        after = CommonUtil.formatNumber(Double.valueOf(inputData));
                    }

                    if (!inputData.equals("")){
                        // Input "00" or a lone "." is replaced by "0".
                        if(inputData.equals("00") || inputData.equals(".")) {
                            binding.etCoin.setText("0");
                        } else {
                            double inputValue = Double.valueOf(inputData);
                            // A zero amount hides llSelectWallet; any positive amount shows it.
                            if(inputValue == 0){
                                binding.llSelectWallet.setVisibility(View.GONE);
                            } else {
                                binding.llSelectWallet.setVisibility(View.VISIBLE);
                                double value = Double.valueOf(maxAmount);

                                // clamp the amount to the available balance
                                if(inputValue > value) {
                                    // Example: with a balance of 10, an input of 15 shows the
                                    // over-balance toast and replaces the text with the formatted
                                    // 10.
                                    Toast.makeText(SendCoin_Act.this, getLocalizedString(R.string.error_over_coin), Toast.LENGTH_LONG).show();
                                    after = CommonUtil.formatNumber(value);
                                    binding.etCoin.setText(after);
                                } else {
                                    binding.etCoin.setText(after);
                                }
                                // Moves the cursor to the end of the reformatted text.
                                binding.etCoin.setSelection(after.length());
                            }
                        }
                    } else {
                        binding.llSelectWallet.setVisibility(View.GONE);
                    }
                }

                // Clearing the field always hides the panel, even when the first branch was
                // skipped.
                if(s.toString().equals("")){
                    binding.llSelectWallet.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupWalletPicker();
    }

    @Override
    public SpannableStringBuilder formatPriceWithUnit(String value, String unit) {
        String unitString = value + "(" + unit + ")";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(unitString);
        // Only the "(unit)" part gets the 12dp size: for value SSC the span starts at index 3 and
        // runs to the end.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), value.length(), unitString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public String formatBalanceText(String value, String unit) {
        // Parses the balance's toString, formats it with CommonUtil and prefixes the localized
        // label.
        double valueNumber = Double.valueOf(value);
        return getLocalizedString(R.string.my_coin) + " : " + CommonUtil.formatNumber(valueNumber) + " " + unit;
    }

    public void setupWalletPicker() {
        walletPicker = new RadioButtonDialog(this, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The picker is a view laid over the whole content rather than a separate window;
        // onSelectWalletEvent fills it later through populate.
        addContentView(walletPicker, layoutParams);
    }

    @Override
    public void onWalletSelected(ItemData walletInfo) {
        // Switching wallets clears the amount and after, so the old amount is neither kept against
        // the new balance nor skipped by the watcher.
        coinSymbol = walletInfo.symbol;
        binding.tvChargeType.setText(formatPriceWithUnit(coinSymbol, walletInfo.koreanName));
        binding.tvCoinQuantity.setText(formatBalanceText(walletInfo.balance.toString(), walletInfo.symbol));

        maxAmount = walletInfo.balance.toString();
        feeText = walletInfo.fee;
        binding.llSelectWallet.setVisibility(View.GONE);
        after = "";
        binding.etCoin.setText(after);
    }

    public void onBackEvent(View view) {
        onBackPressed();
    }

    public void onSelectWalletEvent(View view) {
        walletPicker.populate(ApplicationBase.wallets, coinSymbol);
    }

    public void onWalletEvent(View view) {
        Intent intent = new Intent(SendCoin_Act.this, SendCoinSelectUser_Act.class);
        intent.putExtra("type", coinSymbol);
        // Commas from formatting are stripped so the next screen receives plain digits.
        intent.putExtra("coin", binding.etCoin.getText().toString().replace(",",""));
        intent.putExtra("fee", feeText);
        startActivity(intent);
    }

    public void onInputEvent(View view) {
    }
}
