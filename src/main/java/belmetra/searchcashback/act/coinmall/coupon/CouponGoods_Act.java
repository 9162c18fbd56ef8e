/*
 * Shows one coupon item's details and lets the user pick a wallet coin and a quantity before
 * moving on to payment. onCreate reads the brand, goods and image extras and starts
 * GoodsRequestTask. That task builds an ItemDetail off the main thread and, when the code is
 * "200", passes the item to bindGoods; any other code or any exception shows an exit alert. The
 * coin defaults to the selectSymbol extra, or to "SSC", and can be changed through a dialog of
 * available wallets. onSellEvent passes the item id, names, count, price and both coin symbols to
 * Coupon_Payment_Act.
 */
package belmetra.searchcashback.act.coinmall.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.GoodsBaseBinding;

import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.shop.ItemDetail;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ItemData;

public class CouponGoods_Act extends BaseActivity{

    /**
     * Quantity to buy. It starts at 1 in onCreate, and onMinusEvent keeps it at 1 or more.
     */
    private int purchaseCount;

    /**
     * Raw price string from the loaded item. bindGoods sets it, and it goes unformatted to the
     * payment screen; it is null until the request succeeds.
     */
    String price;

    private GoodsBaseBinding binding;
    /**
     * Wallet whose symbol is sent as the payment coin. It stays null if no wallet matches the
     * selected symbol.
     */
    private ItemData selectedCoin;

    private String brandId;
    private String goodsId;
    private  String imageUrl;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static CouponGoods_Act instance;
    /**
     * Wallet symbol the item itself requires, taken from GoodsInfo.useCoin. It is empty until
     * bindGoods runs.
     */
    private String useWalletSymbol = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_goods);

        brandId = getIntent().getStringExtra("brand_id");
        goodsId = getIntent().getStringExtra("goods_id");
        imageUrl = getIntent().getStringExtra("image");

        instance = this;

        purchaseCount = 1;

        // The request runs asynchronously, so the coin line below appears before the item details
        // arrive.
        new GoodsRequestTask(brandId, goodsId).execute();

        showSelectedCoin();
    }

    /**
     * Finds the wallet whose symbol equals the selectSymbol extra, or "SSC" when the extra is
     * absent, and shows its name and balance. The loop stops at the first match; if nothing
     * matches, the two views are not touched.
     */
    private void showSelectedCoin() {
        String selectSymbol = getIntent().getStringExtra("selectSymbol");

        if(selectSymbol == null) {
            selectSymbol = "SSC";
        }

        for(int i = 0; i < ApplicationBase.wallets.size(); i++) {
            if(ApplicationBase.wallets.get(i).symbol.equals(selectSymbol)) {
                selectedCoin = ApplicationBase.wallets.get(i);
                binding.typeText.setText(formatPriceWithUnit( selectedCoin.symbol, selectedCoin.koreanName));
                binding.coinText.setText( buildPriceText(selectedCoin.balance.toString(), selectedCoin.symbol));
                break;
            }
        }
    }

    @Override
    public SpannableStringBuilder formatPriceWithUnit(String symbol, String name) {
        // Builds "symbol(name)" and shrinks only the parenthesised name to 12sp. For example,
        // symbol "SSC" and name "A" give "SSC(A)", with the span over indices 3 to 6.
        String priceText = symbol + "(" + name + ")";

        SpannableStringBuilder ssb = new SpannableStringBuilder(priceText);

        ssb.setSpan( new AbsoluteSizeSpan(12, true),
                symbol.length(), priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Formats a balance as "number symbol", with the symbol in red. When the formatted number
     * splits into exactly two parts on ".", the fraction gets 12sp normal weight. If formatNumber
     * returned "12.5" for symbol "SSC", the text is "12.5 SSC": red covers indices 4 to 8, and the
     * fraction spans cover 3 to 5, which is the digit 5 plus the following space.
     */
    public SpannableStringBuilder buildPriceText(String price, String symbol) {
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
     * Fills the detail views. The image comes from the image extra rather than from goodsInfo, and
     * it loads at 300x300 with full disk caching.
     */
    private void bindGoods(GoodsInfo goodsInfo) {
        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions().override(300, 300)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.goodsImage);

        binding.brandNameText.setText(goodsInfo.brandName);
        binding.goodsNameText.setText(goodsInfo.name);

        price = goodsInfo.price;
        
        // Double.valueOf throws on a non-numeric price. Because bindGoods runs inside
        // onPostExecute's try block, that exception ends in the exit alert.
        binding.goodsPriceText.setText(CommonUtil.formatNumber(Double.valueOf(goodsInfo.price)) + getLocalizedString(R.string.won));

        binding.brandMemoText.setText(goodsInfo.brandMemo);
        binding.goodsMemoText.setText(goodsInfo.memo);

        // 구매에 사용할 지갑 심볼
        useWalletSymbol = goodsInfo.useCoin;
    }

    public void onCoinClickEvent(View view) {
        showCoinDialog();
    }

    /**
     * Lists only wallets flagged available. availableCoins and the adapter are filled in the same
     * order, so the clicked index "which" picks the matching wallet in both.
     */
    private void showCoinDialog() {
        AlertDialog.Builder ab =new AlertDialog.Builder(this);

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog);
        final ArrayList<ItemData> availableCoins = new ArrayList<>();

        for(int i = 0; i < ApplicationBase.wallets.size(); i++) {
            if(ApplicationBase.wallets.get(i).available) {
                availableCoins.add(ApplicationBase.wallets.get(i));
                adapter.add( ApplicationBase.wallets.get(i).symbol + "(" + ApplicationBase.wallets.get(i).koreanName + ")");
            }
        }

        ab.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCoin = availableCoins.get(which);
                String message = adapter.getItem(which);
                binding.typeText.setText(message);
                binding.coinText.setText(buildPriceText(selectedCoin.balance.toString(), selectedCoin.symbol));
            }

        }).show();
    }

    public void onMinusEvent(View view) {
        // Decrements and then clamps, so the count never drops below 1.
        purchaseCount--;
        if(purchaseCount < 1) {
            purchaseCount = 1;
        }
        binding.countText.setText("" + purchaseCount);
    }

    public void onPlusEvent(View view) {
        purchaseCount++;
        binding.countText.setText("" + purchaseCount);
    }


    /**
     * Starts the payment screen with the current selections. The count is sent as a string. The
     * brand and goods names are read from the bound text views, so they carry whatever those views
     * show at that moment.
     */
    public void onSellEvent(View view) {
        Intent intent = new Intent(this, Coupon_Payment_Act.class);

        intent.putExtra("goods_id", goodsId);
        intent.putExtra("brand_name", binding.brandNameText.getText());
        intent.putExtra("goods_name", binding.goodsNameText.getText());
        intent.putExtra("goods_count", "" + purchaseCount);
        intent.putExtra("price", price);
        intent.putExtra("symbol", selectedCoin.symbol);
        intent.putExtra("useWalletSymbol", useWalletSymbol);

        startActivity(intent);
    }
    /**
     * Fetches item details for one brand id and goods id. The loading indicator is shown before
     * the work and dismissed after it, whatever the outcome.
     */
    private class GoodsRequestTask extends AsyncTask<Void, Void, Void> {
        private String brandId, goodsId;

        private ItemDetail response = null;

        GoodsRequestTask(String brandId, String goodsId) {
            this.brandId = brandId;
            this.goodsId = goodsId;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(CouponGoods_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The ItemDetail constructor runs on the background thread. Its result and item fields
            // are read back only in onPostExecute, on the main thread.
            response = new ItemDetail(ApplicationBase.sessionKey, brandId, goodsId);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            // A missing result field, or an exception thrown while binding, falls into the catch.
            // The exception message is then shown through the same exit alert used for a non-200
            // code.
            try {
                if (response.result.code.equals("200")) {
                    bindGoods(response.item);

                } else {
                    DialogHelper.showAlertWithExit(CouponGoods_Act.this, response.result.code + " : " + response.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(CouponGoods_Act.this, e.getMessage(), true);
            }
        }
    }
}
