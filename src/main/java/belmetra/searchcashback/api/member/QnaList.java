/*
 * Fetches one page of Q&A board entries with a GET to board/qna, sending last_id as the paging
 * cursor. The constructor reads the meta block into status, then the result array into QnaItem
 * objects.
 */
package belmetra.searchcashback.api.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.main.qna.QnaItem;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class QnaList implements Serializable
{
    public ApiResult status;
    public ArrayList<QnaItem> qnaList;
    
    public QnaList(String token, String last_id)
    {
    	// Set before the request so both fields are non-null even when parsing fails.
    	this.status = new ApiResult();
    	this.qnaList = new ArrayList<QnaItem>();
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("last_id", last_id));
		String responseText = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL+"board/qna", params);
		try 
		{
			// A malformed response or a missing meta, code or msg key lands in the outer catch:
			// qnaList stays empty and status.code becomes "-1".
			JSONObject jsonMain = new JSONObject(new JSONObject(responseText).get("meta").toString());
			this.status.code = jsonMain.get("code").toString();
			this.status.message = jsonMain.get("msg").toString();
			// the list is only read once the meta block parsed
			try
			{
				JSONArray jsonArray   = new JSONArray(new JSONObject(responseText).get("result").toString());
				for(int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					QnaItem qnaItem = new QnaItem();
					qnaItem.qaId = jsonObject.get("id").toString();
					qnaItem.title = jsonObject.get("subject").toString();
					qnaItem.question = jsonObject.get("content").toString();
					qnaItem.date = jsonObject.get("date").toString();
					// A missing answer becomes "" via optString; a missing id, subject, content or
					// date throws instead, keeping earlier items and the server's status.
					qnaItem.answer = jsonObject.optString("answer");				
					this.qnaList.add(qnaItem);
				}
			}
			catch (Exception ex)
			{
				DebugLog.log("exception", "test : exception : " + ex.getMessage());
			}
		}
		catch (Exception e)
		{
			this.status.code = "-1";
			this.status.message = e.getMessage();
		}
    }
}
