/*
 * Runs the coupon screen's two network loads as AsyncTasks and hands the results back to the
 * owning Coupon_Act. Each task shows the activity's loading indicator first, then builds a
 * CategoryList or ItemList from the session key on a background thread. On the UI thread it hides
 * the indicator and either passes the list to the activity or shows an alert that exits. Results
 * sit in task fields between doInBackground and onPostExecute.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.os.AsyncTask;

import belmetra.searchcashback.shop.CategoryList;
import belmetra.searchcashback.shop.ItemList;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class CouponDataLoader
{
	CouponDataLoader(Coupon_Act activity)
	{
		this.activity = activity;
	}

	public void loadCategories()
	{
		// A new task is made per call because an AsyncTask instance can be executed only once.
		CategoryLoadTask loader = new CategoryLoadTask();
		loader.execute();
	}

	//쿠폰 리스트 조회를 위한 메서드
	public void loadCoupons(String cid,String brandId,String lastId)
	{
		// The three ids go unchanged into ItemList; each call starts its own task, so two quick
		// calls run two requests.
		CouponLoadTask loader = new CouponLoadTask(cid,brandId,lastId);
		loader.execute();
	}

	public Coupon_Act activity;

	// 카테고리를 로딩하는 Task
	private class CategoryLoadTask extends AsyncTask<Void, Void, Void>
	{
		private CategoryList categoryResult = null;


		@Override
		protected void onPreExecute()
		{
			activity.loadingIndicator.show(activity);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			return fetchCategories(params);
		}


		protected Void fetchCategories(Void... voids)
		{
			categoryResult = new CategoryList(ApplicationBase.sessionKey);
			return null;
		}

		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// The indicator is hidden before the result is checked, so it also disappears on
			// failure.
			activity.loadingIndicator.hide();
			try
			{
				// Code "200" is the only success branch; a NullPointerException from a missing
				// result or code lands in the catch and is shown with the same exit alert.
				if (categoryResult.result.code.equals("200"))
				{
					activity.showCategories(categoryResult.categories);
				}
				else
				{
					// The alert text joins the code and the server message with " : ".
					DialogHelper.showAlertWithExit(activity, categoryResult.result.code + " : " + categoryResult.result.message, true);
				}
			}
			catch (Exception e)
			{
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
			}
		}
	}

	// 카테고리에 맞는 상품리스트를 로딩하는 Task
	private class CouponLoadTask extends AsyncTask<Void, Void, Void>
	{
		private String categoryId;
		private String brandId;
		private String lastId;
		private ItemList couponResult = null;

		CouponLoadTask(String cid,String brandId,String lastId)
		{
			super();
			categoryId = cid;
			this.brandId = brandId;
			this.lastId = lastId;
		}

		@Override
		protected void onPreExecute()
		{
			activity.loadingIndicator.show(activity);
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			return fetchCoupons(params);
		}



		protected Void fetchCoupons(Void... voids)
		{
			couponResult = new ItemList(ApplicationBase.sessionKey,categoryId,brandId,lastId);
			return null;
		}

		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// As with categories, the indicator is hidden before the result is checked, and any
			// non-"200" code or exception ends in an alert that exits.
			activity.loadingIndicator.hide();

			try
			{
				if (couponResult.result.code.equals("200"))
				{
					activity.onGoodsReceived(couponResult.items);
				}
				else
				{
					DialogHelper.showAlertWithExit(activity, couponResult.result.code + " : " + couponResult.result.message, true);
				}
			}
			catch (Exception e)
			{
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
			}
		}
	}
}
