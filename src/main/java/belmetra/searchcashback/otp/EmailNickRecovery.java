/*
 * Submits an OTP key while the object is being built. The key is posted with the token to
 * ApiPaths.otpUpdatePath under BASE_URL, and the meta code, state and msg from the reply are
 * copied into result. The request URL and raw reply are written to DebugLog before parsing.
 */
package belmetra.searchcashback.otp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class EmailNickRecovery implements Serializable
{
	public Result result;
	/**
	 * Each field defaults to an empty string, so a field the reply never filled reads as "", not
	 * null.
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
	
    public EmailNickRecovery(String token, String otpkey)
    {
    	this.result = new Result();
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
		// otpkey is the only form field sent. The caller's session is identified by the token.
		params.add(new BasicNameValuePair("otpkey", otpkey));
		
		DebugLog.log("ListEmailNickData", "test : ListEmailNickData : " + HttpClientHelper.BASE_URL+ApiPaths.otpUpdatePath);
		String responseText = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL+ApiPaths.otpUpdatePath, params);
		DebugLog.log("ListEmailNick", "test : ListEmailNick : " + responseText);
		
		try 
		{
			// If the meta object or any of its three keys is missing, the catch replaces code and
			// message. state keeps its value.
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.result.code = jsonMain.get("code").toString();
			this.result.state = jsonMain.get("state").toString();
			this.result.message = jsonMain.get("msg").toString();	
		}
		catch (Exception e)
		{
			// -1 marks a failure on this side, with the exception text kept as the message.
			this.result.code = "-1";
			this.result.message = e.getMessage();
		}
    }
}
