/*
 * Plain holder for a detail reply: amount and points strings plus the coupon items the detail
 * screen shows.
 */
package belmetra.searchcashback.act.coinmall.coupon_history;

import java.util.ArrayList;

public class CouponDetailData {

    public String price;
    public String unit;
    public String money;
    public String points;

    public ArrayList<CouponDetailItem> coupons = new ArrayList<>();
}
