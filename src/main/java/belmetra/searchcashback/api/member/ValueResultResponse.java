/*
 * Sends a value in a GET to a URL built from BASE_URL, then ApiPaths.duplicationPath, then
 * getPath, joined with no separator, so getPath must bring its own slash if one is needed. The
 * result field is copied into result as text. status follows meta, or becomes "-1" with the
 * exception message when meta can't be read. A missing result is only logged.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class ValueResultResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	/**
	 * Starts as "1", so if the response has no result field the value stays "1" and callers can't
	 * tell it apart from a server answer of "1".
	 */
	public String result = "1";
	
	public ValueResultResponse(String token, String getPath, String value)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("value", value));
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + ApiPaths.duplicationPath + getPath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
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
