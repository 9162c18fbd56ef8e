/*
 * Changes the member's nickname by sending it as value in a PUT to member/information/nick and
 * keeps only the outcome in status. That is meta's code and message, or "-1" with the exception
 * message when the response has no readable meta. Nothing else in the response is read.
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

public class NickResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public NickResponse(String token, String nick)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("value", nick));

		String response = HttpClientHelper.putRequest(token, HttpClientHelper.BASE_URL + "member/information/nick", nameValuePairs);
		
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
