package belmetra.searchcashback.act.coinmall.coupon;

import java.io.Serializable;

/** A shop item: list entry (ItemList) and detail (ItemDetail). */
public class GoodsInfo implements Serializable {
    public String id = "";
    public String name = "";
    public String price = "";
    public String image = "";
    public String brandName = "";
    public String memo = "";
    public String brandMemo = "";
    public String useCoin = "";
}
