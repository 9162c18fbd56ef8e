/*
 * Asks the server to convert an amount of the given symbol, with both values placed in the request
 * path, and stores the returned price and coin strings. The meta block sets result. If meta says
 * "200" but the result block lacks price or coin, the code becomes "-1" with the exception
 * message, so a caller checking for "200" never reads null fields as a success.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon.CouponCategory;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class CoinCalculation implements Serializable {

    public ApiResult result = new ApiResult();
    public ArrayList<CouponCategory> categories = new ArrayList<>();

    /**
     * Both stay null unless the result block parses.
     */
    public String price;
    public String coin;

    public CoinCalculation(String token, String symbol, String amount) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        // For symbol "BTC" and amount "1000", the path ends in "coin/calculation/BTC/1000". Both
        // values are concatenated unchanged.
        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "coin/calculation/" + symbol + "/" + amount, params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                price = json_result.getString("price");
                coin = json_result.getString("coin");
            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
                if (result.code.equals("200")) {
                    result.code = "-1";
                    result.message = e.getMessage();
                }
            }

        } catch (Exception e) {
            result.code = "-1";
            result.message = e.getMessage();
        }

    }

}
