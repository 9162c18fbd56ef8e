/*
 * Posts a password as the "value" field to the password-check endpoint with the session token, all
 * within the constructor, then reads meta.code and meta.msg into response and the result field
 * into value.
 */
package belmetra.searchcashback.network.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.HttpClientHelper;

public class ValueSubmitRequest implements Serializable {
	public ApiResult response = new ApiResult();
	public String value;

	public ValueSubmitRequest(String token, String password) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("value", password));

		String ret = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + ApiPaths.passwordCheckPath, params);

		try {
			JSONObject js = new JSONObject(new JSONObject(ret).get("meta").toString());
			response.code = js.get("code").toString();
			response.message = js.get("msg").toString();

			value = new JSONObject(ret).get("result").toString();
		} catch (Exception ex) {
			response.code = "-1";
			response.message = ex.getMessage();
		}
	}

}
