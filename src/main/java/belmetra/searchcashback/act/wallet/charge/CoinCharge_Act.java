/*
 * Lets the user enter a won amount on a custom keypad, converts it to SSC with the server rate and
 * registers a bank-transfer charge. onCreate shows the limit figures from the intent, starts the
 * rate load through CoinChargeHelper and attaches the keypad. Closing the keypad validates
 * amountInput and enables or disables the submit button; enabling also shows the quote and
 * recomputes coinAmount. Submitting opens a confirmation dialog whose OK sends the charge request,
 * and a successful reply replaces this screen with the transfer details.
 */
package belmetra.searchcashback.act.wallet.charge;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ChargeBaseBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.CustomDialog;
import belmetra.searchcashback.act.charge_show_data.ShowChargeData_Act;
import belmetra.searchcashback.util.CommonUtil;

public class CoinCharge_Act extends BaseActivity {
    public ChargeBaseBinding binding;
    public String amountInput = "";
    /**
     * Used for the quote until onRateLoaded replaces it with the server's SSC rate.
     */
    public double coinRate = 1.5;
    /**
     * SSC amount from updateCoinAmount, sent as a string with the charge request.
     */
    public float coinAmount;
    public String monthlyAmount;
    public String monthlyLimit;
    public String nowLimit;
    public String bankFee;

    private MoneyInputView keypad;
    private CustomDialog confirmDialog;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    private CoinChargeHelper chargeHelper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coincharge);

        //월 충전액
        monthlyAmount = getIntent().getStringExtra("monthly_amount");
        //월 한도
        monthlyLimit = getIntent().getStringExtra("monthly_limit");
        //금일 한도
        nowLimit = getIntent().getStringExtra("now_limit");
        //은행수수료
        bankFee = getIntent().getStringExtra("bank_fee");

        binding.monthLimitText.setText(CommonUtil.formatTemplate(getLocalizedString(R.string.month_limit), monthlyLimit));
        // The remaining-limit template is filled with monthlyAmount, and the per-charge maximum
        // with nowLimit.
        binding.dayLimitText.setText(CommonUtil.formatTemplate(getLocalizedString(R.string.remainder_limit), monthlyAmount));
        binding.oneLimitText.setText(CommonUtil.formatTemplate(getLocalizedString(R.string.max_limit), nowLimit));

        chargeHelper = new CoinChargeHelper(
                CoinCharge_Act.this);

        // The rate arrives asynchronously; until then quotes use the default coinRate.
        chargeHelper.loadRate();


        keypad = new MoneyInputView(this, this);
        binding.inputBottomLayout.addView(keypad);

        initConfirmDialog();
    }

    public void initConfirmDialog() {
        okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coin type is fixed to SSC; amountInput goes as entered, possibly with commas,
                // while coinAmount and coinRate are the values from the last quote.
                chargeHelper.requestCharge(
                        "SSC",
                        amountInput,
                        String.valueOf(coinAmount),
                        String.valueOf(coinRate)
                );

                confirmDialog.dismiss();
            }
        };
        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        };

        confirmDialog = new CustomDialog(
                this,
                okListener,
                cancelListener);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open keypad, which also re-validates the amount, and leaves the
        // screen only when the keypad is hidden.
        if (binding.inputBottomLayout.getVisibility() == View.VISIBLE) {
            hideKeypad();
        } else {
            super.onBackPressed();
        }
    }

    public void onBackEvent(View view) {
        onBackPressed();
    }

    public void onInputEvent(View view) {
        showKeypad();
    }

    public void onClearEvent(View view) {
        disableCharge();

        keypad.clearInput();
    }

    public void onOkEvent(View view) {
        // Activation is set only by enableCharge and cleared by disableCharge, so a tap before a
        // valid amount does nothing.
        if (binding.buttonSubmit.isActivated()) {
            confirmDialog.show();
            confirmDialog.setTitleAndMessage(
                    getLocalizedString(R.string.coin_charge_title),
                    CommonUtil.formatTemplate(
                            getLocalizedString(R.string.coin_charge_ment),
                            bankFee
                    )
            );
        }
    }

    public void onChargeTypeEvent(View view) {

    }

    public void onDateReflash(View view) {

    }

    public void showKeypad() {
        binding.inputBottomLayout.setVisibility(View.VISIBLE);

        binding.buttonSubmit.setVisibility(View.GONE);
    }

    public void hideKeypad() {
        binding.inputBottomLayout.setVisibility(View.GONE);

        binding.buttonSubmit.setVisibility(View.VISIBLE);

        // A result of -1 from the keypad's validation enables charging; any other code disables
        // it.
        if (keypad.validateAmount(amountInput) == -1) {
            enableCharge();
        } else {
            disableCharge();
        }
    }

    public void onRateLoaded(ArrayList<ChargeRate> coins) {
        String rate = "";
        // Takes the first entry whose currency is SSC; if none matches, rate stays empty and
        // Double.valueOf throws into LoadRateTask's catch.
        for (int i = 0; i < coins.size(); i++) {
            if (coins.get(i).currency.equals("SSC")) {
                rate = coins.get(i).rate;
                break;
            }
        }
        coinRate = Double.valueOf(rate);
        // The timestamp shown is the device time when the rates arrived.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeTxt = dateFormat.format(date);

        binding.dateText.setText(timeTxt);
        binding.moneyToCoinText.setText("1SSC = " + coinRate + getLocalizedString(R.string.won));
    }

    public void openChargeData(String amount, String bankName, String bankAccount, String bankCompany, String name, String endTime) {
        Intent intent = new Intent(this, ShowChargeData_Act.class);
        intent.putExtra("amount", amount);
        intent.putExtra("bank_name", bankName);
        intent.putExtra("bank_account", bankAccount);
        intent.putExtra("bank_company", bankCompany);
        intent.putExtra("name", name);
        intent.putExtra("endndTime", endTime);
        startActivity(intent);

        // Finishing here keeps the back button from returning to a charge that was already
        // registered.
        this.finish();
    }

    /**
     * Code 1 shows the over-limit text filled with nowLimit, 3 shows the minimum-amount text, and
     * anything else clears the message.
     */
    public void showChargeError(int error) {
        if(error == 1){ //일일충전한도초과
            binding.moneyErrorText.setText(CommonUtil.formatTemplate(getLocalizedString(R.string.over_charge_error), nowLimit));
        } else if(error == 3){
            binding.moneyErrorText.setText(getLocalizedString(R.string.min_charge_error));
        } else {
            binding.moneyErrorText.setText("");
        }
    }

    /**
     * Ends with charging enabled whatever hideKeypad decided, and enableCharge then shows the
     * error text for the current validation code.
     */
    public void refresh() {
        hideKeypad();
        enableCharge();
    }

    private void enableCharge() {
        showChargeError(keypad.validateAmount(amountInput));
        binding.chargeLayout.setVisibility(View.VISIBLE);
        binding.coinQuoteLayout.setVisibility(View.VISIBLE);
        binding.buttonSubmit.setActivated(true);

        applyButtonStyle(binding.buttonSubmit);

        updateCoinAmount();
    }

    private void disableCharge() {
        binding.chargeLayout.setVisibility(View.GONE);
        binding.coinQuoteLayout.setVisibility(View.GONE);
        binding.buttonSubmit.setActivated(false);

        applyButtonStyle(binding.buttonSubmit);
    }

    public void updateCoinAmount() {
        // Commas are stripped before parsing, an empty input counts as 0, and Integer.valueOf
        // throws on values beyond the int range. Example: "10,000" at rate 1.5 gives 10000 / 1.5,
        // about 6666.67 SSC.
        int amounts = Integer.valueOf(amountInput.equals("") ? "0" : amountInput.replaceAll(",", ""));
        coinAmount = 0;
        // A rate of 0 shows the won amount unchanged instead of dividing by zero.
        if (coinRate == 0) {
            coinAmount = amounts;
        } else {
            coinAmount = amounts / (float) coinRate;
        }

        coinAmount = coinAmount - 0;

        String change_text = coinAmount + " SSC";

        binding.changeCoinText.setText(change_text);
    }
}
