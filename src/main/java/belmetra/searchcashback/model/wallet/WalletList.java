/*
 * Fetches the user's wallets with one authenticated GET request in the constructor and turns each
 * JSON entry into an ItemData. The meta code and message go into result. Each wallet field arrives
 * Base58-encoded and is decoded before use. An entry named point is stored in
 * ApplicationBase.pointWallet instead of the list, so wallets holds only the other entries.
 */
package belmetra.searchcashback.model.wallet;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;
import belmetra.searchcashback.util.ItemData;

public class WalletList implements Serializable {
	public ApiResult result = new ApiResult();
	public ArrayList<ItemData> wallets = new ArrayList<ItemData>();

	public WalletList(String accessToken) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String response = HttpClientHelper.getRequest(accessToken, HttpClientHelper.BASE_URL + ApiPaths.walletPath, nameValuePairs);

		try {
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();

			try {
				// Errors while reading the wallet array are only logged: wallets keeps the items
				// added before the failure, and result keeps the server code.
				JSONObject resultObj = new JSONObject(new JSONObject(response).get("result").toString());
				JSONArray array = resultObj.getJSONArray("wallet");
				
				for (int i = 0; i < array.length(); i++) {
					ItemData item = new ItemData();
					item.name = Base58Codec.decode(array.getJSONObject(i).getString("name"));
					item.koreanName = Base58Codec.decode(array.getJSONObject(i).getString("name_kr"));
					item.symbol = Base58Codec.decode(array.getJSONObject(i).getString("symbol"));
					String balance = Base58Codec.decode(array.getJSONObject(i).getString("balance"));
					// A decoded balance that is not a decimal number throws here and ends the loop
					// at this entry.
					item.balance = new BigDecimal(balance);
					item.fee = Base58Codec.decode(array.getJSONObject(i).getString("fee"));
					item.address = Base58Codec.decode(array.getJSONObject(i).getString("address"));
					
					// the "point" wallet is kept apart from the coin wallets
					if (item.name.equals("point")) {
						ApplicationBase.pointWallet = item;
					}
					else {
						wallets.add(item);
					}
				}
			} catch (Exception e) {
				DebugLog.log("exception", "test : exception : " + e.getMessage());
			}
		} catch (Exception e) {
			// Code -1 marks a missing or unparsable meta block.
			result.code = "-1";
			result.message = e.getMessage();
		}
	}
}
