/*
 * A sub-category tile that inflates item_sub_category into itself, sets the name and loads the
 * image from the given URL with Glide. The image is requested at 100 by 100 and cached on disk in
 * both original and resized form (DiskCacheStrategy.ALL), so later loads can skip the network.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmetra.searchcashback.R;

public class SubCategoryView extends FrameLayout
{
	private TextView categoryName;
	private ImageView categoryImage;

	public SubCategoryView(Context context,String url,String name)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_sub_category, this, true);

		categoryName 	= findViewById(R.id.tv_category_name);
		categoryImage 	= findViewById(R.id.iv_category_image);

		categoryName.setText(name);

		Glide.with(context)
				.load(url)
				.apply(new RequestOptions().override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL))
				.into(categoryImage);
	}
}
