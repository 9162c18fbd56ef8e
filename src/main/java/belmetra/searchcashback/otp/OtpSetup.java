/*
 * Fetches OTP setup details while the object is being built. An empty parameter list is posted
 * with the token to ApiPaths.otpListPath, and the reply's meta code, state and msg go into status.
 * Then otpqr and otpcode are read from the reply's result object into otp. Nested try blocks keep
 * the two steps apart: a bad result section leaves otp empty without changing status.
 */
package belmetra.searchcashback.otp;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class OtpSetup implements Serializable
{
    public Result status;
    public OtpData otp;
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
    /**
     * Both fields default to empty strings. They stay "" whenever the result section cannot be
     * read.
     */
    public class OtpData implements Serializable
    {
    	public String qr_url;
    	public String code;
    	public OtpData()
    	{
    		this.qr_url = "";
    		this.code = "";
    	}
    }
    
    public OtpSetup(String token)
    {
    	this.status = new Result();
    	this.otp = new OtpData();
    	
    	// The list stays empty, so the request carries nothing but the token.
    	ArrayList<NameValuePair> nameval = new ArrayList<NameValuePair>();
		
		DebugLog.log("ListEmailNickData", "test : ListEmailNickData : " + HttpClientHelper.BASE_URL+ApiPaths.otpListPath + nameval.toString());
		String responseText = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL+ApiPaths.otpListPath, nameval);
		DebugLog.log("ListEmailNick", "test : ListEmailNick : " + responseText);
		
		try 
		{
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.status.code = jsonMain.get("code").toString();
			this.status.state = jsonMain.get("state").toString();
			this.status.message = jsonMain.get("msg").toString();
			// This inner try runs only after meta parsed. A missing result, otpqr or otpcode key
			// is logged, and status keeps the server's values.
			try
			{
				JSONObject jsonObject = new JSONObject(new JSONObject(responseText).get("result").toString());

				this.otp.qr_url = jsonObject.get("otpqr").toString();
				this.otp.code = jsonObject.get("otpcode").toString();
			}
			catch(Exception ex)
			{
				// The error is only logged. otp may hold qr_url already set with code still empty,
				// since the two keys are read in that order.
				DebugLog.log("exception", "test : exception : " + ex.getMessage());
			}
		}
		catch (Exception e)
		{
			// Reached only when meta cannot be read, so the result section is never parsed and otp
			// keeps its empty defaults.
			this.status.code = "-1";
			this.status.message = e.getMessage();
		}
    }
}
