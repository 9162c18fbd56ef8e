/*
 * Posts a coin purchase of a shop item inside the constructor and reads the order date and
 * remaining balance from the JSON reply. Status comes from the reply's meta block into result; if
 * that block cannot be read, code becomes "-1" with the exception text as message.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class Payment implements Serializable {

    public ApiResult result = new ApiResult();

    public String orderDate;
    public String balance;

    public Payment(String token, String item_id, String channel, String symbol, String coin_price, String coin, String point, String name) {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("item", item_id));
        params.add(new BasicNameValuePair("symbol", symbol));
        params.add(new BasicNameValuePair("coin_price", coin_price));
        params.add(new BasicNameValuePair("coin", coin));
        params.add(new BasicNameValuePair("point", point));
        // The name argument is sent under the key "id", while item_id goes under "item".
        params.add(new BasicNameValuePair("id", name));

        String response = HttpClientHelper.postRequest(token, HttpClientHelper.BASE_URL + "shop/payment", params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            // Runs only after meta parsed, so a missing result block keeps the server's code and
            // leaves orderDate and balance null.
            try {
                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                orderDate = json_result.getString("order_date");
                balance = json_result.getString("balance");
            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
            }

        } catch (Exception e) {
            // Covers a reply with no readable meta, such as non-JSON text; "-1" is a failure code
            // set on the client side.
            result.code = "-1";
            result.message = e.getMessage();
        }

    }

}
