/*
 * Builds the side menu screen: it shows the member's level and name from the ApplicationBase
 * globals, and sends clicks from the views registered in initViews through one onClick switch.
 * Three section headers open and close their drop-down lists and swap their arrow icons. Most
 * items start another activity or a VIEW intent. The charge item first loads ChargeInfo in a
 * background AsyncTask, and its result decides which screen openChargeScreen starts. initViews
 * must run after onCreate sets the binding, because it finds every view from the binding root and
 * stores the drop-down lists and arrows that onClick reads later.
 */
package belmetra.searchcashback.act.main.side;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.MyPageBaseBinding;

import java.util.List;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.charge_show_data.ShowChargeData_Act;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Act;
import belmetra.searchcashback.act.coinmall.coupon_history.CouponHistory_Act;
import belmetra.searchcashback.act.main.Notice_List_Act;
import belmetra.searchcashback.act.main.side.my_imformation.MyImformation_Act;
import belmetra.searchcashback.act.point.PointAccumulate_Act;
import belmetra.searchcashback.act.wallet.charge.CoinCharge_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoin_Act;
import belmetra.searchcashback.model.response.ChargeInfo;
import belmetra.searchcashback.model2.Level;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

/**
 * The activity is the click listener for every menu view it registers. The six fields below hold
 * the three collapsible lists and their arrows, so onClick can toggle them without looking them up
 * again.
 */
public class SideMain_Act extends BaseActivity implements View.OnClickListener {
    private LinearLayout coinMallLayout;
    private LinearLayout walletLayout;
    private LinearLayout serviceCenterLayout;
    private ImageView coinMallArrow;
    private ImageView walletArrow;
    private ImageView serviceCenterArrow;
    /**
     * Set once in onCreate. Its root is the view tree that initViews searches, so it must be
     * non-null before initViews runs.
     */
    MyPageBaseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.navigation_layout);
        // Must come after the binding is assigned on the line above, because initViews reads
        // binding.getRoot().
        this.initViews();
    }

    /**
     * Has a click-handler signature, but the View argument is ignored; it only performs the normal
     * back action.
     */
    public void onBackEvent(View v) {
        this.onBackPressed();
    }

    public void initViews() {
        View root = binding.getRoot();
        ImageView levelIcon = root.findViewById(R.id.iv_level);
        TextView levelText = root.findViewById(R.id.tv_level);
        TextView nameText = root.findViewById(R.id.tv_name);

        // The level shown depends only on the global ApplicationBase.rating. Level.fromValue
        // supplies the icon, colour and name resources used on the next three lines.
        Level currentLevel = Level.fromValue(ApplicationBase.rating);
        levelIcon.setBackgroundResource(currentLevel.iconRes);
        levelText.setTextColor(getColorRes(currentLevel.colorRes));
        levelText.setText(currentLevel.nameRes);
        // The rating and name are read once here, so later changes to these globals are not shown
        // until the screen is created again.
        nameText.setText(ApplicationBase.memberName);

        root.findViewById(R.id.iv_setting).setOnClickListener(this);

        // overview
        root.findViewById(R.id.tv_benefits).setOnClickListener(this);
        root.findViewById(R.id.ll_my_information).setOnClickListener(this);
        root.findViewById(R.id.ll_my_wallet).setOnClickListener(this);
        root.findViewById(R.id.ll_friend_invite).setOnClickListener(this);
        root.findViewById(R.id.tv_add_point).setOnClickListener(this);
        root.findViewById(R.id.tv_trafficcard).setOnClickListener(this);

        // drop-down base
        root.findViewById(R.id.fl_coin_mall).setOnClickListener(this);
        root.findViewById(R.id.fl_my_wallet).setOnClickListener(this);
        root.findViewById(R.id.fl_service_center).setOnClickListener(this);
        // The fl_* views are the tappable headers and the ll_* views are the lists they open.
        // iv_arrow_1 to iv_arrow_3 pair with coin mall, wallet and service center in that order.
        coinMallLayout = root.findViewById(R.id.ll_coin_mall);
        walletLayout = root.findViewById(R.id.ll_wallet);
        serviceCenterLayout = root.findViewById(R.id.ll_service_center);
        coinMallArrow = root.findViewById(R.id.iv_arrow_1);
        walletArrow = root.findViewById(R.id.iv_arrow_2);
        serviceCenterArrow = root.findViewById(R.id.iv_arrow_3);

        // drop-down items
        root.findViewById(R.id.tv_serach_time).setOnClickListener(this);
        root.findViewById(R.id.tv_coupon).setOnClickListener(this);
        root.findViewById(R.id.tv_coupon_history).setOnClickListener(this);
        root.findViewById(R.id.tv_chage).setOnClickListener(this);
        root.findViewById(R.id.tv_send).setOnClickListener(this);
        root.findViewById(R.id.tv_history).setOnClickListener(this);
        root.findViewById(R.id.tv_exchange).setOnClickListener(this);
        root.findViewById(R.id.tv_notice).setOnClickListener(this);
        root.findViewById(R.id.tv_question).setOnClickListener(this);
        root.findViewById(R.id.tv_kakao).setOnClickListener(this);
        root.findViewById(R.id.tv_phone_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; an id that has no case falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.fl_coin_mall:
                // Each header toggles its list between VISIBLE and GONE; any state other than
                // VISIBLE, INVISIBLE included, counts as closed and is opened. Closing the list
                // passes collapsed=true to setArrowState.
                if (coinMallLayout.getVisibility() == View.VISIBLE) {
                    coinMallLayout.setVisibility(View.GONE);
                    setArrowState(coinMallArrow, true);
                } else {
                    coinMallLayout.setVisibility(View.VISIBLE);
                    setArrowState(coinMallArrow, false);
                }
                break;
            case R.id.fl_my_wallet:
                if (walletLayout.getVisibility() == View.VISIBLE) {
                    walletLayout.setVisibility(View.GONE);
                    setArrowState(walletArrow, true);
                } else {
                    walletLayout.setVisibility(View.VISIBLE);
                    setArrowState(walletArrow, false);
                }
                break;
            case R.id.fl_service_center:
                if (serviceCenterLayout.getVisibility() == View.VISIBLE) {
                    serviceCenterLayout.setVisibility(View.GONE);
                    setArrowState(serviceCenterArrow, true);
                } else {
                    serviceCenterLayout.setVisibility(View.VISIBLE);
                    setArrowState(serviceCenterArrow, false);
                }
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, Setting_Act.class));
                break;
            case R.id.tv_benefits:
                startActivity(new Intent(this, Benefits_Act.class));
                break;
            case R.id.ll_my_information:
                startActivity(new Intent(this, MyImformation_Act.class));
                break;
            case R.id.ll_my_wallet:
                startActivity(new Intent(this, MyWallet_Act.class));
                break;
            case R.id.ll_friend_invite:
                startActivity(new Intent(this, FriendInvite_Act.class));
                break;
            case R.id.tv_add_point:
                startActivity(new Intent(this, PointAccumulate_Act.class));
                break;
            case R.id.tv_serach_time:
                // If a launcher activity exists for this package, it is started directly;
                // otherwise its market details page is opened. Both paths pass the session key as
                // the extra mSessionKeyStr.
                String searchTimePackage = "belmetra.searchtime";
                if (isAppInstalled(searchTimePackage) == true) {
                    Intent i = getPackageManager().getLaunchIntentForPackage(searchTimePackage);
                    // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of
                    // stacking it on this one.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("mSessionKeyStr", ApplicationBase.sessionKey);
                    startActivity(i);
                } else {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + searchTimePackage));
                    marketIntent.putExtra("mSessionKeyStr", ApplicationBase.sessionKey);
                    startActivity(marketIntent);
                }
                break;
            case R.id.tv_coupon:
                // The coupon screen opens only when the global coinMallMenu.coupon is exactly "1";
                // any other value shows the coming-soon toast.
                if (ApplicationBase.coinMallMenu.coupon.equals("1"))
                    startActivity(new Intent(this, Coupon_Act.class));
                else Toast.makeText(this, getText(R.string.error_comming_soon), Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_coupon_history:
                startActivity(new Intent(this, CouponHistory_Act.class));
                break;
            case R.id.tv_trafficcard:
                // Traffic card has no screen; it always shows the coming-soon toast.
                Toast.makeText(this, getText(R.string.error_comming_soon), Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_chage:
                // Charging needs server data first, so this only starts ChargeInfoLoadTask. The
                // screen is chosen in openChargeScreen once the result arrives.
                new ChargeInfoLoadTask().execute();
                break;
            case R.id.tv_send:
                startActivity(new Intent(this, SendCoin_Act.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, CoinHistoryMain_Act.class));
                break;
            case R.id.tv_exchange:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exchange.example/")));
                break;
            case R.id.tv_notice:
                startActivity(new Intent(this, Notice_List_Act.class));
                break;
            case R.id.tv_question: {
                startActivity(new Intent(this, Online_Customer_Center_Act.class));
            }
            break;
            case R.id.tv_kakao:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pf.kakao.com/_example")));
                break;
            case R.id.tv_phone_call:
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:15550100")));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when any activity that answers MAIN/LAUNCHER belongs to packageName. It scans
     * the whole query result and stops at the first match.
     */
    public boolean isAppInstalled(String packageName) {
        final PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);
        boolean installed = false;
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).activityInfo.packageName.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
        } catch (Exception e) {

        }
        // If the scan throws, installed stays false, so the caller takes the market path.
        return installed;
    }

    /**
     * Chooses the screen from isCharging. "1" opens the pending-charge details with amount, bank
     * data and end time; "0" opens the charge form with monthly limits and fee. Any other value
     * returns without starting anything.
     */
    public void openChargeScreen(ChargeInfo chargeInfo) {
        Intent intent;

        if (chargeInfo.isCharging.equals("1")) {
            intent = new Intent(this, ShowChargeData_Act.class);
            // Extra keys are plain strings such as "endndTime"; renaming one changes the key the
            // started screen receives.
            intent.putExtra("amount", chargeInfo.amount);
            intent.putExtra("bank_name", chargeInfo.bankName);
            intent.putExtra("bank_account", chargeInfo.bankAccount);
            intent.putExtra("bank_company", chargeInfo.bankCompany);
            intent.putExtra("name", chargeInfo.name);
            intent.putExtra("endndTime", chargeInfo.endDt);
        } else if (chargeInfo.isCharging.equals("0")) {
            intent = new Intent(this, CoinCharge_Act.class);
            intent.putExtra("monthly_amount", chargeInfo.monthlyAmount);
            intent.putExtra("monthly_limit", chargeInfo.monthlyLimit);
            intent.putExtra("now_limit", chargeInfo.nowLimit);
            intent.putExtra("bank_fee", chargeInfo.bankFee);
        } else return;

        startActivity(intent);
    }

    /**
     * Loads the member's ChargeInfo off the main thread, then hands it to openChargeScreen or
     * shows an alert.
     */
    private class ChargeInfoLoadTask extends AsyncTask<Void, Void, Void> {
        private ChargeInfo chargeInfo = null;

        @Override
        protected void onPreExecute() {
            // The loading indicator shown here is dismissed on each path of onPostExecute.
            loadingIndicator.show(SideMain_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The ChargeInfo is built from the session key on the background thread; only
            // onPostExecute reads its fields.
            chargeInfo = new ChargeInfo(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // A code of "200" opens the charge screen, and any other code shows "code :
                // message". A null result or field throws, and the catch shows the exception text.
                // Each of the three paths dismisses the indicator before the screen or dialog.
                if (chargeInfo.result.code.equals("200")) {
                    loadingIndicator.dismiss();
                    openChargeScreen(chargeInfo);
                } else {
                    loadingIndicator.dismiss();
                    DialogHelper.showAlertWithExit(SideMain_Act.this, chargeInfo.result.code + " : " + chargeInfo.result.message, true);
                }
            } catch (Exception e) {
                loadingIndicator.dismiss();
                DialogHelper.showAlertWithExit(SideMain_Act.this, e.getMessage(), true);
            }
        }
    }

    /**
     * collapsed=true sets the "_up" arrow drawable, and false sets the plain arrow.
     */
    private void setArrowState(ImageView iv, boolean collapsed) {
        if (collapsed)
            iv.setBackgroundResource(R.drawable.ic_dropdown_arrow_up);
        else iv.setBackgroundResource(R.drawable.ic_dropdown_arrow);
    }
}
