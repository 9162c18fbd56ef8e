/*
 * POSTs a phone value to the phone path and collects the entries of the response's phone array as
 * strings in phones. status follows meta, or becomes "-1" with the exception message if meta can't
 * be read.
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

public class PhoneListResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public ArrayList<String> phones = new ArrayList<String>();
	
	public PhoneListResponse(String token, String phone)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("phone", phone));
		
		String response = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + ApiPaths.phonePath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
    			JSONArray array = new JSONArray(new JSONObject(response).get("phone").toString());
    			for(int i = 0; i < array.length(); i++)
    			{
    				// toString turns each element into text whatever its JSON type, so numbers and
    				// strings both land here. If the phone key is missing or is not an array, the
    				// catch below logs it, phones stays empty and the server's status is kept.
    				phones.add(array.get(i).toString());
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
