/*
 * Requests the check list for a language and a package with a GET to the provision path, filling
 * status from meta and checks with one CheckItem per element of the result array. If meta can't be
 * read, the code becomes "-1" with the exception text. A missing field in any element ends the
 * loop and is only logged, so checks holds the items read before that element and status still
 * carries the server's code.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class CheckListResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public ArrayList<CheckItem> checks = new ArrayList<CheckItem>();
	
	/**
	 * All five fields are kept as the toString text of the JSON values, so ok and required hold
	 * whatever text the server sent rather than booleans, and callers must compare them as
	 * strings.
	 */
	public class CheckItem implements Serializable
	{
		public String id = "";
		public String title = "";
		public String ok = "";
		public String required = "";
		public String url = "";
	}
	
	public CheckListResponse(String token, String lang, String pkg)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("app_language", lang));
		nameValuePairs.add(new BasicNameValuePair("app_package", pkg));
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + ApiPaths.provisionPath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
    			JSONArray array = new JSONArray(new JSONObject(response).get("result").toString());
    			for(int i = 0; i < array.length(); i++)
    			{
    				CheckItem checkItem = new CheckItem();
                  	JSONObject jsobj = array.getJSONObject(i);
                  	checkItem.id = jsobj.get("id").toString();
                  	checkItem.title = jsobj.get("title").toString();
                  	checkItem.ok = jsobj.get("ok").toString();
                  	checkItem.required = jsobj.get("required").toString();
                  	checkItem.url = jsobj.get("url").toString();
                  	// An item is added only after all five fields were read, so a half-filled item
                  	// never enters the list.
                  	checks.add(checkItem);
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
