/*
 * Opens a session with the same POST to the login path that LoginResponse makes, but without email
 * and password. It sends package, version, device serial, push key, device name, model and
 * language. status follows meta or becomes "-1". A missing session object is only logged and
 * leaves sessionKey null, so a usable key needs both a success code and a non-null sessionKey.
 */
package belmetra.searchcashback.api.member;

import android.os.Build;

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

public class SessionResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public String sessionKey;
	
	public SessionResponse(String token, String pkg, String version, String serial, String push, String lang)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("app_package", pkg));
		nameValuePairs.add(new BasicNameValuePair("app_version", version));
		nameValuePairs.add(new BasicNameValuePair("app_device_serial", serial));
		nameValuePairs.add(new BasicNameValuePair("app_push_key", push));
		
		// Each Build read sits in its own try, so if one fails its value stays "" while both
		// parameters are still sent.
		String name = "";
		try{
			name = Build.DEVICE;
		}catch(Exception e){}
		String model = "";
		try{
			model = Build.MODEL;
		}catch(Exception e){}
		nameValuePairs.add(new BasicNameValuePair("app_device_name", name));
		nameValuePairs.add(new BasicNameValuePair("app_device_model", model));
		nameValuePairs.add(new BasicNameValuePair("app_language", lang));
				
		String response = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + ApiPaths.loginPath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      		try         			
    		{
    			// The key is read from session.sessionkey, the same place LoginResponse reads it,
    			// so both classes depend on that response shape.
    			JSONObject result = new JSONObject(new JSONObject(response).get("session").toString());
    			sessionKey = result.get("sessionkey").toString();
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
