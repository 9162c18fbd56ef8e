/*
 * Shows the deposit details passed in the launching intent and counts down to a deadline string
 * from the same intent. bindChargeData fills the views, then calls setRemainingTime and
 * startCountdown in that order. A Timer thread lowers remainingMillis once a second and posts to
 * timerHandler, which renders the value as mm:ss on the main thread. The countdown cancels itself
 * once the value goes negative, and onDestroy cancels the whole Timer. The copy buttons put the
 * shown account number or name on the clipboard and toast the outcome.
 */
package belmetra.searchcashback.act.charge_show_data;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.BankAccountBindingBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;

public class ShowChargeData_Act extends BaseActivity {
    public BankAccountBindingBase binding = null;
    public String amount;
    public String bankName;
    public String bankAccount;
    public String bankCompany;
    public String userName;

    /**
     * Countdown step in milliseconds: used both as the Timer period and as the amount subtracted
     * from remainingMillis on each tick.
     */
    private long tickInterval = 1000;
    /**
     * The end time extra must match this pattern, or setRemainingTime throws ParseException and
     * the countdown never starts.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Only the minute and second fields of the remaining milliseconds are printed.
     */
    private SimpleDateFormat mmSs = new SimpleDateFormat("mm:ss");
    private TimerTask timerTask;
    private Timer timer = new Timer();

    /**
     * Written by the Timer thread and read by timerHandler on the main thread, hence volatile.
     */
    private volatile long remainingMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(ShowChargeData_Act.this, R.layout.activity_show_charge_data);
        binding.okButton.setActivated(true);
        applyButtonStyle(binding.okButton);
        bindChargeData();
    }

    private void bindChargeData() {
        // The text is the member name followed by the localized template; the end of its first
        // line fixes where the highlight begins.
        String chargeInfo = ApplicationBase.memberName + getLocalizedString(R.string.bank_amount_ment);
        SpannableStringBuilder builder = new SpannableStringBuilder(chargeInfo);
        String[] amountLength = chargeInfo.split("\n");
        // Colours the ten characters starting at the end of the first line. With a 12-character
        // first line the span covers indices 12 to 22, so the text must run at least ten
        // characters past that point for the range to be valid.
        builder.setSpan(new ForegroundColorSpan(getColorRes(R.color.base)), amountLength[0].length(), amountLength[0].length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.chargeInfoText.setText(builder);

        amount = getIntent().getStringExtra("amount");
        bankName = getIntent().getStringExtra("bank_name");
        bankAccount = getIntent().getStringExtra("bank_account");
        bankCompany = getIntent().getStringExtra("bank_company");
        userName = getIntent().getStringExtra("name");

        // amount must be a numeric string; Double.valueOf throws on null or non-numeric input,
        // which would abort onCreate.
        binding.amountText.setText(CommonUtil.formatNumber(Double.valueOf(amount)));
        binding.bankNameText.setText(bankName);
        // Hyphens are stripped so the account shows as one run of digits, e.g. 123-45-678 becomes
        // 12345678.
        String account = bankAccount.replace("-", "");
        binding.bankAccountText.setText(account);
        binding.bankCompanyText.setText(bankCompany);
        binding.userNameText.setText(userName);

        // Deadline in the sdf pattern, read under the extra key exactly as spelled here.
        String endTime = getIntent().getStringExtra("endndTime");

        // If the deadline cannot be parsed, the error is only logged and the remaining-time view
        // keeps its layout text.
        try {
            setRemainingTime(endTime);
            startCountdown();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops further ticks from posting to the handler once the activity
        // is gone.
        timer.cancel();
    }

    /**
     * Both on-screen buttons close the screen through the superclass back handling.
     */
    public void onBackEvent(View view) {
        super.onBackPressed();
    }

    public void onOkEvent(View view) {
        super.onBackPressed();
    }

    public void onCopyBankEvent(View v) {
        // Copies the account as currently displayed, again without hyphens; the boolean from
        // copyToClipboard picks the success or failure toast.
        String bank = binding.bankAccountText.getText().toString().replace("-", "");
        if (CommonUtil.copyToClipboard(context, bank)) {
            Toast.makeText(context, R.string.msg_account_copy_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.msg_account_copy_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void onCopyUserNameEvent(View v) {
        // Same flow for the holder name, which also has hyphens removed.
        String userName = binding.userNameText.getText().toString().replace("-", "");
        if (CommonUtil.copyToClipboard(context, userName)) {
            Toast.makeText(context, R.string.bankbook_account_copy_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.bankbook_account_copy_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Computes the milliseconds until endTime. The current time is formatted and reparsed through
     * sdf so it drops sub-second precision, matching the second resolution of endTime. One
     * tickInterval is added because the first Timer run fires immediately and subtracts one. For
     * example, now 10:00:00 and end 10:05:00 give 300000 + 1000, and the first value displayed is
     * 05:00.
     */
    public void setRemainingTime(String endTime) throws ParseException {
        String curTime = sdf.format(new Date());

        Date startDate = sdf.parse(curTime);

        Date endDate = sdf.parse(endTime);

        long elapsedMillis = startDate.getTime();
        long endMillis = endDate.getTime();
        long differenceMillis = endMillis - elapsedMillis;
        differenceMillis = differenceMillis + tickInterval;
        remainingMillis = differenceMillis;
    }

    /**
     * Schedules a task on the shared Timer with no initial delay and a one-second period. Each run
     * lowers remainingMillis, asks timerHandler to redraw, and cancels itself once the value drops
     * below zero. The redraw for that last tick clamps the value to 0, so the display ends at
     * 00:00.
     */
    public void startCountdown() {
        timerTask = new TimerTask() {

            @Override
            public void run() {
                remainingMillis -= tickInterval;
                Message message = timerHandler.obtainMessage();
                timerHandler.sendMessage(message);
                if (remainingMillis < 0) {
                    stopCountdown();
                }
            }
        };
        timer.schedule(timerTask, 0, tickInterval);
    }

    /**
     * Only the task is cancelled, so the Timer stays usable; nulling the field makes a repeat call
     * do nothing.
     */
    public void stopCountdown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper and its
     * view updates run on the UI thread.
     */
    final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Negative values, including a deadline that has already passed, are shown as zero.
            if (remainingMillis <= 0) {
                remainingMillis = 0;
            }
            String dateFormat = mmSs.format(remainingMillis);
            binding.remainingTimeText.setText(dateFormat);
        }
    };
}
