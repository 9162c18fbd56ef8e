/*
 * Runs the recipient address lookup, the invite SMS and the transfer submission as AsyncTasks for
 * one SendCoinSelectUser_Act. Each task shows the activity's loadingIndicator before it starts and
 * builds its response object from ApplicationBase.sessionKey and its arguments inside
 * doInBackground. It then hides the indicator on the main thread and reports back. A result code
 * of "200" counts as success: the lookup calls onUserPicked or onRecipientChosen, the submit calls
 * openFinishScreen, and the invite reports nothing. Any other code, or an exception while reading
 * the response, becomes an alert through DialogHelper, and each public call starts a new task
 * because an AsyncTask instance runs only once.
 */
package belmetra.searchcashback.act.wallet.send_coin;

import android.os.AsyncTask;

import belmetra.searchcashback.model.response.InviteSmsResponse;
import belmetra.searchcashback.model.response.MemberAddress;
import belmetra.searchcashback.model.wallet.CoinSendResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class CoinTransferHelper {
    /**
     * Host activity whose loadingIndicator is shown and hidden and whose callbacks receive the
     * results; it is touched only in onPreExecute and onPostExecute, which run on the main thread.
     */
    SendCoinSelectUser_Act activity;

    CoinTransferHelper(SendCoinSelectUser_Act activity) {
        this.activity = activity;
    }

    /**
     * typedNumber picks the callback for the result: true (a number typed in number mode) goes to
     * onUserPicked, which asks for confirmation, and false (a contact chosen from the list) goes
     * to onRecipientChosen, which invites or moves on to the PIN screen.
     */
    public void lookupAddress(boolean typedNumber, String type, String recipient) {
        new AddressLookupTask(typedNumber, type, recipient).execute();
    }

    public void sendInvite(String phoneNumber) {
        new InviteSmsTask(phoneNumber).execute();
    }

    /**
     * Arguments are passed through as given; the activity hands in values already run through
     * Base58Codec.encode.
     */
    public void submitTransfer(String coin, String type, String recipient, String fee) {
        new SubmitTransferTask(coin, type, recipient, fee).execute();
    }

    private class AddressLookupTask extends AsyncTask<Void, Void, Void> {
        private String type;
        private String recipient;
        /**
         * Filled in doInBackground and read only in onPostExecute, which AsyncTask runs after it.
         */
        private MemberAddress response = null;
        private boolean typedNumber;

        AddressLookupTask(boolean typedNumber, String type, String recipient) {
            this.type = type;
            this.recipient = recipient;
            this.typedNumber = typedNumber;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.show(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Constructing MemberAddress is the whole background step; its result, address and
            // phone fields are read later on the main thread.
            response = new MemberAddress(ApplicationBase.sessionKey, type, recipient);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.loadingIndicator.hide();

            try {
                // A null response, result or code throws here and lands in the catch below, so the
                // user gets an alert instead of a crash.
                if (response.result.code.equals("200")) {
                    // An empty address is passed on unchanged; each callback decides what it
                    // means.
                    if (typedNumber) {
                        activity.onUserPicked(response.address, response.phone);
                    } else {
                        activity.onRecipientChosen(response.address, response.phone);
                    }
                } else {
                    // Failures show the code and message joined by " : ", e.g. code 500 with
                    // message X shows "500 : X".
                    DialogHelper.showAlertWithExit(activity, response.result.code + " : " + response.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
            }
        }
    }

    private class InviteSmsTask extends AsyncTask<Void, Void, Void> {
        private String recipient;
        private InviteSmsResponse response = null;

        InviteSmsTask(String recipient) {
            this.recipient = recipient;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.show(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            response = new InviteSmsResponse(ApplicationBase.sessionKey, recipient);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.loadingIndicator.hide();

            try {
                // Success needs no follow-up here, so only failures reach the user.
                if (!response.result.code.equals("200")) {
                    DialogHelper.showAlertWithExit(activity, response.result.code + " : " + response.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
            }
        }
    }

    private class SubmitTransferTask extends AsyncTask<Void, Void, Void> {
        private String coin;
        private String type;
        private String recipient;
        private String fee;
        private CoinSendResponse response = null;

        SubmitTransferTask(String coin, String type, String recipient, String fee) {
            this.coin = coin;
            this.type = type;
            this.recipient = recipient;
            this.fee = fee;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingIndicator.show(activity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Builds the transfer response from the already encoded coin, type, recipient and fee.
            response = new CoinSendResponse(ApplicationBase.sessionKey, coin, type, recipient, fee);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.loadingIndicator.hide();

            try {
                if (response.result.code.equals("200")) {
                    // The finish screen gets the values carried in the response, with its symbol
                    // passed as the type, not the values that were sent.
                    activity.openFinishScreen(response.coin, response.fee, response.address, response.symbol);
                } else {
                    // Unlike the lookup and invite tasks, transfer failures pass false as the last
                    // alert argument.
                    DialogHelper.showAlertWithExit(activity, response.result.code + " : " + response.result.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(activity, e.getMessage(), false);
            }
        }
    }
}
