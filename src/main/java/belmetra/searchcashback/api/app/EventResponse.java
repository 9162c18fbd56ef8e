/*
 * Fetches the event list with a GET that carries the caller's token and no query parameters, then
 * fills status from the response's meta object and events from its event array, all inside the
 * constructor. If meta can't be read, the status code becomes "-1" with the exception message. A
 * failure while reading the array is only logged, so status keeps the server's code and events
 * keeps any entries added before the failure.
 */
package belmetra.searchcashback.api.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.main.main.TextPair;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class EventResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public ArrayList<TextPair> events = new ArrayList<TextPair>();
	
	public EventResponse(String token)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + ApiPaths.eventPath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
    			JSONArray array = new JSONArray(new JSONObject(response).get("event").toString());
    			for(int index = 0; index < array.length(); index++)
    			{
    				TextPair tp = new TextPair();
    				tp.value = array.getJSONObject(index).getString("id");
    				// Each event is stored with its url in key and its id in value, so readers of
    				// events must take them in that order.
    				tp.key = array.getJSONObject(index).getString("url");
    				events.add(tp);
    			}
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
