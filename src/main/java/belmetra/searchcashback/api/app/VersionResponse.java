/*
 * Asks the server for version data of the package named by pkg, sent as app_package in a GET, and
 * copies meta into status and the result object's version and compulsion into version. If meta
 * can't be read, the code becomes "-1". A failure while reading the result is only logged, leaving
 * version's fields at "" or at whatever was set before the failure, so an empty version string can
 * mean the result was missing.
 */
package belmetra.searchcashback.api.app;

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

public class VersionResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public VersionInfo version = new VersionInfo();
	
	/**
	 * Holds both values as the strings that toString gives for the JSON fields, whatever their
	 * JSON type.
	 */
	public class VersionInfo implements Serializable
	{
		public String version = "";
		public String compulsion = "";
	}
	
	public VersionResponse(String token, String pkg)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("app_package", pkg));
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + ApiPaths.versionPath, nameValuePairs);
		
       	try
		{
    		JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
         	try
          	{
    			JSONObject result = new JSONObject(new JSONObject(response).get("result").toString());
                version.version = result.get("version").toString();
                version.compulsion = result.get("compulsion").toString();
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
