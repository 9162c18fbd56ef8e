/*
 * Fetches the coupon shop's category tree with the caller's token and builds one CouponCategory
 * per entry of result.category, each holding a CouponSubCategory for every entry of its brand
 * array. Parsing is nested in three tries. A bad meta block sets code "-1", and a bad category
 * array turns a "200" code into "-1". A bad brand array is only logged, so that category is still
 * added.
 */
package belmetra.searchcashback.shop;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.coinmall.coupon.CouponCategory;
import belmetra.searchcashback.act.coinmall.coupon.CouponSubCategory;
import belmetra.searchcashback.model.ApiResult;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.HttpClientHelper;

public class CategoryList implements Serializable {

    public ApiResult result = new ApiResult();
    public ArrayList<CouponCategory> categories = new ArrayList<>();

    public CategoryList(String token) {

        ArrayList<NameValuePair> params = new ArrayList<>();

        String response = HttpClientHelper.getRequest(token, HttpClientHelper.BASE_URL + "shop/category", params);

        try {

            // Get Meta Info
            JSONObject meta = new JSONObject(new JSONObject(response).get("meta").toString());
            result.code = meta.get("code").toString();
            result.message = meta.get("msg").toString();

            try {
                JSONObject sub_obj = new JSONObject(new JSONObject(response).get("result").toString());
                // The categories sit under a "category" key inside the result object, not directly
                // in result.
                JSONArray category_array = sub_obj.getJSONArray("category");
                for (int i = 0; i < category_array.length(); i++) {

                    CouponCategory coupon_category = new CouponCategory();

                    // 카테고리 아이디 대입
                    coupon_category.categoryId = category_array.getJSONObject(i).getString("id");
                    // 카테고리 이름 대입
                    coupon_category.categoryName = category_array.getJSONObject(i).getString("name");

                    // 서브 브랜드 리스트 추가
                    try {
                        // A category without a usable brand array keeps the brands read before the
                        // failure, possibly none, and is still added below.
                        JSONArray brand_array = category_array.getJSONObject(i).getJSONArray("brand");
                        for (int j = 0; j < brand_array.length(); j++) {
                            CouponSubCategory sub_category = new CouponSubCategory();
                            sub_category.id = brand_array.getJSONObject(j).getString("id");
                            sub_category.name = brand_array.getJSONObject(j).getString("name");
                            // The image value is appended as is after IMAGE_URL and "shop/brand/",
                            // with no http-to-https rewrite.
                            sub_category.imageUrl = HttpClientHelper.IMAGE_URL + "shop/brand/" +
                                    brand_array.getJSONObject(j).getString("image");

                            coupon_category.subCategories.add(sub_category);
                        }
                    } catch (Exception e) {
                        DebugLog.log("exception", "test : exception : " + e.getMessage());
                    }

                    categories.add(coupon_category);
                }

            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
                // Only a success code is overwritten. With meta code "200" and no category array,
                // the caller sees "-1" and the exception message. A non-200 server code is kept
                // with its own message.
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
