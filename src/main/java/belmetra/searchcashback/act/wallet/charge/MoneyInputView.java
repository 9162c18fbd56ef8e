/*
 * A numeric keypad view for entering a charge amount that keeps its state in the owning activity
 * rather than in itself. Every key writes activity.amountInput, redraws
 * activity.binding.tvChargeAmount and reports an error code through activity.showChargeError.
 * Digit keys append to the amount, preset keys replace it, and the back key drops the last digit.
 * Each change runs validateAmount and then updateCollectButton, so the amount is clamped to
 * activity.nowLimit and the collect button is activated only at 5000 or more. A click on that
 * button calls activity.refresh only while it is activated.
 */
package belmetra.searchcashback.act.wallet.charge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belmetra.searchcashback.R;

public class MoneyInputView extends LinearLayout implements View.OnClickListener {

    public CoinCharge_Act activity;
    public Button collectButton;

    /**
     * Inflates the popup layout into this view and stores the activity before any click can
     * arrive, because every handler reads and writes its fields. The keys, the presets and the
     * collect button all share this view as their one listener.
     */
    public MoneyInputView(Context context, CoinCharge_Act coinChargeAct) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.popup_input_money,this,true);
        this.activity = coinChargeAct;
        collectButton = findViewById(R.id.btn_coll);
        collectButton.setOnClickListener(this);
        findViewById(R.id.tv_100000_money).setOnClickListener(this);
        findViewById(R.id.tv_50000_money).setOnClickListener(this);
        findViewById(R.id.tv_10000_money).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_1).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_2).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_3).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_4).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_5).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_6).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_7).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_8).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_9).setOnClickListener(this);
        findViewById(R.id.tv_pin_number_0).setOnClickListener(this);
        findViewById(R.id.iv_pin_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each preset replaces the whole input with a fixed amount through setMoney instead of
            // appending to it.
            case R.id.tv_100000_money:
                setMoney("50000");
                break;
            case R.id.tv_50000_money:
                setMoney("30000");
                break;
            case R.id.tv_10000_money:
                setMoney("10000");
                break;

            case R.id.tv_pin_number_1:
            case R.id.tv_pin_number_2:
            case R.id.tv_pin_number_3:
            case R.id.tv_pin_number_4:
            case R.id.tv_pin_number_5:
            case R.id.tv_pin_number_6:
            case R.id.tv_pin_number_7:
            case R.id.tv_pin_number_8:
            case R.id.tv_pin_number_9:
            case R.id.tv_pin_number_0:
                // The digit comes from the key's tag, which must be a String or the cast fails.
                final String num = (String)v.getTag();
                // a leading zero is ignored
                if (activity.amountInput.length()!=0||!num.equals("0")) {
                    // Validation runs on the prospective value before it is committed. With
                    // nowLimit "30000", input "4000" plus "5" gives "40005" and error 1, so the
                    // input becomes "30000". Input "40" plus "0" gives "400" and error 3, which is
                    // still appended and only leaves the collect button inactive.
                    String tempInput = activity.amountInput + num;
                    int error = validateAmount(tempInput);
                    activity.showChargeError(error);
                    if (error != 1)
                        activity.amountInput += num;
                    else
                        activity.amountInput = activity.nowLimit;
                    updateCollectButton(activity.amountInput);
                    activity.binding.tvChargeAmount.setText(activity.amountInput + activity.getLocalizedString(R.string.won));
                }
                break;
            case R.id.iv_pin_back:
                // With two or more digits the last one is removed and the won suffix is kept. With
                // one digit or none, the field becomes empty and the text is cleared without the
                // suffix.
                if (activity.amountInput.length()>1) {
                    activity.amountInput = activity.amountInput.substring(0,activity.amountInput.length()-1);
                    activity.binding.tvChargeAmount.setText(activity.amountInput + activity.getLocalizedString(R.string.won));
                }else{
                    activity.amountInput = "";
                    activity.binding.tvChargeAmount.setText(activity.amountInput);
                }
                updateCollectButton(activity.amountInput);
                // Passing -1 clears any error message after a deletion.
                activity.showChargeError(-1);
                break;
            case R.id.btn_coll:
                // Only a button that updateCollectButton has activated lets the click through to
                // activity.refresh.
                if (collectButton.isActivated()){
                    activity.refresh();
                }
                break;
        }
    }

    /**
     * Uses the same validation as a digit key, but on the full preset. Above nowLimit the input
     * becomes nowLimit; otherwise the preset is taken even when error 3 is reported.
     */
    private void setMoney(String value){
        int error = validateAmount(value);
        if (error == 1) {
            activity.amountInput = activity.nowLimit;
        }else  {
            activity.amountInput=value;
        }
        activity.showChargeError(error);
        activity.binding.tvChargeAmount.setText(activity.amountInput + activity.getLocalizedString(R.string.won));
        updateCollectButton(activity.amountInput);
    }

    /**
     * Resets the amount to empty, clears the error and deactivates the collect button.
     */
    public void clearInput(){
        activity.amountInput = "";
        activity.binding.tvChargeAmount.setText(activity.amountInput);
        activity.showChargeError(-1);
        updateCollectButton(activity.amountInput);
    }

    /**
     * Returns 4 for empty input, 1 above the limit, 3 below 5000, otherwise -1.
     */
    public int validateAmount(String amount){
        int errorCode = -1;
        if (amount.equals("")) {
            errorCode = 4;
        }else{
            // Both the amount and activity.nowLimit are parsed as int, so each must be a plain
            // decimal string. The limit test comes first, so it wins over the 5000 minimum.
            int nowAmount = Integer.valueOf(amount);
            if (nowAmount > Integer.valueOf(activity.nowLimit)){
                return 1;
            }
            if (nowAmount < 5000)
                errorCode = 3;
        }
        return errorCode;
    }

    public void updateCollectButton(String amount) {
        if (amount.equals("")) {
            collectButton.setActivated(false);
        }else{
            // If parsing fails the amount stays 0, so the button ends up inactive instead of
            // throwing.
            int nowAmount = 0;
            try {
                nowAmount = Integer.valueOf(amount);
            }catch(Exception e){

            }
            if (nowAmount >= 5000)
                collectButton.setActivated(true);
            else
                collectButton.setActivated(false);
        }
        // The style is reapplied after every state change so the button's look follows the
        // activated flag.
        activity.applyButtonStyle(collectButton);
    }
}
