package belmetra.searchcashback.act.coinmall.coupon_history;

import java.io.Serializable;

public class CouponDetailItem implements Serializable {
    public String status = "";
    public String brandName = "";
    public String goodsName = "";
    public String couponCode = "";
    public String count = "";
    public String imageUrl = "";
    public String price = "";
    public String startDate = "";
    public String startTime = "";
    public String valid = "";
    public String endDate = "";
    public String useDate = "";
    public String unit = "";
    public String memo = "";
}
