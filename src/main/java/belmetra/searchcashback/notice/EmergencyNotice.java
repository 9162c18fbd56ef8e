/*
 * Fetches the emergency notice with the caller's token in one blocking GET inside the constructor,
 * then parses the reply's meta block into result and result.content into content. When the helper
 * returns the string "error", the code becomes "404" with a fixed Korean message telling the user
 * the server cannot be reached. A meta block that cannot be parsed becomes code "-1" with the
 * exception message. A missing content is only logged and leaves content empty.
 */
package belmetra.searchcashback.notice;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class EmergencyNotice implements Serializable {

    public ApiResult result = new ApiResult();
    public String content = "";

    public EmergencyNotice(String token) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "board/notice/emergency", params);

        try {
            // A null response throws here and is caught below as code "-1".
            if (response.equals("error")) {
                result.code = "404";
                result.message = "서버와 연결할 수 없습니다. 관리자에 문의 해 주세요.";
            } else {
                // Get Meta Info
                JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
                result.code = meta.get("code").toString();
                result.message = meta.get("msg").toString();

                try {
                    JSONObject resultJson = new JSONObject(new JSONObject(response).get("result").toString());

                    content = resultJson.get("content").toString();

                } catch (Exception e) {
                    DebugLog.log("exception", "test : exception : " + e.getMessage());
                }
            }

        } catch (Exception e) {
            result.code = "-1";
            result.message = e.getMessage();
        }

    }

}
