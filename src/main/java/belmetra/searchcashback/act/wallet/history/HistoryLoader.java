/*
 * Loads wallet history for CoinHistoryMain_Act. loadHistory shows the loading indicator and clears
 * llBody on the UI thread, then HistoryFetchTask builds a WalletHistoryResponse in the background.
 * On success it hands the entries to showHistory, which dismisses the indicator. On an error code
 * or exception it dismisses the indicator itself and shows an alert with exit.
 */
package belmetra.searchcashback.act.wallet.history;

import android.os.AsyncTask;

import belmetra.searchcashback.api.wallet.WalletHistoryResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

/**
 * 코인 사용내역 로딩
 */
public class HistoryLoader {
    private CoinHistoryMain_Act activity;

    public HistoryLoader(CoinHistoryMain_Act act){
        activity = act;
    }

    public void loadHistory(String symbol, String startDate, String endDate){
        activity.loadingIndicator.show(activity);
        // Clearing first means each load replaces the list rather than adding to it.
        activity.binding.llBody.removeAllViews();
        new HistoryFetchTask(symbol,startDate,endDate).execute();
    }

    private class HistoryFetchTask extends AsyncTask<Void,Void,Void>{
        private String symbol;
        private WalletHistoryResponse response = null;
        private String startDate;
        private String endDate;

        HistoryFetchTask(String symbol, String startDate, String endDate){
            this.symbol = symbol;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            response = new WalletHistoryResponse(ApplicationBase.sessionKey,symbol,startDate,endDate);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // A null response or status raises an exception and ends in the catch branch.
                if (response.status.code.equals("200"))
                    activity.showHistory(response.entries);
                else {
                    activity.loadingIndicator.dismiss();
                    DialogHelper.showAlertWithExit(activity,response.status.code + " : " + response.status.message,false);
                }
            }catch(Exception e){
                activity.loadingIndicator.dismiss();
                DialogHelper.showAlertWithExit(activity,e.getMessage(),false);
            }
        }

    }
}
