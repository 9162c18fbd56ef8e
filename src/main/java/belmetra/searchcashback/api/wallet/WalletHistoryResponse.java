/*
 * Lists wallet history between start and end, sent as the sdate and edate query parameters in a
 * GET to member/history, optionally followed by /symbol. Each result element becomes a
 * HistoryEntry with its seven fields copied as strings. status follows meta, or becomes "-1" when
 * meta can't be read.
 */
package belmetra.searchcashback.api.wallet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.wallet.history.HistoryEntry;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class WalletHistoryResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public ArrayList<HistoryEntry> entries = new ArrayList<HistoryEntry>();
	
	public WalletHistoryResponse(String token, String symbol, String start, String end)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("sdate", start));
		nameValuePairs.add(new BasicNameValuePair("edate", end));
		
		String temp = "";
		// An empty symbol selects member/history itself, and "ABC" selects member/history/ABC. A
		// null symbol throws here, outside the try, so the constructor fails instead of setting
		// status.
		if(symbol.equals(""))
		{
			temp = "";
		}
		else
		{
			temp = "/" + symbol;
		}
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
    				HistoryEntry entry = new HistoryEntry();
    				entry.id = array.getJSONObject(i).getString("id");
    				entry.type = array.getJSONObject(i).getString("type");
    				entry.symbol = array.getJSONObject(i).getString("symbol");
    				entry.amount = array.getJSONObject(i).getString("amount");
    				entry.title = array.getJSONObject(i).getString("title");
    				entry.date = array.getJSONObject(i).getString("date");
    				entry.time = array.getJSONObject(i).getString("time");
    				// An entry is appended only after all seven fields were read. An element
    				// lacking one stops the loop through the catch below, leaving entries with the
    				// earlier elements and status with the server's code.
    				entries.add(entry);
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
