/*
 * Loads the member profile with a GET and copies the result's member object into member field by
 * field, then the coinmall entry of appmenu into the static ApplicationBase.coinMallMenu, which
 * the rest of the app shares. status comes from meta, and a parse failure there sets "-1". A
 * failure while reading the payload also turns a "200" status into "-1", so success is reported
 * only when every field, including the coin mall values, was read.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.ApiPaths;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;
import belmetra.searchcashback.util.ItemData;

public class MemberInfoResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public MemberInfo member = new MemberInfo();
	public ArrayList<ItemData> menus = new ArrayList<ItemData>();
	
	public class MemberInfo implements Serializable
	{
		public String email = "";
		public String nick = "";
		public String referralCode = "";
		public String adult = "";
		public String phone = "";
		public String name = "";
		public String rating = "";
		public String referee = "";
		public String refereeCount = "";
	}
	
	public MemberInfoResponse(String token)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + ApiPaths.memberInfoPath, nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
            try
          	{
            	JSONObject result = new JSONObject(new JSONObject(response).get("result").toString());
            	JSONObject m = result.getJSONObject("member");
            	member.email = m.get("email").toString();
            	member.nick = m.get("nick").toString();
            	member.phone = m.get("phone").toString();
            	// The server's mycode becomes referralCode and is_adult becomes adult. Fields are
            	// read in this order, and a missing key stops the rest, leaving the later fields
            	// at "".
            	member.referralCode = m.get("mycode").toString();
            	member.name = m.get("name").toString();

            	member.rating = m.get("rating").toString();
            	member.adult = m.get("is_adult").toString();
            	member.referee = m.get("referee").toString();
            	member.refereeCount = m.get("myrefereecount").toString();
                
                JSONObject menu = new JSONObject(result.get("appmenu").toString());
                JSONObject mall = new JSONObject(menu.get("coinmall").toString());
                
                // This writes shared static state, so the change is seen across the app whenever
                // this point is reached, even if the caller discards this response.
                ApplicationBase.coinMallMenu.coupon = mall.getString("coupon");		
                ApplicationBase.coinMallMenu.searchTime = mall.getString("searchtime");		
            }
            catch(Exception e)
              	{
    			DebugLog.log("exception", "test : exception : " + e.getMessage());
    			// A non-200 code and its message from the server are kept as they are. Only a 200
    			// with an unreadable payload becomes "-1" with the exception message.
    			if (status.code.equals("200"))
    			{
    				status.code = "-1";
    				status.message = e.getMessage();
    			}
              	}
      	}
       	catch(Exception e)
      	{
        	status.code = "-1";
        	status.message = e.getMessage();
      	}
	}
}
