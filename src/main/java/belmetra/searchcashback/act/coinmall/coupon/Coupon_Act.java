/*
 * Browses coupon goods by category and brand, and opens a chosen item's detail screen.
 * CouponDataLoader fetches categories and pages of goods. showCategories builds the top tabs and
 * selects the first one; that builds the brand row and selects its first brand, which requests the
 * first page. Pages arrive through onGoodsReceived and are appended to goods, which is shown in a
 * two-column grid. Scrolling to the bottom requests the next page, keyed by the last item's id,
 * until an empty page sets noMoreGoods. A wallet dialog changes selectedSymbol, which is passed to
 * the detail screen.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ScrollRecyclerBaseBinding;
import com.gun0912.tedpermission.util.ObjectUtils;

import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.OnWalletSelectListener;
import belmetra.searchcashback.act.b.RadioButtonDialog;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.ItemData;

public class Coupon_Act extends BaseActivity implements OnWalletSelectListener {
    private ScrollRecyclerBaseBinding binding;
    /**
     * Loader that performs the category and coupon requests for this screen.
     */
    private CouponDataLoader presenter;

    private ArrayList<CouponCategory> categories;
    /**
     * Tab views kept in the same order as categories, so one index addresses both lists.
     */
    public ArrayList<CategoryTabView> categoryViews;
    /**
     * Goods shown in the grid. The adapter holds this same list reference, and appendGoods may
     * replace the reference outright.
     */
    public ArrayList<GoodsInfo> goods;

    private GoodsAdapter goodsAdapter;
    /**
     * Wallet symbol shown in the header and passed to the detail screen. It stays "SSC" until the
     * user picks another wallet.
     */
    public String selectedSymbol;
    /**
     * Current selection. brandId and categoryId key the next-page requests. The grid uses
     * brandName to label every item and brandId to open an item's detail.
     */
    public String brandId, categoryId, brandName;
    private RadioButtonDialog coinView;

    /**
     * Set when a page comes back empty. It blocks scroll-triggered loads until selectBrand clears
     * it.
     */
    public boolean noMoreGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_main2);

        goods = new ArrayList<>();
        categoryViews = new ArrayList<>();
        selectedSymbol = "SSC";
        brandId = "";
        brandName = "";
        noMoreGoods = false;

        presenter = new CouponDataLoader(this);

        categories = new ArrayList<>();

        presenter.loadCategories();

        // Shows the "SSC" wallet's name and balance in the header. The loop doesn't break, so if
        // several wallets share the symbol, the last one is displayed.
        for(int i = 0; i < ApplicationBase.wallets.size(); i++) {
            String symbol = ApplicationBase.wallets.get(i).symbol;

            if(symbol.equals(selectedSymbol)) {
                String name = ApplicationBase.wallets.get(i).koreanName;
                String price = ApplicationBase.wallets.get(i).balance.toString();

                binding.actionText.setText(name);
                binding.titleText.setText(formatPriceWithUnit(price, symbol));
            }
        }


        // onCoinClickEvent depends on the coinView created here.
        setupCoinView();

        setupGoodsList();
    }

    public void onCoinClickEvent(View view) {
        // populate receives all wallets and the current symbol; the user's choice comes back
        // through onWalletSelected.
        coinView.populate(ApplicationBase.wallets, selectedSymbol);
    }

    public void setupCoinView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The dialog is added as a full-screen overlay view on top of the content, not shown as a
        // separate window.
        coinView = new RadioButtonDialog(this, this);
        addContentView(coinView, lp);
    }


    @Override
    public void onWalletSelected(ItemData data) {
        selectedSymbol = data.symbol;

        binding.actionText.setText(data.koreanName);

        binding.titleText.setText(formatPriceWithUnit( data.balance.toString(), data.symbol));
    }

    @Override
    public SpannableStringBuilder formatPriceWithUnit(String price, String symbol) {
        String _price = CommonUtil.formatNumber(Double.valueOf(price));

        String priceText = _price + " " + symbol;
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);

        String[] prices = _price.split("\\.");

        ssb.setSpan( new ForegroundColorSpan(getColorRes(R.color.red)),
                _price.length(), symbol.length() + _price.length()+1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // smaller, normal-weight decimal part
        if(prices.length==2) {
            int start = prices[0].length()+1;
            int end = start + prices[1].length()+1;

            ssb.setSpan( new AbsoluteSizeSpan(12, true),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.setSpan( new StyleSpan(Typeface.NORMAL),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }


    public void onBackEvent(View view) {
        onBackPressed();
    }



    /**
     * When goods is empty, the incoming list itself becomes goods, so later appends and clears act
     * on that object. Otherwise the items are copied onto the end. Either way the adapter is
     * pointed at goods and fully refreshed.
     */
    public void appendGoods(ArrayList<GoodsInfo> goodsInfo) {
        if(goods.size() == 0) {
            goods.clear();
            goods = goodsInfo;
        } else {
            for(int i = 0; i < goodsInfo.size(); i++) {
                goods.add(goodsInfo.get(i));
            }
        }

        // An empty page marks the end of this brand's goods. A non-empty page leaves the flag as
        // it is.
        if(goodsInfo.size() == 0) {
            noMoreGoods = true;
        }

        goodsAdapter.setGoods(goods);
        goodsAdapter.notifyDataSetChanged();
    }

    private void setupGoodsList() {

        // Two columns; onBindViewHolder relies on even positions being the left column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new GoodsAdapter(this, goods);
        binding.recyclerView.setAdapter(goodsAdapter);

        setupScrollListener();
    }

    public void setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // load the next page once scrolled to the bottom
                if(scrollY == (v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight())) {
                    if (!isChangingConfigurations() && !noMoreGoods) {
                        // Skipped during configuration changes and after an empty page.
                        presenter.loadCoupons(categoryId, brandId, lastGoodsId());
                    }
                }
            }
        });
    }

    /**
     * Adds one tab per category to topLayout, each bound to its own id and index, then selects the
     * first tab. With no categories, nothing is selected and no goods are requested.
     */
    public void showCategories(ArrayList<CouponCategory> categories) {

        this.categories = categories;

        for(int i = 0; i < categories.size(); i++) {
            CategoryTabView tabView = new CategoryTabView(this, categories.get(i).categoryName);
            categoryViews.add(tabView);

            final String categoryId = categories.get(i).categoryId;
            final int index = i;

            tabView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing first makes lastGoodsId return "0". The first brand of the
                            // newly chosen category then starts from the first page instead of
                            // appending to the old list.
                            goods.clear();
                            selectCategory(categoryId, index);
                        }
                    }
            );

            binding.topLayout.addView(tabView);
        }

        if(categories.size() != 0) {
            selectCategory(categories.get(0).categoryId, 0);
        }
    }

    /**
     * Unhighlights every tab, highlights the one at index, and rebuilds the brand row for that
     * category. index must be valid for both categoryViews and categories.
     */
    private void selectCategory(String categoryId, int index) {
        for(int i = 0; i < categoryViews.size(); i++) {
            categoryViews.get(i).setHighlighted(false);
        }

        categoryViews.get(index).setHighlighted(true);

        showBrands(categories.get(index));
    }

    /**
     * Replaces bottomLayout's brand views with one view per sub-category and selects the first. A
     * category with no sub-categories leaves brandId and categoryId unchanged and requests
     * nothing.
     */
    public void showBrands(CouponCategory category) {
        final ArrayList<CouponSubCategory> subCategories = category.subCategories;
        binding.bottomLayout.removeAllViews();

        for(int i = 0; i < subCategories.size(); i++) {

            SubCategoryView subCategoryView = new SubCategoryView(this, subCategories.get(i).imageUrl, subCategories.get(i).name);

            final String categoryId = category.categoryId;
            final String subCategoryId = subCategories.get(i).id;
            final String subCategoryName = subCategories.get(i).name;

            subCategoryView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goods.clear();
                            selectBrand(categoryId, subCategoryId, subCategoryName);
                        }
                    }
            );

            binding.bottomLayout.addView(subCategoryView);
        }

        if(subCategories.size() != 0) {
            selectBrand(category.categoryId, subCategories.get(0).id, subCategories.get(0).name);
        }
    }


    /**
     * Resets the end-of-list flag and records the selection before requesting. The click handlers
     * clear goods beforehand, so the request starts at cursor "0".
     */
    public void selectBrand(String categoryId, final String brandId, String brandName) {
        noMoreGoods = false;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.brandName = brandName;

        presenter.loadCoupons(categoryId, brandId, lastGoodsId());
    }

    private String lastGoodsId() {
        // Paging cursor: "0" for an empty list, otherwise the id of the last loaded item.
        return goods.size() == 0 ? "0" : goods.get(goods.size() - 1).id;
    }

    public void onGoodsReceived(ArrayList<GoodsInfo> goodsInfo) {

        appendGoods(goodsInfo);

    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        TextView brandNameView, goodsNameView, priceView;

        LinearLayout mainBodyLayout;
        LinearLayout bodyLayout;

        public GoodsHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            goodsNameView = itemView.findViewById(R.id.tv_goods_name);
            brandNameView = itemView.findViewById(R.id.tv_brand_name);
            priceView = itemView.findViewById(R.id.tv_goods_price);
            bodyLayout = itemView.findViewById(R.id.ll_goods_body);
            mainBodyLayout = itemView.findViewById(R.id.ll_goods_main_body);
        }
    }

    /**
     * Adapter over the activity's goods list. setGoods swaps the reference without notifying the
     * view, so appendGoods follows it with notifyDataSetChanged.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<Coupon_Act.GoodsHolder> {

        ArrayList<GoodsInfo> goods;

        public GoodsAdapter(Context mContext, ArrayList<GoodsInfo> goods) {
            this.goods = goods;
        }

        public void setGoods(ArrayList<GoodsInfo> goods) {
            this.goods = goods;
        }

        @Override
        public GoodsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // The item is inflated with a null parent, so its layout params are set explicitly to
            // full width and wrapped height.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods, null);

            RecyclerView.LayoutParams lpTool = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(lpTool);

            return new GoodsHolder(v);
        }

        @Override
        public void onBindViewHolder(GoodsHolder holder, int i) {

            // Items that ObjectUtils reports as empty are left unbound.
            if (!ObjectUtils.isEmpty(goods.get(i))) {
                final GoodsInfo goodsInfo = goods.get(i);

                // Even positions are the left column of the two-span grid and get a 1 pixel right
                // margin. Odd positions reset it to 0 because holders are reused across columns.
                if(i%2==0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mainBodyLayout.getLayoutParams();

                    lp.rightMargin = 1;

                    holder.mainBodyLayout.setLayoutParams(lp);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mainBodyLayout.getLayoutParams();
                    lp.rightMargin = 0;
                    holder.mainBodyLayout.setLayoutParams(lp);
                }

                Glide.with(Coupon_Act.this)
                        .load(goodsInfo.image)
                        .apply(new RequestOptions().override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.imageView);
                holder.goodsNameView.setText(goodsInfo.name);

                // The brand name comes from the activity's current selection, not from the item.
                holder.brandNameView.setText(brandName);
                // Double.valueOf throws if the price is not numeric.
                holder.priceView.setText(CommonUtil.formatNumber(Double.valueOf(goodsInfo.price)) + "원");

                holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // brandId and selectedSymbol are read at click time, so a wallet change
                        // made after binding still reaches the detail screen.
                        openGoodsDetail(brandId, goodsInfo.id,goodsInfo.name,selectedSymbol,goodsInfo.image);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }

    /**
     * The extra keys brand_id, goods_id, selectSymbol and image are the ones CouponGoods_Act reads
     * in onCreate and showSelectedCoin.
     */
    public void openGoodsDetail(String brandId, String goodsId, String goodsName, String selectSymbol, String imageUrl) {
        Intent intent = new Intent(this, CouponGoods_Act.class);

        intent.putExtra("brand_id", brandId);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goodsName", goodsName);
        intent.putExtra("selectSymbol", selectSymbol);
        intent.putExtra("image", imageUrl);

        startActivity(intent);
    }
}
