/*
 * Sends a type, value and key as a GET to member/certified/nice and keeps the result field as raw
 * text. status follows meta, or becomes "-1" when meta can't be read. A missing result is only
 * logged and leaves result null.
 */
package belmetra.searchcashback.api.member;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class NiceCertResponse
{
	public ApiResult status = new ApiResult();
	public String result;
	
	public NiceCertResponse(String token, String checkType, String value, String certifyKey)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("type", checkType));
		nameValuePairs.add(new BasicNameValuePair("value", value));
		nameValuePairs.add(new BasicNameValuePair("key", certifyKey));
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "member/certified/nice", nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
    			// result holds the toString of whatever JSON value sits under result, so an object
    			// or array arrives as its JSON text and callers must parse it themselves if they
    			// need its contents.
    			result = new JSONObject(response).get("result").toString();
    		}
    		catch(Exception e)
    		{
    			DebugLog.log("exception", "test : exception : " + e.getMessage());
    		}
      	}
       	catch(Exception e)
      	{
       		status.code = "-1";
       		status.message = e.getMessage();
      	}
	}
}
