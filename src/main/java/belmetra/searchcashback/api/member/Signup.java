/*
 * Registers a new member while the object is being built. Fifteen form fields, from account
 * details to the app and device description, are sent by POST with the token to ApiPaths.joinPath
 * under BASE_URL. The meta code and msg from the reply are then copied into status. Nothing else
 * in the reply is read.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.HttpClientHelper;

public class Signup implements Serializable
{
    public ApiResult status;
    
    public Signup(String token, String app_language, String app_package, String email, String pw, String nick, String pin, String phone,
			String id_key, String referee, String provision, String name, String app_version, String app_device_model, String app_device_serial, String app_device_name)
    {
    	this.status = new ApiResult();
    	
    	// Each argument becomes a pair keyed by its own parameter name, added in argument order,
    	// so renaming a key here changes what the server receives.
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("app_language", app_language));
    	params.add(new BasicNameValuePair("app_package", app_package));
    	params.add(new BasicNameValuePair("email", email));
    	params.add(new BasicNameValuePair("pw", pw));
    	params.add(new BasicNameValuePair("nick", nick));
    	params.add(new BasicNameValuePair("pin", pin));
    	params.add(new BasicNameValuePair("phone", phone));
    	params.add(new BasicNameValuePair("id_key", id_key));
    	params.add(new BasicNameValuePair("referee", referee));
    	params.add(new BasicNameValuePair("provision", provision));
    	params.add(new BasicNameValuePair("name", name));
    	params.add(new BasicNameValuePair("app_version", app_version));
    	params.add(new BasicNameValuePair("app_device_model", app_device_model));
    	params.add(new BasicNameValuePair("app_device_serial", app_device_serial));
    	params.add(new BasicNameValuePair("app_device_name", app_device_name));
		// Unlike the password-reset call, this goes out as POST. The raw reply text is parsed only
		// inside the try below.
		String responseText = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + ApiPaths.joinPath, params);
    	
		try 
		{
			// The reply must hold a meta object with code and msg keys. If parsing fails or a key
			// is missing, the catch overwrites status.
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.status.code = jsonMain.get("code").toString();
			this.status.message = jsonMain.get("msg").toString();
		}
		catch (Exception e)
		{
			// The code becomes -1 and the exception text becomes the message, replacing any code
			// already set on the line above.
			this.status.code = "-1";
			this.status.message = e.getMessage();
		}
    }
}
