/*
 * Callback contract for delivering a selected wallet item to a listener.
 */
package belmetra.searchcashback.act.b;

import belmetra.searchcashback.util.ItemData;

public interface OnWalletSelectListener {
	public void onWalletSelected(ItemData item);
}
