/*
 * Fetches the current charge state with a GET to the charge endpoint inside the constructor and
 * copies the reply into public string fields. The meta block's code and msg go into result, and
 * every other field is read from the top level of the same JSON object. Period and bank details
 * are read only while a charge is in progress; the limit and fee fields are read in every case.
 */
package belmetra.searchcashback.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class ChargeInfo implements Serializable {
	public ApiResult result = new ApiResult();
	
	public String isCharging;
	public String name;
	public String startDt;
	public String endDt;
	public String bankAccount;
	public String bankCompany;
	public String bankName;
	public String amount;
	
	public String monthlyLimit;
	public String monthlyAmount;
	public String nowLimit;
	public String bankFee;
	
	public ChargeInfo (String accessToken) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String response = HttpClientHelper.getRequest(accessToken, HttpClientHelper.BASE_URL + "charge", nameValuePairs);
		try {
			// A failure here, such as a reply that is not JSON or lacks meta, sets code to -1 with
			// the exception message and leaves every data field null.
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();
			
			// A missing key stops reading at that point, so the fields after it stay null while
			// result keeps the server's code and message.
			try {
				JSONObject resultObj = new JSONObject(response);
				
				isCharging = resultObj.get("is_charging").toString();
				// Only the string "1" counts as charging; any other value leaves these seven
				// fields null.
				if (isCharging.equals("1")) {
					name = resultObj.get("name").toString();
					startDt = resultObj.get("start_dt").toString();
					endDt = resultObj.get("end_dt").toString();
					bankAccount = resultObj.get("bank_account").toString();
					bankCompany = resultObj.get("bank_company").toString();
					bankName = resultObj.get("bank_name").toString();
					amount = resultObj.get("amount").toString();
				}
				monthlyLimit = resultObj.get("monthly_limit").toString();
				monthlyAmount = resultObj.get("monthly_amount").toString();
				nowLimit = resultObj.get("now_limit").toString();
				bankFee = resultObj.get("bank_fee").toString();
			} catch (Exception e) {
				DebugLog.log("exception", "test : exception : " + e.getMessage());
			}
		} catch (Exception e) {
			result.code = "-1";
			result.message = e.getMessage();			
		}
	}
}
