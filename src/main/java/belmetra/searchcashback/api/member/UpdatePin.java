/*
 * Updates the signed-in member's PIN while the object is being built. A single pin field is posted
 * with the token to mem/update_pin.php. The URL and the raw reply are logged through DebugLog, and
 * the meta code, state and msg go into result.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class UpdatePin implements Serializable
{
    public Result result;
    /**
     * Starts every field as an empty string. After a failure, state stays "" while code and
     * message are replaced.
     */
    public class Result implements Serializable
    {
    	public String state;
    	public String code;
    	public String message;
    	public Result()
    	{
    		this.state = "";
    		this.code = "";
    		this.message = "";
    	}
    }
	
    public UpdatePin(String token, String pin)
    {
    	this.result = new Result();
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pin", pin));
		
		DebugLog.log("UpdatePin", "test : UpdatePin : " + HttpClientHelper.BASE_URL+"mem/update_pin.php");
		String responseText = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL+"mem/update_pin.php", params);
		DebugLog.log("UpdatePin", "test : UpdatePin : " + responseText);
		
		try 
		{
			// Any parse error or missing meta, code, state or msg key sends control to the catch
			// below.
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.result.code = jsonMain.get("code").toString();
			this.result.state = jsonMain.get("state").toString();
			this.result.message = jsonMain.get("msg").toString();	
		}
		catch (Exception e)
		{
			// -1 flags a failure on this side. message takes the exception text, which may be
			// null.
			this.result.code = "-1";
			this.result.message = e.getMessage();
		}
    }
}
