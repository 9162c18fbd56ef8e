/*
 * Fetches the member's wallet list with a GET to app/wallet inside the constructor, parsing meta
 * into response and each entry of result.wallet into an ItemData with symbol, name and Korean
 * name.
 */
package belmetra.searchcashback.network.wallet;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;
import belmetra.searchcashback.util.ItemData;

public class WalletListRequest implements Serializable {
	public ApiResult response = new ApiResult();
	public ArrayList<ItemData> wallets = new ArrayList<>();


	public WalletListRequest(String token) {
		ArrayList<NameValuePair> params = new ArrayList<>();
		String ret = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "app/wallet", params);

		try {
			JSONObject js = new JSONObject(new JSONObject(ret).get("meta").toString());
			response.code = js.get("code").toString();
			response.message = js.get("msg").toString();


			// A failure here is only logged: response keeps the server code, and wallets keeps the
			// entries parsed before the failing one, so a "200" can come with a shorter list.
			try {
				JSONObject js2 = new JSONObject(new JSONObject(ret).get("result").toString());
				JSONArray jarray = js2.getJSONArray("wallet");
				for (int i = 0; i < jarray.length(); i ++) {
					String symbol = jarray.getJSONObject(i).getString("symbol");
					String name = jarray.getJSONObject(i).getString("name");
					String name_kr = jarray.getJSONObject(i).getString("name_kr");

					ItemData item = new ItemData();
					item.symbol = symbol;
					item.koreanName = name_kr;
					item.name = name;

					wallets.add(item);
				}

			} catch (Exception ex2) {
				DebugLog.log("exception", "test : exception : " + ex2.getMessage());

			}
		} catch (Exception ex) {
			// An unreadable response or a missing meta sets code "-1" with the exception message,
			// and wallets stays empty.
			response.code = "-1";
			response.message = ex.getMessage();
		}
	}
}
