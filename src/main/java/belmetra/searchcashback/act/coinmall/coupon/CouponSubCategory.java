/*
 * Holds one coupon subcategory's id, name and image URL.
 */
package belmetra.searchcashback.act.coinmall.coupon;

public class CouponSubCategory
{
	public String id;
	public String name;
	public String imageUrl;
}
