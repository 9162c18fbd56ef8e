package belmetra.searchcashback.act.main.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.MainBinding;
import com.belmetra.searchcashback.databinding.MainPagerBaseBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.point.PointAccumulate_Act;
import belmetra.searchcashback.act.wallet.WalletMain_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.api.member.PhoneListResponse;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.model2.CoinType;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.BackPressHandler;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DebugLog;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ItemData;

public class Main_Act extends BaseActivity implements View.OnClickListener {
    private MainBinding binding;
    private MainPagerBaseBinding content;
    private BackPressHandler backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_to_navi);
        content = binding.mainContent;
        backPressHandler = new BackPressHandler(this);

        content.ivMenu.setOnClickListener(this);
        content.flWallet.setOnClickListener(this);
        content.flCoinMall.setOnClickListener(this);
        content.flPoint.setOnClickListener(this);
        content.flTransportationCard.setOnClickListener(this);
        content.cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new ContactsLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if ("1".equals(getIntent().getStringExtra("finishSend"))) {
            startActivity(new Intent(this, CoinHistoryMain_Act.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new WalletLoadTask().execute();
    }

    @Override
    public void onBackPressed() {
        backPressHandler.handleBackPress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                startActivity(new Intent(this, SideMain_Act.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(this, WalletMain_Act.class));
                break;
            case R.id.ll_coin_mall:
                if ("1".equals(ApplicationBase.coinMallMenu.coupon))
                    startActivity(new Intent(this, Coupon_Act.class));
                else Toast.makeText(this, getText(R.string.error_comming_soon), Toast.LENGTH_LONG).show();
                break;
            case R.id.ll_point:
                startActivity(new Intent(this, PointAccumulate_Act.class));
                break;
            case R.id.ll_transportation_card:
                Toast.makeText(this, getText(R.string.error_comming_soon), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    private void showCards() {
        if (content.cardPager.getAdapter() == null) content.cardPager.setAdapter(new CardAdapter());
        else content.cardPager.getAdapter().notifyDataSetChanged();

        int size = (int) (8 * resources.getDisplayMetrics().density);
        content.llDotBody.removeAllViews();
        for (int i = 0; i < ApplicationBase.wallets.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            content.llDotBody.addView(new ImageView(this), params);
        }
        showDots(content.cardPager.getCurrentItem());
    }

    private void showDots(int position) {
        for (int i = 0; i < content.llDotBody.getChildCount(); i++) {
            content.llDotBody.getChildAt(i).setBackgroundResource(i == position ? R.drawable.pin_on : R.drawable.pin_off);
        }
    }

    private View createCard(ItemData item) {
        CoinType coinType = CoinType.fromSymbol(item.symbol);
        int pad = (int) (20 * resources.getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundResource(coinType.cardBackRes);
        card.setPadding(pad, pad, pad, pad);

        ImageView icon = new ImageView(this);
        icon.setBackgroundResource(coinType.whiteIconRes);
        card.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));

        TextView name = new TextView(this);
        name.setTextColor(Color.WHITE);
        name.setText(item.koreanName);
        card.addView(name);

        TextView balance = new TextView(this);
        balance.setTextColor(Color.WHITE);
        balance.setTextSize(22);
        balance.setText(CommonUtil.formatNumber(item.balance.doubleValue()) + " " + item.symbol);
        card.addView(balance);
        return card;
    }

    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ApplicationBase.wallets.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View card = createCard(ApplicationBase.wallets.get(position));
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private class WalletLoadTask extends AsyncTask<Void, Void, Void> {
        private WalletList walletList = null;

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(Main_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            walletList = new WalletList(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();

            try {
                if (walletList.result.code.equals("200")) {
                    ApplicationBase.wallets.clear();
                    ApplicationBase.wallets.addAll(walletList.wallets);
                    showCards();
                } else {
                    DialogHelper.showAlertWithExit(Main_Act.this, walletList.result.code + " : " + walletList.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(Main_Act.this, e.getMessage(), true);
            }
        }
    }

    // the phone's contacts, marked when the number belongs to a member
    private class ContactsLoadTask extends AsyncTask<Void, Void, ArrayList<StatusInfo>> {
        @Override
        protected ArrayList<StatusInfo> doInBackground(Void... params) {
            LinkedHashMap<String, StatusInfo> contacts = new LinkedHashMap<String, StatusInfo>();
            try {
                Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                        new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.STARRED}, null, null, Phone.DISPLAY_NAME + " ASC");
                while (cursor != null && cursor.moveToNext()) {
                    String number = cursor.getString(1);
                    String key = number == null ? "" : number.replaceAll("[^0-9]", "");
                    if (key.length() == 0 || contacts.containsKey(key)) continue;
                    StatusInfo info = new StatusInfo();
                    info.name = cursor.getString(0) == null ? number : cursor.getString(0);
                    info.phoneDigits = key;
                    info.phoneNumber = number;
                    info.friend = cursor.getInt(2) == 1;
                    contacts.put(key, info);
                }
                if (cursor != null) cursor.close();

                if (contacts.size() > 0) {
                    PhoneListResponse members = new PhoneListResponse(ApplicationBase.sessionKey, TextUtils.join(",", contacts.keySet()));
                    for (int i = 0; i < members.phones.size(); i++) {
                        StatusInfo info = contacts.get(members.phones.get(i).replaceAll("[^0-9]", ""));
                        if (info != null) info.registered = true;
                    }
                }
            } catch (Exception e) {
                DebugLog.log("exception", "test : exception : " + e.getMessage());
            }
            return new ArrayList<StatusInfo>(contacts.values());
        }

        @Override
        protected void onPostExecute(ArrayList<StatusInfo> result) {
            ApplicationBase.contacts = result;
        }
    }
}
