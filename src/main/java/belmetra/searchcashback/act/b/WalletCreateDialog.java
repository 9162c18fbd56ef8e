/*
 * Dialog for creating coin wallets. show() starts LoadWalletsTask, which fetches the server's
 * wallet list in the background and on success calls refreshWalletList to rebuild the rows: a
 * server wallet the member already holds in the static ApplicationBase.wallets appears with a push
 * toggle, any other with a create button, and every token coin is appended with creation blocked.
 * A create tap stores selectedWallet and runs CreateWalletTask, whose success adds that wallet to
 * ApplicationBase.wallets and rebuilds the list, turning its row into a toggle row. The context
 * passed in must be a BaseActivity because error alerts cast it.
 */
package belmetra.searchcashback.act.b;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belmetra.searchcashback.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.model2.CoinType;
import belmetra.searchcashback.network.wallet.WalletAddressRequest;
import belmetra.searchcashback.network.wallet.WalletListRequest;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ItemData;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class WalletCreateDialog extends Dialog {
	private Button btn_confirm;
	private LinearLayout ll_warpper;
	private Context ctx;
	/**
	 * Listener for the confirm button; wallet creation itself runs through the row buttons.
	 */
	private View.OnClickListener createBtnListener;

	/**
	 * Server wallet list, replaced by LoadWalletsTask only when the server answers "200".
	 */
	private ArrayList<ItemData> wallets = new ArrayList<>();
	/**
	 * Set by a create tap before CreateWalletTask starts; addWallet reads it when that task
	 * succeeds.
	 */
	private ItemData selectedWallet;

	public WalletCreateDialog(Context context, View.OnClickListener onClickListener) {
		super(context);
		ctx = context;
		createBtnListener = onClickListener;
	}

	protected void onCreate(Bundle e) {
		super.onCreate(e);
		setContentView(R.layout.popup_create_wallet);
		btn_confirm = findViewById(R.id.tv_ok);
		btn_confirm.setOnClickListener(createBtnListener);
		ll_warpper = findViewById(R.id.ll_body);
	}

	public void dismiss() {
		super.dismiss();
	}

	public void show() {
		super.show();

		// Reloads the list from the server each time the dialog opens.
		new LoadWalletsTask().execute(new Void[0]);
	}

	public void refreshWalletList()
	{
		ll_warpper.removeAllViews();

		// Wallets the member already owns get a push toggle, the others a create button
		for (int i = 0; i < wallets.size(); i++) {
			boolean exists = false;

			// A match uses the member's own ItemData for the row, with its address and available
			// flag, not the server entry.
			for (int j = 0; j < ApplicationBase.wallets.size(); j ++) {
				if (wallets.get(i).symbol.equals(ApplicationBase.wallets.get(j).symbol)) {
					exists = true;
					WalletItemView walletItemView = new WalletItemView(ctx, ApplicationBase.wallets.get(j), false, false);
					ll_warpper.addView(walletItemView);
					break;
				}
			}

			if (exists == false) {
				WalletItemView walletItemView = new WalletItemView(ctx, wallets.get(i), true, false);
				ll_warpper.addView(walletItemView);
			}

		}

		// Token coins are listed with wallet creation blocked
		for (int i = 0; i < CoinType.values().length; i++) {
			// Token rows are built from CoinType with only symbol and name set, and get
			// bCreationStopped true, so a create tap only shows a toast.
			CoinType item = CoinType.values()[i];
			if (item.token == false) {
				continue;
			}

			ItemData itemData = new ItemData();
			itemData.symbol = item.symbol;
			itemData.name = ctx.getResources().getString(item.nameRes);


			WalletItemView walletItemView = new WalletItemView(ctx, itemData, true, item.token);
			ll_warpper.addView(walletItemView);
		}

	}


	/**
	 * One wallet row; showCreateButton picks between the create icon and the push toggle, and
	 * creationStopped makes the create icon show a toast instead of creating.
	 */
	class WalletItemView extends FrameLayout {
		public boolean showCreateButton = false;
		public boolean creationStopped = false;
		public ItemData wallet;

		public WalletItemView(Context context, ItemData data, boolean bCreate, boolean bCreationStopped) {
			super(context);
			wallet = data;
			showCreateButton = bCreate;
			creationStopped = bCreationStopped;
			bindView();
		}

		public void bindView() {
			LayoutInflater.from(ctx).inflate(R.layout.item_wallet, this, true);

			ImageView iv_coin_image= findViewById(R.id.iv_coin_image);
			TextView tv_type = findViewById(R.id.tv_type);
			TextView tv_type_name = findViewById(R.id.tv_type_name);
			ImageView iv_create = findViewById(R.id.iv_create);
			ToggleButton tgb_push = findViewById(R.id.tgb_push);

			iv_coin_image.setBackgroundResource(CoinType.fromSymbol(wallet.symbol).circleIconRes);
			tv_type.setText(wallet.symbol);
			tv_type_name.setText(wallet.name);

			iv_create.setVisibility(View.GONE);
			tgb_push.setVisibility(View.GONE);

			if (showCreateButton) {
				iv_create.setVisibility(View.VISIBLE);
			} else {
				tgb_push.setVisibility(View.VISIBLE);
			}


			iv_create.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (creationStopped) {
						Toast.makeText(ctx, "지갑 생성이 중지된 코인입니다.", Toast.LENGTH_LONG).show();
					} else {
						selectedWallet = wallet;
						new CreateWalletTask(wallet.symbol).execute(new Void[0]);
					}
				}
			});

			// The initial state is set before the listener is attached, so it does not fire; later
			// toggles write available straight into the shared ItemData, the flag
			// RadioButtonDialog.populate uses to skip wallets.
			tgb_push.setChecked(wallet.available);
			tgb_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					wallet.available = b;
				}
			});
		}


	}


	/**
	 * Raw AsyncTask: execute is called with an empty Void[], so the casts to Void[] and Void hold,
	 * and doInBackground returns null.
	 */
	private class LoadWalletsTask extends AsyncTask {
		private WalletListRequest walletRequest = null;
		ProgressDialogHelper loadingIndicator = new ProgressDialogHelper();
		@Override
		protected void onPreExecute() {

			loadingIndicator.show(ctx);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return requestWallets((Void[]) objects);
		}

		@Override
		protected void onPostExecute(Object aVoid) {
			handleWalletsResult((Void)  aVoid);
		}

		protected Void requestWallets(Void... voids) {
			// Runs on the background thread; the WalletListRequest constructor performs the
			// network call and the parsing itself.
			walletRequest = new WalletListRequest(ApplicationBase.sessionKey);

			return null;
		}

		protected void handleWalletsResult(Void result) {
			super.onPostExecute(result);

			try {
				// A parse failure inside WalletListRequest leaves code "-1" and lands in the alert
				// branch; the indicator is dismissed after either branch or an exception.
				if (walletRequest.response.code.equals("200")) {
					wallets = walletRequest.wallets;
					refreshWalletList();

				} else {
					String str = walletRequest.response.code + " : " + walletRequest.response.message;
					DialogHelper.showAlert((BaseActivity)ctx, str);
				}
			} catch (Exception ex) {
				DialogHelper.showAlert((BaseActivity)ctx, ex.getMessage());
			}


			loadingIndicator.dismiss();
		}
	}

	private void addWallet(String address) {
		// The new wallet starts with a zero balance and the address the server returned, and joins
		// the shared list so the rebuild below matches it by symbol.
		selectedWallet.balance = new BigDecimal(0);
		selectedWallet.address = address;
		ApplicationBase.wallets.add(selectedWallet);
		refreshWalletList();
	}

	private class CreateWalletTask extends AsyncTask {
		private WalletAddressRequest request = null;
		private String symbol = "";
		ProgressDialogHelper loadingIndicator = new ProgressDialogHelper();

		CreateWalletTask(String sym) {
			symbol = sym;
		}

		@Override
		protected void onPreExecute() {

			loadingIndicator.show(ctx);
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			return requestCreate((Void[]) objects);
		}

		@Override
		protected void onPostExecute(Object aVoid) {
			handleCreateResult((Void)  aVoid);
		}

		protected Void requestCreate(Void... voids) {
			request = new WalletAddressRequest(ApplicationBase.sessionKey, symbol);

			return null;
		}

		protected void handleCreateResult(Void result) {
			super.onPostExecute(result);
			// Unlike LoadWalletsTask, the indicator is dismissed before the result is handled.
			loadingIndicator.dismiss();

			try {
				// 200 confirms and adds the wallet, 400 shows the server message as a toast, and
				// any other code, including "-1" from a failed parse, shows code and message in an
				// alert.
				if (request.response.code.equals("200")) {
					Toast.makeText(ctx, ctx.getString(R.string.create_wallet_ment), Toast.LENGTH_LONG).show();
					addWallet(request.address);
				} else if (request.response.code.equals("400")){
					Toast.makeText(ctx, request.response.message, Toast.LENGTH_LONG).show();
				} else {
					String str = request.response.code + " : " + request.response.message;
					DialogHelper.showAlert((BaseActivity)ctx, str);
				}
			} catch (Exception ex) {
				DialogHelper.showAlert((BaseActivity)ctx, ex.getMessage());
			}

		}
	}
}
