/*
 * Full-size overlay that lists wallets as radio rows and reports the tapped one. It starts hidden;
 * populate rebuilds the rows and shows it. A tap on a row calls selectItem, which notifies the
 * listener and hides the overlay, while a tap anywhere else on the overlay just hides it.
 */
package belmetra.searchcashback.act.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import java.util.ArrayList;

import belmetra.searchcashback.util.ItemData;

public class RadioButtonDialog extends FrameLayout {

	OnWalletSelectListener listener;

	Context context;
	LinearLayout body;

	public RadioButtonDialog(Context con, OnWalletSelectListener e) {
		super(con);

		context = con;
		LayoutInflater.from(context).inflate(R.layout.radiobutton_dialog, this, true);

		body = findViewById(R.id.ll_body);

		listener = e;
		this.setVisibility(View.GONE);

		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Marks the row whose symbol equals address as selected, and skips the "POINT" entry and every
	 * wallet whose available flag is false.
	 */
	public void populate(ArrayList<ItemData> wallets, String address) {
		// Old rows are removed first, so repeated calls never stack duplicate rows.
		body.removeAllViews();

		for (int i = 0; i < wallets.size(); i ++) {
			boolean selected = wallets.get(i).symbol.equals(address);

			if (wallets.get(i).symbol.equals("POINT")) {
				continue;
			}

			if (wallets.get(i).available == false) {
				continue;
			}

			RadioItemView radioItemView = new RadioItemView(context, wallets.get(i), selected);
			body.addView(radioItemView);
		}

		this.setVisibility(View.VISIBLE);
	}

	public void selectItem(ItemData item) {
		listener.onWalletSelected(item);

		this.setVisibility(View.GONE);
	}

	public class RadioItemView extends FrameLayout {


		TextView typeView;
		TextView nameView;

		ImageView radioView;

		/**
		 * The click listener captures item, so selectItem receives the exact entry that populate
		 * passed in.
		 */
		public RadioItemView(Context context, final ItemData item, boolean selected) {
			super(context);

			LayoutInflater.from(context).inflate(R.layout.item_radio, this, true);

			typeView = findViewById(R.id.tv_type);
			nameView = findViewById(R.id.tv_type_name);
			radioView = findViewById(R.id.iv_radio);

			typeView.setText(item.symbol);
			nameView.setText(item.koreanName);

			if (selected) {
				radioView.setBackgroundResource(R.drawable.br_radio_on);
			} else {
				radioView.setBackgroundResource(R.drawable.br_radio_off);
			}

			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectItem(item);
				}
			});

		}

	}

}
