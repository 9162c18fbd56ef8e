/*
 * Fetches a wallet address for the given code from inside the constructor. The token-authenticated
 * POST reply fills response from its meta object and fills address from its result object.
 */
package belmetra.searchcashback.network.wallet;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class WalletAddressRequest implements Serializable {
	public ApiResult response = new ApiResult();
	public String address = "";

	public WalletAddressRequest(String token, String code) {
		ArrayList<NameValuePair> params = new ArrayList<>();


		String ret = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + "member/information/wallet/" + code, params);

		try {
			JSONObject js = new JSONObject(new JSONObject(ret).get("meta").toString());
			response.code = js.get("code").toString();
			response.message = js.get("msg").toString();

			// Failures while reading result are only logged, so response keeps the meta values. If
			// decoding throws, address keeps the raw string already assigned.
			try {
				JSONObject js2 = new JSONObject(new JSONObject(ret).get("result").toString());
				address = js2.getString("address");

				address = Base58Codec.decode(address);

			} catch (Exception ex) {
				DebugLog.log("exception", "test : exception : " + ex.getMessage());

			}
		} catch (Exception ex) {
			// Reached only when meta cannot be read, so address then stays empty.
			response.code = "-1";
			response.message = ex.getMessage();
		}
	}
}
