/*
 * Asks the server to send an invitation SMS to one phone number through a POST to
 * member/invite/sms; only the meta block's code and msg are kept, in result.
 */
package belmetra.searchcashback.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.HttpClientHelper;

public class InviteSmsResponse implements Serializable {
	public ApiResult result = new ApiResult();

	public InviteSmsResponse(String accessToken, String phone) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone", phone));

		String response = HttpClientHelper.postRequest(accessToken, HttpClientHelper.BASE_URL + "member/invite/sms", nameValuePairs);

		try {
			JSONObject metaObj = new JSONObject(new JSONObject(response).get("meta").toString());
			result.code = metaObj.get("code").toString();
			result.message = metaObj.get("msg").toString();
		} catch (Exception e) {
			result.code = "-1";
			result.message = e.getMessage();
		}
	}
}
