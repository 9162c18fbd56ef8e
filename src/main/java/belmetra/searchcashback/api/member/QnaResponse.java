/*
 * Posts a question with subject and content to board/qna and records only the outcome. status gets
 * meta's code and message, or "-1" plus the exception message if the response can't be parsed or
 * lacks meta. No other part of the response is kept, so a caller learns of success only through
 * status.code.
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

public class QnaResponse implements Serializable
{
	public ApiResult status = new ApiResult();
	public QnaResponse(String token, String subject, String content)
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("subject", subject));
		nameValuePairs.add(new BasicNameValuePair("content", content));

		String response = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + "board/qna", nameValuePairs);
		
       	try
      	{
            JSONObject temp = new JSONObject(new JSONObject(response).get("meta").toString());
			status.code = temp.get("code").toString();
			status.message = temp.get("msg").toString();
      	}
       	catch(Exception e)
      	{
       		status.code = "-1";
       		status.message = e.getMessage();
      	}
	}
}
