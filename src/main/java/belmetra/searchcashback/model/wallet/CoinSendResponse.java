/*
 * Submits a coin transfer by POSTing coin, symbol, destination address and fee to coin/send from
 * the constructor. Unlike the other responses, the echoed data sits in a nested result object, and
 * each of its four strings passes through Base58Codec.decode before being stored. The meta block
 * fills result first, so its code survives if the nested object is missing or a decode throws.
 */
package belmetra.searchcashback.model.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class CoinSendResponse implements Serializable {
	public ApiResult result = new ApiResult();

	public String symbol;
	public String address;
	public String coin;
	public String fee;

	public CoinSendResponse(String accessToken, String coin, String symbol, String address, String fee) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("coin", coin));
		nameValuePairs.add(new BasicNameValuePair("symbol", symbol));
		nameValuePairs.add(new BasicNameValuePair("address", address));
		nameValuePairs.add(new BasicNameValuePair("fee", fee));

		String response = HttpClientHelper.postRequest(accessToken, HttpClientHelper.BASE_URL + "coin/send", nameValuePairs);

		try {
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();

			try {
				// Fields are decoded in order, so a failure on one leaves it and every field after
				// it null.
				JSONObject resultObj = new JSONObject(new JSONObject(response).get("result").toString());
				this.symbol = Base58Codec.decode(resultObj.getString("symbol"));
				this.address = Base58Codec.decode(resultObj.getString("address"));
				this.coin = Base58Codec.decode(resultObj.getString("coin"));
				this.fee = Base58Codec.decode(resultObj.getString("fee"));

			} catch (Exception e) {
				DebugLog.log("exception", "test : exception : " + e.getMessage());
			}
		} catch (Exception e) {
			// A reply without a readable meta block yields code -1 and the exception text.
			result.code = "-1";
			result.message = e.getMessage();
		}
	}
}
