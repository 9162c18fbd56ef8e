/*
 * Stores a PIN by PUTting it as value to member/information/pin. The only output is status, which
 * holds meta's code and message, or "-1" with the exception message when the response has no
 * readable meta. Checking a PIN goes through the separate GET in TextResultResponse.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.HttpClientHelper;

public class PinResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public PinResponse(String token, String pin)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("value", pin));

		String response = HttpClientHelper.putRequest(token, HttpClientHelper.BASE_URL + "member/information/pin", nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      	}
       	catch(Exception e)
      	{
       		status.code = "-1";
       		status.message = e.getMessage();
      	}
	}
}
