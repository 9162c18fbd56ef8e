/*
 * Loads the user's shop orders for a date range, sending sdate, edate and last_id as query
 * parameters, and maps each element of result.order to a CouponListItem. The meta block sets
 * result, and a reply that cannot be parsed at all becomes code "-1" with the exception message. A
 * bad order array is only logged, so orders may hold just the entries read before the failure.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon_history.CouponListItem;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class OrderList implements Serializable {

    public ApiResult result = new ApiResult();

    public ArrayList<CouponListItem> orders = new ArrayList<>();

    public OrderList(String token, String date_s, String date_e, String last_id) {

        // Nothing here checks the dates or last_id. They are sent exactly as passed in.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sdate", date_s));
        params.add(new BasicNameValuePair("edate", date_e));
        params.add(new BasicNameValuePair("last_id", last_id));

        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "shop/order", params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                JSONArray order_json_arry = new JSONArray(json_result.get("order").toString());

                for (int i = 0; i < order_json_arry.length(); i++) {
                    CouponListItem order_item = new CouponListItem();
                    order_item.id = order_json_arry.getJSONObject(i).getString("id");
                    order_item.status = order_json_arry.getJSONObject(i).getString("status");
                    order_item.brandName = order_json_arry.getJSONObject(i).getString("brand_name");
                    order_item.itemName = order_json_arry.getJSONObject(i).getString("item_name");
                    // The image goes through toHttps and then gets the IMAGE_URL and "shop/item/"
                    // prefix.
                    order_item.image = HttpClientHelper.IMAGE_URL + "shop/item/" +
                            toHttps(order_json_arry.getJSONObject(i).getString("image"));
                    // Price and the following date, time and valid values also pass through
                    // toHttps. A value like "1000" has no "//", splits into one part and comes
                    // back unchanged.
                    order_item.price = toHttps(order_json_arry.getJSONObject(i).getString("price"));
                    order_item.orderDate = toHttps(order_json_arry.getJSONObject(i).getString("order_date"));
                    order_item.orderTime = toHttps(order_json_arry.getJSONObject(i).getString("order_time"));
                    order_item.valid = toHttps(order_json_arry.getJSONObject(i).getString("valid"));

                    orders.add(order_item);
                }

            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
            }

        } catch (Exception e) {
            result.code = "-1";
            result.message = e.getMessage();
        }

    }
    public String toHttps(String url) {

        String[] isHttp = url.split("//");
        if (isHttp[0].equals("http:")) { //http이면 https로 변환
            url = "https://" + isHttp[1];
        }

        return url;
    }
}
