/*
 * Lets the user pick a history date range and coin symbol and returns them to the caller as a
 * result. Four tabs set startCalendar and endCalendar, either to a fixed range or, for the input
 * tab, through two date pickers. selectTab keeps one tab highlighted and shows the date fields
 * only for the input tab. showSymbolDialog fills symbols alongside its list so a picked position
 * maps to a symbol. onOkEvent sends symbol, sdate, edate and the tab's type label back with
 * RESULT_OK.
 */
package belmetra.searchcashback.act.wallet.history;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.HistorySettingBinding;

import java.util.ArrayList;
import java.util.Calendar;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.util.ApplicationBase;

public class CoinHistorySetting_Act extends BaseActivity {
    private HistorySettingBinding binding;

    /**
     * The range that onOkEvent reports; only the date fields matter.
     */
    private Calendar startCalendar, endCalendar;

    /**
     * The highlighted tab, which is null until the first selectTab call.
     */
    private TextView selectedTab;

    /**
     * symbol is "" for all wallets; typeLabel names the last range chosen and is returned as type.
     */
    private String symbol,typeLabel;


    /**
     * Date pickers report months from 0, so the label adds 1 while the calendar stores the raw
     * value.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            startCalendar.set(year, monthOfYear, dayOfMonth);
            binding.tvStartDate.setText(String.valueOf(year) + "." + twoDigits(monthOfYear + 1) + "." + twoDigits(dayOfMonth));
        }
    };

    private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            endCalendar.set(year, monthOfYear, dayOfMonth);
            binding.tvEndDate.setText(String.valueOf(year) + "." + twoDigits(monthOfYear + 1) + "." + twoDigits(dayOfMonth));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_history_setting);
        // tv1Month ends up as the highlighted tab, matching the one-month range set below.
        binding.tvFirstTab.setActivated(true);
        selectTab(binding.tvFirstTab);
        selectTab(binding.tv1Month);

        final Intent senderIntent = getIntent();
        final String getType = senderIntent.getStringExtra("getType");

        // The getType extra must be present. For "goods" the coin choice is hidden and symbol
        // stays "".
        if (getType.equals("goods") ) {
            binding.llSearchType.setVisibility(View.GONE);
        }

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        symbol = "";

        // Must follow the creation of the calendars, since it writes into both.
        setOneMonthRange();
    }

    public void onSearchTypeEvent(View view) {
        showSymbolDialog();
    }

    public void on1MEvent(View view) {
        selectTab(binding.tv1Month);
        setOneMonthRange();
    }

    public void on3MEvent(View view) {
        selectTab(binding.tv3Month);
        setThreeMonthRange();
    }

    public void onPMEvent(View view) {
        selectTab(binding.tvPrevMonth);
        setPrevMonthRange();
    }

    /**
     * Shows the current range in the date fields without changing it; later picks in the date
     * dialogs overwrite the calendars.
     */
    public void onInputEvent(View view) {
        selectTab(binding.tvInput);

        binding.tvStartDate.setText(startCalendar.get(Calendar.YEAR) + "." + twoDigits(startCalendar.get(Calendar.MONTH) + 1) + "." + twoDigits(startCalendar.get(Calendar.DATE)));
        binding.tvEndDate.setText(endCalendar.get(Calendar.YEAR) + "." + twoDigits(endCalendar.get(Calendar.MONTH) + 1) + "." + twoDigits(endCalendar.get(Calendar.DATE)));
        typeLabel = getLocalizedString(R.string.history_setting_input);
    }

    /**
     * Start is now minus one month, with Calendar clamping the day when the earlier month is
     * shorter; end is today's date.
     */
    private void setOneMonthRange() {
        Calendar c = Calendar.getInstance();
        startCalendar.setTime(c.getTime());
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , c.get(Calendar.DATE));
        typeLabel = getLocalizedString(R.string.history_setting_1month);
    }

    private void setThreeMonthRange() {
        Calendar c = Calendar.getInstance();
        startCalendar.setTime(c.getTime());
        startCalendar.add(Calendar.MONTH, -3);
        endCalendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , c.get(Calendar.DATE));
        typeLabel = getLocalizedString(R.string.history_setting_3month);
    }

    /**
     * Covers the whole previous month, from day 1 to its last day from getActualMaximum, so a
     * 28-day month gives days 1 to 28.
     */
    private void setPrevMonthRange() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        startCalendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , 1);
        endCalendar.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) ,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        typeLabel = getLocalizedString(R.string.history_setting_prevmonth);
    }

    /**
     * The chosen tab is always whitened. Only when it differs from the current one is the old tab
     * greyed and the date input row shown or hidden.
     */
    private void selectTab(TextView tab) {
        tab.setBackgroundColor(getColorRes(R.color.white));

        if (selectedTab != tab) {
            if (selectedTab != null) {
                selectedTab.setBackgroundColor(getColorRes(R.color.gray));
            }
            selectedTab = tab;

            if (tab == binding.tvInput) {
                binding.llDateInput.setVisibility(View.VISIBLE);
            } else {
                binding.llDateInput.setVisibility(View.GONE);
            }
        }
    }

    public void onStartDate(View view) {
        new DatePickerDialog(this, startDateListener, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE)).show();
    }

    public void onEndDate(View view) {
        new DatePickerDialog(this, endDateListener, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE)).show();
    }

    public String twoDigits(int value) {
        return (value < 10) ? "0" + value : String.valueOf(value);
    }
    /**
     * Parallel to the dialog's adapter: position 0 is "" for all wallets, then one symbol per
     * wallet in ApplicationBase order.
     */
    private ArrayList<String> symbols = new ArrayList<>();

    private void showSymbolDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.dialog);
        String itemLabel = getLocalizedString(R.string.all);
        listAdapter.add(itemLabel);
        // Cleared each time the dialog is built so positions stay aligned with the new adapter.
        symbols.clear();
        symbols.add("");

        for (int i=0;i<ApplicationBase.wallets.size();i++) {
            String symbol,name;
            if (ApplicationBase.wallets.get(i).symbol.equals("POINT")) {
                symbol = ApplicationBase.wallets.get(i).symbol;
                name = ApplicationBase.wallets.get(i).koreanName;
            } else {
                symbol = ApplicationBase.wallets.get(i).symbol;
                name = ApplicationBase.wallets.get(i).koreanName;
            }
            // Each entry reads symbol(name), using the wallet's koreanName.
            String label = symbol + "(" + name + ")";
            symbols.add(symbol);
            listAdapter.add(label);
        }

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same position indexes symbols and the adapter, giving both the symbol to
                // return and the label to show.
                symbol = symbols.get(which);
                String itemStr = listAdapter.getItem(which);
                binding.tvSearchType.setText(itemStr);
            }
        });
        builder.show();
    }

    public void onOkEvent(View view) {
        Intent intent = new Intent();

        final String startDate, endDate;
        // Both dates are sent as yyyyMMdd; for example, month index 0 becomes "01" and day 9
        // becomes "09" after the year.
        startDate = String.valueOf(startCalendar.get(Calendar.YEAR)) + twoDigits(startCalendar.get(Calendar.MONTH) + 1) + twoDigits(startCalendar.get(Calendar.DATE));
        endDate = String.valueOf(endCalendar.get(Calendar.YEAR)) + twoDigits(endCalendar.get(Calendar.MONTH) + 1) + twoDigits(endCalendar.get(Calendar.DATE));
        // The "POINT" wallet symbol is returned in lower case.
        if (symbol.equals("POINT")) {
            symbol = "point";
        }
        intent.putExtra("symbol", symbol);
        intent.putExtra("sdate", startDate);
        intent.putExtra("edate", endDate);
        intent.putExtra("type", typeLabel);
        // The extra keys must match what CoinHistoryMain_Act reads in onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onBackEvent(View view){
        super.onBackPressed();
    }
}
