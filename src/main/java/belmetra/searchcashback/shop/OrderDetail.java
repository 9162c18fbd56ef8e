/*
 * Fetches one shop order by id and fills a CouponDetailData with the order's totals and one
 * CouponDetailItem per cart entry. The reply's result holds an "order" object for the totals and a
 * "cart" array for the coupons. A bad meta block leaves order null and sets code "-1". A failure
 * after that is only logged, so order exists but may be partly filled while result keeps the
 * server's code.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon_history.CouponDetailData;
import belmetra.searchcashback.act.coinmall.coupon_history.CouponDetailItem;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class OrderDetail implements Serializable {

    public ApiResult result = new ApiResult();

    public CouponDetailData order;

    public OrderDetail(String token, String order_id) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "shop/order/" + order_id, params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                // The order is created before any parsing, so callers can get a non-null order
                // even when the result block is missing or broken.
                order = new CouponDetailData();

                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                JSONObject order_object = json_result.getJSONObject("order");
                // The server keys coin_symbol, coin and point map to unit, money and points, not
                // to fields of the same names.
                order.price = order_object.getString("price");
                order.unit = order_object.getString("coin_symbol");
                order.money = order_object.getString("coin");
                order.points = order_object.getString("point");

                JSONArray cart_json_arry = new JSONArray(json_result.get("cart").toString());

                // Cart entries are appended in array order. One bad entry ends the loop and keeps
                // the entries before it.
                for(int i=0;i<cart_json_arry.length();i++){
                    CouponDetailItem cart_item = new CouponDetailItem();
                    cart_item.status = cart_json_arry.getJSONObject(i).getString("status");
                    cart_item.brandName = cart_json_arry.getJSONObject(i).getString("brand_name");
                    cart_item.goodsName = cart_json_arry.getJSONObject(i).getString("item_name");
                    cart_item.couponCode = cart_json_arry.getJSONObject(i).getString("pin");
                    cart_item.count = cart_json_arry.getJSONObject(i).getString("count");
                    // The image passes through toHttps first and then gets the IMAGE_URL and
                    // "shop/item/" prefix.
                    cart_item.imageUrl = HttpClientHelper.IMAGE_URL + "shop/item/" +
                            toHttps(cart_json_arry.getJSONObject(i).getString("image"));
                    cart_item.price = cart_json_arry.getJSONObject(i).getString("price");
                    // cart_date and cart_time become startDate and startTime, and valid_date
                    // becomes endDate.
                    cart_item.startDate = cart_json_arry.getJSONObject(i).getString("cart_date");
                    cart_item.startTime = cart_json_arry.getJSONObject(i).getString("cart_time");
                    cart_item.valid = cart_json_arry.getJSONObject(i).getString("valid");
                    cart_item.endDate = cart_json_arry.getJSONObject(i).getString("valid_date");
                    cart_item.useDate = cart_json_arry.getJSONObject(i).getString("use_date");

                    order.coupons.add(cart_item);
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
