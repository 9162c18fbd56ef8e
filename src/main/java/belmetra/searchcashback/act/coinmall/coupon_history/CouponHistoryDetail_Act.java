/*
 * Shows one purchased coupon by fetching it with the id from the launching intent and filling the
 * bound layout with the reply. onCreate reads the "id" extra and starts DetailTask. The task shows
 * the loading indicator and builds the OrderDetail request on a background thread. Back on the
 * main thread, it either renders the order through showDetail or alerts with the code and message.
 * showDetail uses only the first coupon item, formats the amounts, loads the thumbnail with Glide
 * and draws the coupon code as a CODE_128 barcode, while buildCouponLabel adds a coloured status
 * suffix to the price text.
 */
package belmetra.searchcashback.act.coinmall.coupon_history;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ActivityHistoryDetailBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.shop.OrderDetail;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;

public class CouponHistoryDetail_Act extends BaseActivity {

    public String couponId;
    public BarcodeEncoder barcodeGenerator;

    public ActivityHistoryDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this,R.layout.activity_history_detail);

        Intent intent = getIntent();
        // The history list puts this extra when a row is tapped; if it is missing, couponId is
        // null and is still handed to the task unchanged.
        couponId = intent.getStringExtra("id");
        new DetailTask(couponId).execute();
    }

    /**
     * request is written in doInBackground and read only in onPostExecute, which AsyncTask runs
     * after it on the main thread.
     */
    private class DetailTask extends AsyncTask<Void, Void, Void> {

        private OrderDetail request = null;
        private String couponId;


        DetailTask(String couponId) {
            this.couponId = couponId;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(CouponHistoryDetail_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            request = new OrderDetail(ApplicationBase.sessionKey,couponId);

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Hiding the indicator before checking the result means it is dismissed on success, on
            // a non-200 code and on an exception alike.
            loadingIndicator.hide();

            // The try also covers showDetail, so an empty coupons list, a non-numeric amount or a
            // null field there ends in an alert with the exception message.
            try {
                // Only the exact string "200" counts as success; any other code is shown as "code
                // : message".
                if (request.result.code.equals("200")){

                    showDetail(request.order);

                } else {
                    DialogHelper.showAlert(CouponHistoryDetail_Act.this, request.result.code + " : " + request.result.message);
                }
            } catch (Exception e) {
                DialogHelper.showAlert(CouponHistoryDetail_Act.this, e.getMessage());
            }
        }
    }

    public void onBackEvent(View v) {
        onBackPressed();
    }

    public void onOkEvent(View v) {
        onBackPressed();
    }

    private void showDetail(CouponDetailData data) {

        // Only the first coupon is displayed; an empty list throws here, and the exception is
        // reported by the catch in onPostExecute.
        CouponDetailItem item = data.coupons.get(0);

        binding.goodsName.setText(item.goodsName);
        binding.brandName.setText(item.brandName);
        binding.dateText.setText(item.startDate + " | " + item.startTime);
        binding.priceText.setText(buildCouponLabel(CommonUtil.formatNumber(Double.valueOf(item.price)) + getLocalizedString(R.string.won) + " | " + item.unit,item.status));
        binding.codeText.setText(item.couponCode);
        binding.periodText.setText(item.startDate + " ~ " + item.endDate);
        binding.startDateText.setText(item.startDate);

        // Status "1" maps to the not_use string and "2" to use; any other value leaves this empty,
        // and the status row is hidden below.
        String status = "";
        if (item.status.equals("1")) { //사용가능
            status = getLocalizedString(R.string.not_use);
        } else if (item.status.equals("2")) { // 사용됨
            status = getLocalizedString(R.string.use);
        }

        binding.statusText.setText(status);
        if (status.equals("")) {
            binding.statusLayout.setVisibility(View.GONE);
        }

        binding.memoText.setText(item.memo);
        if (item.memo.equals("")) {
            binding.memoLayout.setVisibility(View.GONE);
        }

        binding.amountText.setText(CommonUtil.formatNumber(Double.valueOf(item.price)) + getLocalizedString(R.string.won));
        // Double.valueOf accepts text such as "1500" or "1500.0"; blank or non-numeric points or
        // money text throws NumberFormatException, after the earlier fields have already been set.
        binding.pointsText.setText(CommonUtil.formatNumber(Double.valueOf(data.points)) + " P");
        binding.unitText.setText(CommonUtil.formatNumber(Double.valueOf(data.money))+data.unit);

        Glide.with(this).load(item.imageUrl).apply(new RequestOptions().override(200,200).diskCacheStrategy(DiskCacheStrategy.ALL)).into(binding.thumbnail);

        barcodeGenerator = new BarcodeEncoder();

        binding.barcodeCodeText.setText(item.couponCode);
        String barCode = item.couponCode;

        // The bitmap is sized to the image view's pixel size at the moment showDetail runs.
        int width = binding.barcodeImage.getWidth();
        int height = binding.barcodeImage.getHeight();
        try {
            Bitmap bitmap = barcodeGenerator.encodeBitmap(barCode, BarcodeFormat.CODE_128,width,height);
            binding.barcodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the appended suffix is coloured. With a 12-character amount and status "2", the label
     * is the amount plus "(" + use + ")", and characters 12 to the end turn c_blue. Status "1"
     * gives the not_use suffix in red. Any other status adds nothing, so the span runs from 12 to
     * 12 and colours no text.
     */
    public SpannableStringBuilder buildCouponLabel(String amount, String status){

        int limitColor = R.color.red;
        String limitText = "";

        if(status.equals("1")){ //사용가능
            limitText = "(" + getLocalizedString(R.string.not_use) + ")";
        } else if(status.equals("2")){ // 사용됨
            limitText = "(" + getLocalizedString(R.string.use) + ")";
            limitColor = R.color.c_blue;
        }


        String label = amount+limitText;

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(label);
        strBuilder.setSpan(new ForegroundColorSpan(getColorRes(limitColor)), amount.length(),label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strBuilder;
    }
}
