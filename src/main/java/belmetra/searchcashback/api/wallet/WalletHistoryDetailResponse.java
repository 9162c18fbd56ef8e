/*
 * Fetches the detail lines of one history entry with a GET to member/history, optionally narrowed
 * by symbol, and turns each element of the result array into a DetailLine holding its title and
 * content. status follows meta or becomes "-1". An element missing title or content ends the loop
 * and is only logged, so details holds the lines read before it.
 */
package belmetra.searchcashback.api.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.wallet.history.DetailLine;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class WalletHistoryDetailResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public ArrayList<DetailLine> details = new ArrayList<DetailLine>();
	
	public WalletHistoryDetailResponse(String token, String symbol, String id)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		String temp = "";
		// The path is built as /symbol/id, or just /id for an empty symbol: symbol "ABC" with id
		// "12" gives member/history/ABC/12, and symbol "" gives member/history/12. A null symbol
		// throws here, before the try, so the exception leaves the constructor.
		if(symbol.equals(""))
		{
			temp = "";
		}
		else
		{
			temp = "/" + symbol;
		}
		temp += "/" + id;
		
		String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "member/history" + temp, nameValuePairs);
		
       	try
      	{
            JSONObject temp2 = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp2.get("code").toString();
			status.message = temp2.get("msg").toString();
      		try         			
    		{
    			JSONArray array = new JSONArray(new JSONObject(response).get("result").toString());
    			for(int i = 0; i < array.length(); i++)
    			{
    				DetailLine d = new DetailLine();
    				d.title = array.getJSONObject(i).getString("title");
    				d.value = array.getJSONObject(i).getString("content");
    				details.add(d);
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
