/*
 * Fetches coin prices with a GET to coin/price and turns each entry of the reply's coin array into
 * a ChargeRate, keeping array order. The meta block fills result first. A failure inside the loop
 * keeps the entries already added along with the server's code.
 */
package belmetra.searchcashback.model.response;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.wallet.charge.ChargeRate;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class CoinPriceList implements Serializable {
	public ApiResult result = new ApiResult();
	/**
	 * Starts empty, so a failed parse leaves an empty list rather than null.
	 */
	public ArrayList<ChargeRate> coins = new ArrayList<ChargeRate>();

	public CoinPriceList(String accessToken) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String response = HttpClientHelper.getRequest(accessToken, HttpClientHelper.BASE_URL + "coin/price", nameValuePairs);

		try {
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();

			try {
				JSONArray coinArray = new JSONArray(new JSONObject(response).get("coin").toString());

				for (int i = 0; i < coinArray.length(); i++) {
					ChargeRate item = new ChargeRate();
					// symbol maps to currency, charge to label and price to rate, each read as a
					// string.
					item.currency = coinArray.getJSONObject(i).getString("symbol");
					item.label = coinArray.getJSONObject(i).getString("charge");
					item.rate = coinArray.getJSONObject(i).getString("price");

					coins.add(item);
				}
				Log.w("", "");
			} catch (Exception e) {
				DebugLog.log("exception", "test : exception : " + e.getMessage());
			}
		} catch (Exception e) {
			result.code = "-1";
			result.message = e.getMessage();
		}
	}
}
