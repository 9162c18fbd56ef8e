/*
 * Loads the notice board list with the caller's token in one GET inside the constructor and turns
 * the reply into an ApiResult plus a list of Notice entries. The meta block sets result, and each
 * element of the result array becomes one Notice, in array order. A reply that cannot be parsed at
 * all, including the "error" string, ends as code "-1" with the exception message. A bad result
 * array is only logged.
 */
package belmetra.searchcashback.notice;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class NoticeList implements Serializable {

    public ApiResult result = new ApiResult();
    public ArrayList<Notice> notices = new ArrayList<>();

    public NoticeList(String token) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "board/notice", params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                JSONArray noticeArray = new JSONArray(new JSONObject(response).get("result").toString());

                // A failing element stops the loop, but notices already added stay, so the list
                // can be partial while result keeps the server's code.
                for (int i = 0; i < noticeArray.length(); i++) {
                    Notice notice = new Notice();
                    notice.subject = noticeArray.getJSONObject(i).get("subject").toString();
                    notice.content = noticeArray.getJSONObject(i).get("content").toString();
                    notice.category = noticeArray.getJSONObject(i).get("category").toString();
                    notice.date = noticeArray.getJSONObject(i).get("date").toString();

                    notices.add(notice);
                }

            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
            }

        } catch (Exception e) {
            result.code = "-1";
            result.message = e.getMessage();
        }

    }

    /**
     * Holds one notice's text fields, each empty until it is filled from the reply.
     */
    public class Notice implements Serializable {
        public String category = "";
        public String subject = "";
        public String content = "";
        public String date = "";
    }

}
