/*
 * Lists wallet history for a date range and lets the user change the range and coin through
 * CoinHistorySetting_Act. onCreate asks HistoryLoader for all wallets over the last month.
 * onSettingEvent opens the settings screen with request code 1, and onActivityResult reloads with
 * the returned symbol and yyyyMMdd dates. HistoryLoader calls back into showHistory, which fills
 * llBody and dismisses the loading indicator.
 */
package belmetra.searchcashback.act.wallet.history;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.SelectTypeBindingBase;

import java.util.ArrayList;
import java.util.Calendar;

import belmetra.searchcashback.act.a.BaseActivity;

public class CoinHistoryMain_Act extends BaseActivity {
    public SelectTypeBindingBase binding;

    HistoryLoader historyLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_history_main);
        historyLoader = new HistoryLoader(this);
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        Calendar e = Calendar.getInstance();
        // default range: the last month up to today
        d.add(Calendar.MONTH, -1);
        // e takes today's year, month and day and keeps its own time of day, giving the end of the
        // range.
        e.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) , c.get(Calendar.DATE));

        // Dates go to the loader as yyyyMMdd. Calendar months start at 0, hence the +1, so month
        // index 2 and day 5 give "0305" after the year.
        String startDate = d.get(Calendar.YEAR) + twoDigits(d.get(Calendar.MONTH) + 1) + twoDigits(d.get(Calendar.DATE));
        String endDate = e.get(Calendar.YEAR) + twoDigits(e.get(Calendar.MONTH) + 1) + twoDigits(e.get(Calendar.DATE));
        // An empty symbol requests every wallet.
        historyLoader.loadHistory("", startDate, endDate);
    }

    /**
     * Pads single digits: 7 gives "07", while 12 stays "12".
     */
    public String twoDigits(int value) {
        return (value < 10) ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled settings screen leaves the current list as it is.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                String sDate = data.getStringExtra("sdate");
                String eDate = data.getStringExtra("edate");
                String symbol = data.getStringExtra("symbol");
                String type = data.getStringExtra("type");

                // The settings screen returns "" for all wallets, which is shown with the
                // localized label instead of a symbol.
                if (symbol.equals("")) {
                    binding.tvSeleteType.setText(getLocalizedString(R.string.all_wallet) + " · " + type);
                }else {
                    binding.tvSeleteType.setText(symbol + " · " + type);
                }
                historyLoader.loadHistory(symbol,sDate,eDate);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onBackEvent(View view) {
        super.onBackPressed();
    }

    public void onSettingEvent(View view) {
        Intent intent = new Intent(this, CoinHistorySetting_Act.class);
        intent.putExtra("getType","wallet");
        startActivityForResult(intent, 1);
    }

    /**
     * Called by HistoryLoader after a successful load. llBody has already been cleared there, so
     * rows are not appended to an old list.
     */
    public void showHistory(ArrayList<HistoryEntry> entries) {
        if (entries.size() == 0) {
            Toast.makeText(this,getLocalizedString(R.string.no_history),Toast.LENGTH_LONG).show();
            loadingIndicator.dismiss();
        }else{
            for (int i=0;i<entries.size();i++){
                HistoryItemView view = new HistoryItemView(this,entries.get(i));
                binding.llBody.addView(view);
            }
        }
        // Dismissal is posted to llBody so it runs after the current UI pass in which the rows
        // were added.
        binding.llBody.post(new Runnable() {
            @Override
            public void run() {
                loadingIndicator.dismiss();
            }
        });
    }
}
