package belmetra.searchcashback.util;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import belmetra.searchcashback.act.main.main.StatusInfo;

public class ApplicationBase extends Application {

    public static class CoinMallMenu {
        public String coupon = "";
        public String searchTime = "";
    }

    public static Context appContext;

    public static String sessionKey = "";
    public static String email = "";
    public static String nickname = "";
    public static String referralCode = "";
    public static String phone = "";
    public static String memberName = "";
    public static String rating = "";
    public static String referee = "";
    public static String refereeCount = "";
    public static boolean adult = false;
    public static String totalPoint = "";
    public static String language = "";
    public static int versionCode = 0;

    public static ArrayList<ItemData> wallets = new ArrayList<ItemData>();
    public static ItemData pointWallet;
    public static ArrayList<StatusInfo> contacts = new ArrayList<StatusInfo>();
    public static CoinMallMenu coinMallMenu = new CoinMallMenu();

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

    public static ItemData findWalletBySymbol(String symbol) {
        for (ItemData item : wallets) {
            if (item.symbol.equals(symbol)) return item;
        }
        return null;
    }
}
