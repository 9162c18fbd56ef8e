/*
 * Sends a password-reset request as an HTTP PUT to member/forget/password while the object is
 * being built. The email, pw and id_key fields go with the token, and the reply's meta code and
 * msg are stored in status.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.HttpClientHelper;

public class ForgetPassword implements Serializable
{
    public ApiResult status;
    
    public ForgetPassword(String token, String email, String pw, String id_key)
    {
    	this.status = new ApiResult();
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("email", email));
    	params.add(new BasicNameValuePair("pw", pw));
    	params.add(new BasicNameValuePair("id_key", id_key));
		String responseText = HttpClientHelper.putRequest(token, HttpClientHelper.BASE_URL + "member/forget/password", params);
		
		try 
		{
			// The meta value is turned back into text and parsed as its own object. Unparsable
			// text or a missing meta, code or msg key falls through to the catch.
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.status.code = jsonMain.get("code").toString();
			this.status.message = jsonMain.get("msg").toString();
		}
		catch (Exception e)
		{
			// -1 marks a failure on this side. The exception text, which may be null, replaces any
			// code or message already copied.
			this.status.code = "-1";
			this.status.message = e.getMessage();
		}
    }
}
