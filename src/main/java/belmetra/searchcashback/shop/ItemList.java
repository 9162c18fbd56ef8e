/*
 * Loads shop items for a category and brand, sending last_id as a query parameter, and maps each
 * element of result.item to a GoodsInfo whose image is turned into a full URL. The meta block sets
 * result, and a reply that cannot be parsed becomes code "-1". A bad item array is only logged,
 * leaving the items read so far.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon.GoodsInfo;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class ItemList implements Serializable {

    public ApiResult result = new ApiResult();

    public ArrayList<GoodsInfo> items = new ArrayList<>();

    public ItemList(String token, String id, String brand_id, String last_id) {

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("last_id", last_id));

        // id and brand_id become path segments, so id "3" and brand_id "12" give
        // "shop/category/3/12".
        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "shop/category/" + id + "/" + brand_id, params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                JSONObject json_result = new JSONObject(new JSONObject(response).get("result").toString());
                JSONArray item_array = new JSONArray(json_result.get("item").toString());

                for (int i = 0; i < item_array.length(); i++) {
                    GoodsInfo single_item = new GoodsInfo();
                    single_item.id = item_array.getJSONObject(i).getString("id");
                    single_item.name = item_array.getJSONObject(i).getString("name");
                    single_item.price = item_array.getJSONObject(i).getString("price");
                    single_item.image = HttpClientHelper.IMAGE_URL + "shop/item/" +
                            toHttps(item_array.getJSONObject(i).getString("image"));

                    items.add(single_item);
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
