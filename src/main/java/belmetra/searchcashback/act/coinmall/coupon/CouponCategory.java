/*
 * Holds one coupon category and the subcategories listed under it.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import java.util.ArrayList;

public class CouponCategory
{
	public String categoryId;
	public String categoryName;

	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<CouponSubCategory> subCategories = new ArrayList();
}
