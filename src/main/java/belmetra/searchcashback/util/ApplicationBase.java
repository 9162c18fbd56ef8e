package belmetra.searchcashback.util;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import belmetra.searchcashback.act.main.main.StatusInfo;

public class ApplicationBase extends Application {

    public static class UserInfo {
        public String coupon = "";
        public String searchTime = "";
    }

    public static Context appContext;

    public static String memberId = "";
    public static String nickname = "";
    public static String accessToken = "";
    public static String deviceId = "";
    public static String walletAddress = "";
    public static String phoneNumber = "";
    public static String memberName = "";
    public static String birthday = "";
    public static String bankName = "";
    public static boolean firstRun = false;
    public static String totalPoint = "";
    public static String statusMessage = "";
    public static int appLaunchCount = 0;

    public static ArrayList<ItemData> productList = new ArrayList<ItemData>();
    public static ItemData selectedProduct;
    public static ArrayList<StatusInfo> mainItemList = new ArrayList<StatusInfo>();
    public static UserInfo userInfo = new UserInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static ItemData findProductByKey(String symbol) {
        for (ItemData item : productList) {
            if (item.itemCode.equals(symbol)) return item;
        }
        return null;
    }
}
