/*
 * Lists the user's coupon orders and opens one in the detail screen when its row is tapped.
 * onCreate runs ListTask with an empty last id and empty dates. onSettingEvent opens a settings
 * screen with request code 1, and onActivityResult reruns ListTask with the start and end dates it
 * returns. Each successful load goes through showList, which replaces the items field and rebuilds
 * the RecyclerView's layout manager, adapter and scroll listener around the new list. Row labels
 * use buildCouponLabel, which colours a status suffix the same way as the detail screen.
 */
package belmetra.searchcashback.act.coinmall.coupon_history;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.SelectTypeBaseBinding;
import com.gun0912.tedpermission.util.ObjectUtils;

import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.wallet.history.CoinHistorySetting_Act;
import belmetra.searchcashback.shop.OrderList;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.EndlessRecyclerListener;

public class CouponHistory_Act extends BaseActivity {

    SelectTypeBaseBinding binding;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    public CouponAdapter adapter;
    /**
     * Starts empty and is replaced by showList on each successful load rather than appended to;
     * the adapter built next holds this same list.
     */
    public ArrayList<CouponListItem> items = new ArrayList<>();
    /**
     * A new listener is created by createScrollListener on every setupList call.
     */
    public EndlessRecyclerListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this,R.layout.activity_coupon_history_main);

        // For the first load, the empty last id and empty start and end dates go to OrderList as
        // they are.
        new ListTask("","","").execute();
    }

    public void onBackEvent(View v) {
        onBackPressed();
    }

    /**
     * Called only from showList after items holds the new list, so each load builds a fresh layout
     * manager and adapter around that list.
     */
    private void setupList() {
        recyclerView = binding.recyclerView;
        // Row changes don't alter the RecyclerView's own size, so layout passes can skip
        // re-measuring it.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponAdapter(this, items);
        recyclerView.setAdapter(adapter);
        scrollListener = null;
        createScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void createScrollListener() {
        scrollListener = new EndlessRecyclerListener() {
            @Override
            public void onLoadMore(int current_page) {
                Log.w("", "");
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled settings screen leaves the current list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 1 is the one onSettingEvent uses. The "type" extra becomes the selection
        // label, and the list is reloaded from an empty last id for the returned date range.
        if (requestCode == 1) {
            String startDate = data.getStringExtra("sdate");
            String endDate = data.getStringExtra("edate");
            String type = data.getStringExtra("type");
            binding.selectTypeText.setText(type);
            new ListTask("",startDate,endDate).execute();
        }
    }


    /**
     * lastId and the date range go into the OrderList request built on the background thread;
     * onPostExecute then either shows the orders or alerts. Both callers pass an empty lastId.
     */
    private class ListTask extends AsyncTask<Void, Void, Void> {

        private OrderList request = null;
        private String lastId;
        private String startDate;
        private String endDate;


        ListTask(String lastId,String startDate,String endDate) {
            this.lastId = lastId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(CouponHistory_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            request = new OrderList(ApplicationBase.sessionKey,startDate,endDate,lastId);


            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // Hiding the indicator first means it is dismissed on every outcome, including an
            // exception while building the list.
            loadingIndicator.hide();

            // The catch also covers showList and setupList, and only the exact code "200" counts
            // as success.
            try {
                if (request.result.code.equals("200")){
                    showList(request.orders);
                } else {
                    DialogHelper.showAlert(CouponHistory_Act.this, request.result.code + " : " + request.result.message);
                }
            } catch (Exception e) {
                DialogHelper.showAlert(CouponHistory_Act.this, e.getMessage());
            }
        }
    }

    public void onSettingEvent(View v) {
        Intent intent = new Intent(this, CoinHistorySetting_Act.class);
        // The settings screen receives "goods" under "getType", and its result comes back to
        // onActivityResult under request code 1.
        intent.putExtra("getType","goods");
        startActivityForResult(intent, 1);
    }


    public class CouponAdapter extends RecyclerView.Adapter<ItemHolder> {

        /**
         * Holds the list given at construction; showList builds a new adapter instead of changing
         * this field.
         */
        ArrayList<CouponListItem> items;

        public CouponAdapter(Context con, ArrayList<CouponListItem> items) {
            this.items = items;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = null;
            // Inflating with a null parent drops the XML root's layout params, so full-width,
            // wrap-height params are set on the next line.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_history, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ItemHolder holder = new ItemHolder(v);
            return holder;
        }


        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Object obj = items.get(position);

            // Rows whose entry ObjectUtils reports as empty are not bound.
            if (ObjectUtils.isEmpty(obj)) {
            } else {
                CouponListItem item = items.get(position);

                Glide.with(CouponHistory_Act.this).load(item.image).apply(new RequestOptions().override(200,200).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.thumbnail);
                holder.brandName.setText(item.brandName);
                holder.goodsName.setText(item.itemName);
                holder.dateText.setText(item.orderDate + " " + item.orderTime);

                // The label is the formatted price, the literal currency text, " | " and the unit,
                // with the status suffix from buildCouponLabel.
                holder.moneyText.setText(buildCouponLabel(CommonUtil.formatNumber(Double.valueOf(item.price)) + "원" + " | " + item.unit,item.status));
                // Tapping a row starts CouponHistoryDetail_Act with the item's id under "id", the
                // extra that screen reads in onCreate.
                holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CouponHistory_Act.this, CouponHistoryDetail_Act.class);
                        intent.putExtra("id", item.id);
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Finds the row views once per holder, so onBindViewHolder only sets their content.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        FrameLayout bodyLayout;
        TextView brandName;
        TextView goodsName;
        TextView dateText;
        TextView moneyText;
        ImageView thumbnail;


        public ItemHolder(View itemView) {
            super(itemView);

            bodyLayout = itemView.findViewById(R.id.fl_body);
            thumbnail = itemView.findViewById(R.id.iv_image);
            brandName = itemView.findViewById(R.id.tv_brand_name);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            dateText = itemView.findViewById(R.id.tv_date);
            moneyText = itemView.findViewById(R.id.tv_money_use);
        }
    }

    /**
     * Same logic as the detail screen's copy. With a 9-character amount and status "1", the label
     * is the amount plus "(" + not_use + ")", and characters 9 to the end turn red. Status "2"
     * uses the use text in c_blue. Other statuses add nothing, leaving an empty span from 9 to 9.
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

    /**
     * Swaps the list reference instead of copying into it, then rebuilds the whole list setup; an
     * empty reply shows no rows.
     */
    private void showList(ArrayList<CouponListItem> data) {

        items = data;

        setupList();
    }
}
