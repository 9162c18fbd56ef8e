/*
 * Registers a new charge by POSTing symbol, amount, coin and price to the charge endpoint from the
 * constructor, then parses the reply. The meta block fills result, and only on code "200" are the
 * period, amount and bank details read from the reply's top level. Other codes leave those fields
 * null but keep the server's code and message.
 */
package belmetra.searchcashback.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class ChargeRegistration implements Serializable {
	public ApiResult result = new ApiResult();
	
	public String name;
	public String startDt;
	public String endDt;
	public String bankAccount;
	public String bankCompany;
	public String bankName;
	public String amount;
	
	/**
	 * chargeAmount is sent under the key amount, while the amount field holds the value the server
	 * sends back.
	 */
	public ChargeRegistration (String accessToken, String symbol, String chargeAmount, String coin, String price) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("symbol", symbol));
		nameValuePairs.add(new BasicNameValuePair("amount", chargeAmount));
		nameValuePairs.add(new BasicNameValuePair("coin", coin));
		nameValuePairs.add(new BasicNameValuePair("price", price));

		String response = HttpClientHelper.postRequest(accessToken, HttpClientHelper.BASE_URL + "charge", nameValuePairs);

		try {
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();
			
			try {
				// The code is compared as a string; a numeric 200 in meta still matches because
				// get("code").toString() yields "200".
				if (result.code.equals("200")) {
					JSONObject resultObj = new JSONObject(response);
					
					name = resultObj.get("name").toString();
					startDt = resultObj.get("start_dt").toString();
					endDt = resultObj.get("end_dt").toString();
					amount = resultObj.get("amount").toString();
					
					bankAccount = resultObj.get("bank_account").toString();
					bankCompany = resultObj.get("bank_company").toString();
					bankName = resultObj.get("bank_name").toString();
				}
			} catch (Exception e) {
				DebugLog.log("exception", "test : exception : " + e.getMessage());
			}
		} catch (Exception e) {
			// A reply whose meta block cannot be read gives code -1 and the exception text.
			result.code = "-1";
			result.message = e.getMessage();			
		}
	}
}
