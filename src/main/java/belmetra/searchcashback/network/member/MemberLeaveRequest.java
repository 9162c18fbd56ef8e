/*
 * Sends the leave request from inside the constructor: an empty parameter list is posted with the
 * token to the member/leave endpoint, and the code and msg from the reply's meta object are copied
 * into response.
 */
package belmetra.searchcashback.network.member;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.HttpClientHelper;

public class MemberLeaveRequest implements Serializable {
	public ApiResult response = new ApiResult();

	public MemberLeaveRequest(String token) {

		ArrayList<NameValuePair> params = new ArrayList<>();


		String ret = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + "member/leave", params);

		try {
			JSONObject js = new JSONObject(new JSONObject(ret).get("meta").toString());
			response.code = js.get("code").toString();
			response.message = js.get("msg").toString();

		} catch (Exception ex) {
			// Any failure while parsing the reply is reported as code -1 with the exception
			// message.
			response.code = "-1";
			response.message = ex.getMessage();
		}
	}

}
