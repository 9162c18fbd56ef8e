/*
 * Fetches one shop item over HTTP inside the constructor and copies its JSON fields into a
 * GoodsInfo, so the object is ready to read once built. The reply's meta block sets result's code
 * and message. A missing or malformed result block is only logged and leaves item partly or wholly
 * at its defaults, while an unreadable meta block sets code to "-1".
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon.GoodsInfo;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class ItemDetail implements Serializable {

    public ApiResult result = new ApiResult();

    public GoodsInfo item = new GoodsInfo();

    public ItemDetail(String token, String id, String item_id) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        // The item id goes into the URL path, so the parameter list stays empty.
        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "shop/item/" + item_id, params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                // Reached only after meta parsed, so a failure here keeps the server's code;
                // getString stops at the first missing key, leaving later fields unset.
                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                JSONObject item_json = json_result.getJSONObject("item");
                item.id = item_json.getString("id"); //상품 아이디
                item.name = item_json.getString("name"); //상품 명
                item.brandName = item_json.getString("brand_name"); //브랜드 명
                item.price = item_json.getString("price"); //가격
                item.memo = item_json.getString("memo"); //설명
                item.brandMemo = item_json.getString("brand_memo"); //브랜드 설명
                item.useCoin = item_json.getString("use_coin"); //사용 가능 코인

            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
            }

        } catch (Exception e) {
            result.code = "-1";
            result.message = e.getMessage();
        }

    }

}
