/*
 * Changes the signed-in member's password while the object is being built. The old and new
 * passwords are posted with the token to mem/update_password.php. The URL and the raw reply are
 * logged through DebugLog, and code, state and msg from the reply's meta object fill result.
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

public class UpdatePassword implements Serializable
{
	public Result result;
	/**
	 * Every field starts as an empty string, so callers see "" rather than null for any value the
	 * reply did not set.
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
	
    public UpdatePassword(String token, String old_pw, String new_pw)
    {
    	this.result = new Result();
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("oldpw", old_pw));
		params.add(new BasicNameValuePair("newpw", new_pw));
		
		DebugLog.log("UpdatePassword", "test : UpdatePassword : " + HttpClientHelper.BASE_URL+"mem/update_password.php");
		String responseText = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL+"mem/update_password.php", params);
		DebugLog.log("UpdatePassword", "test : UpdatePassword : " + responseText);
		
		try 
		{
			// Keys are read in the order code, state, msg. If state is missing, code has already
			// been set but the catch then overwrites it with -1.
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.result.code = jsonMain.get("code").toString();
			this.result.state = jsonMain.get("state").toString();
			this.result.message = jsonMain.get("msg").toString();	
		}
		catch (Exception e)
		{
			// state is not touched here, so it keeps an empty string on failure.
			this.result.code = "-1";
			this.result.message = e.getMessage();
		}
    }
}
