/*
 * Shows the detail of one wallet history entry, opened with id, symbol, title, date and time
 * extras. onCreate fills the header from those extras at once and starts DetailLoadTask, whose
 * constructor shows the loading indicator on the UI thread. The task builds a
 * WalletHistoryDetailResponse off the UI thread. Back on the UI thread, it either adds one
 * DetailRow per DetailLine through addDetailRows or shows an alert with exit, dismissing the
 * indicator in every branch.
 */
package belmetra.searchcashback.act.wallet.history;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.HistoryBindingBase;

import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.wallet.WalletHistoryDetailResponse;
import belmetra.searchcashback.model2.CoinType;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class CoinHistoryDetail_Act extends BaseActivity {

    public HistoryBindingBase binding;
    /**
     * Kept in a field because addDetailRows appends it after the final amount.
     */
    String symbol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_history_detail);
        String id = getIntent().getStringExtra("id");
        symbol = getIntent().getStringExtra("symbol");
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        String time = getIntent().getStringExtra("time");

        binding.ivIcon.setBackgroundResource(getSymbolIcon(symbol));
        binding.tvHistoryTitle.setText(title);
        binding.tvHistoryDate.setText(date);
        binding.tvHistoryTime.setText(time);
        // The task works from its own copies of symbol and id, passed here.
        new DetailLoadTask(symbol,id).execute();
    }

    /**
     * Maps the symbol to the circle icon resource of its CoinType.
     */
    public int getSymbolIcon(String symbol) {
        return CoinType.fromSymbol(symbol).circleIconRes;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Takes a View so it can serve as a click handler, and does the same as the back key.
     */
    public void onBackEvent(View view) {
        super.onBackPressed();
    }

    /**
     * Rows are added in list order below whatever llHistoryBody already holds, and an empty list
     * adds nothing.
     */
    private void addDetailRows(ArrayList<DetailLine> details){
        for (int i=0;i<details.size();i++){
            DetailRow row = new DetailRow(this);
            row.titleView.setText(details.get(i).title);
            if (i==details.size()-1) {
                // the last line is the amount, emphasized and followed by the symbol
                String value = details.get(i).value;
                // The spans cover only the value, from index 0 to value.length(). For value
                // "12.5", the first four characters get 24dp size, black colour and bold, while
                // the space and the symbol keep the row's default style.
                String text = value + " " + this.symbol;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24,true),0,value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getColorRes(R.color.black)),0,value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                row.contentView.setText(spannableStringBuilder);
            }else
                row.contentView.setText(details.get(i).value);
            binding.llHistoryBody.addView(row);
        }
    }

    private class DetailRow extends LinearLayout{
        public TextView titleView;
        public TextView contentView;

        public DetailRow(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.latout_history_detail,this,true);

            titleView = findViewById(R.id.tv_title);
            contentView = findViewById(R.id.tv_content);
        }
    }

    /**
     * Only doInBackground runs off the UI thread; the constructor and onPostExecute touch the
     * activity's indicator and views.
     */
    private class DetailLoadTask extends AsyncTask<Void,Void,Void> {
        private WalletHistoryDetailResponse result = null;
        private String id;
        public String symbol;

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // A null result or status, or any exception from addDetailRows, falls to the
                // catch. That branch also dismisses the indicator and alerts with the exception
                // message.
                if (result.status.code.equals("200")) {
                    addDetailRows(result.details);
                    loadingIndicator.dismiss();
                } else {
                    loadingIndicator.dismiss();
                    DialogHelper.showAlertWithExit(CoinHistoryDetail_Act.this, result.status.code + " : " + result.status.message, false);
                }
            }catch(Exception e){
                loadingIndicator.dismiss();
                DialogHelper.showAlertWithExit(CoinHistoryDetail_Act.this,e.getMessage(),false);
            }
        }

        /**
         * Shows the indicator at construction, so the task must be created on the UI thread, as
         * onCreate does.
         */
        DetailLoadTask(String symbol, String id){
            loadingIndicator.show(CoinHistoryDetail_Act.this);
            this.id = id;
            this.symbol = symbol;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The response is built here on the worker thread with the session key from
            // ApplicationBase; onPostExecute reads it only after this returns.
            result = new WalletHistoryDetailResponse(ApplicationBase.sessionKey, symbol, id);
            return null;
        }
    }

}
