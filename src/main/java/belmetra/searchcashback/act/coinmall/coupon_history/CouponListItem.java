package belmetra.searchcashback.act.coinmall.coupon_history;

import java.io.Serializable;

public class CouponListItem implements Serializable {
    public String id = "";
    public String status = "";
    public String brandName = "";
    public String itemName = "";
    public String image = "";
    public String price = "";
    public String orderDate = "";
    public String orderTime = "";
    public String valid = "";
    public String unit = "";
}
