/*
 * A tab cell for one category. It inflates item_category into itself and shows the category text.
 * It switches between a red label with a visible underline image and a dark gray label with the
 * line hidden. Each tab starts unhighlighted, and callers change it with setHighlighted.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;

public class CategoryTabView extends FrameLayout
{
	private TextView categoryText;
	private ImageView categoryLine;
	/**
	 * Kept only to reach BaseActivity.getColorRes, so the context passed in must be a BaseActivity
	 * or setHighlighted throws ClassCastException.
	 */
	private Context context;

	public CategoryTabView(Context context,String category)
	{
		super(context);
		this.context = context;

		LayoutInflater.from(context).inflate(R.layout.item_category, this, true);

		categoryText = findViewById(R.id.tv_category);
		categoryLine = findViewById(R.id.iv_category_line);

		categoryText.setText(category);
		setHighlighted(false);
	}

	public void setHighlighted(boolean bHighlighted)
	{
		if(bHighlighted)
		{
			categoryText.setTextColor(((BaseActivity)context).getColorRes(R.color.red));
			categoryLine.setVisibility(View.VISIBLE);
		}
		else
		{
			categoryText.setTextColor(((BaseActivity)context).getColorRes(R.color.dark_gray));
			// INVISIBLE rather than GONE keeps the line's space, so the tab's height does not
			// change when the highlight toggles.
			categoryLine.setVisibility(View.INVISIBLE);
		}
	}
}
