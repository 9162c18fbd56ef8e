/*
 * Runs the charge screen's two server calls off the UI thread and feeds the results back into the
 * CoinCharge_Act that created it. loadRate fetches the coin price list and passes it to
 * onRateLoaded. requestCharge registers a charge and, on success, calls openChargeData, which
 * moves to the transfer details and closes the charge screen. Both tasks use the activity's
 * loading indicator and report a non-200 code or any exception with DialogHelper.showAlert,
 * leaving the screen open.
 */
package belmetra.searchcashback.act.wallet.charge;

import android.os.AsyncTask;

import belmetra.searchcashback.model.response.ChargeRegistration;
import belmetra.searchcashback.model.response.CoinPriceList;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class CoinChargeHelper {
    /**
     * The activity that every task reads its indicator from and reports results to.
     */
    private CoinCharge_Act activity;

    public CoinChargeHelper(CoinCharge_Act act) {
        activity = act;
    }

    public void loadRate() {
        new LoadRateTask().execute();
    }

    /**
     * All four values go to the server as strings exactly as given; the caller formats them.
     */
    public void requestCharge(String coinType, String amountInput, String coinAmount, String coinRate) {
        new ChargeRequestTask(
                coinType,
                amountInput,
                coinAmount,
                coinRate)
                .execute();
    }

    private class LoadRateTask extends AsyncTask<Void, Void, Void> {
        private CoinPriceList response = null;

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.show(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            response = new CoinPriceList(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);

            try {
                // Exceptions raised inside onRateLoaded, such as a missing SSC rate, also land in
                // the catch below.
                if (response.result.code.equals("200")) {
                    activity.onRateLoaded(response.coins);
                } else {
                    DialogHelper.showAlert(activity, response.result.code + " : " + response.result.message);
                }

                // Dismissed after the callback, so the indicator stays up while the rate is
                // applied; the catch repeats it because a throw skips this line.
                activity.loadingIndicator.dismiss();
            } catch (Exception e) {
                activity.loadingIndicator.dismiss();
                DialogHelper.showAlert(activity, e.getMessage());
            }
        }
    }

    private class ChargeRequestTask extends AsyncTask<Void, Void, Void> {
        private ChargeRegistration response = null;
        private String coinType;
        private String amountInput;
        private String coinAmount;
        private String coinRate;

        public ChargeRequestTask(String coinType, String amountInput, String coinAmount, String coinRate) {
            this.coinType = coinType;
            this.amountInput = amountInput;
            this.coinAmount = coinAmount;
            this.coinRate = coinRate;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.show(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... ignored) {
            // Arguments follow the constructor's order: session key, coin type, won input, coin
            // amount, rate.
            response = new ChargeRegistration(
                    ApplicationBase.sessionKey,
                    coinType,
                    amountInput,
                    coinAmount,
                    coinRate);
            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);

            try {
                // On success the response's bank-transfer fields are passed in openChargeData's
                // parameter order.
                if (response.result.code.equals("200")) {
                    activity.openChargeData(
                            response.amount,
                            response.bankName,
                            response.bankAccount,
                            response.bankCompany,
                            response.name,
                            response.endDt);
                } else {
                    DialogHelper.showAlert(activity, response.result.code + " : " + response.result.message);
                }

                activity.loadingIndicator.dismiss();
            } catch (Exception e) {
                activity.loadingIndicator.dismiss();
                DialogHelper.showAlert(activity, e.getMessage());
            }
        }
    }
}
