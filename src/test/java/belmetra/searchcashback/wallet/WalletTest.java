package belmetra.searchcashback.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.b.WalletCreateDialog;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.act.main.side.MyWallet_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.wallet.WalletMain_Act;
import belmetra.searchcashback.act.wallet.charge.CoinCharge_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoin_Act;
import belmetra.searchcashback.model.response.ChargeRegistration;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.network.wallet.WalletAddressRequest;
import belmetra.searchcashback.util.ApplicationBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static String text(AppDriver phone, int id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** A deposit of krw won for SSC, confirmed by the bank. */
    static void fund(String email, int krw) {
        new ChargeRegistration(TestBackend.login(email), "SSC", "" + krw, "0", "1500");
        assertTrue(TestBackend.start().confirmCharge(email));
    }

    /** Taps again while the screen still loads what the button needs. */
    static <T extends Activity> T tapUntil(AppDriver phone, String text, Class<T> next) {
        phone.waitUntil(next.getSimpleName(), () -> {
            if (phone.find(text) != null) phone.tap(text);
            return next.isInstance(phone.top());
        });
        return next.cast(phone.top());
    }

    @Test
    public void walletMainShowsBalancesAndSwitchesCoin() {
        String email = TestBackend.join("")[0];
        fund(email, 15000);
        new WalletAddressRequest(TestBackend.login(email), "BTC");
        AppDriver phone = new AppDriver();
        Main_Act main = signIn(phone, email);
        main.findViewById(R.id.ll_wallet).performClick();
        phone.waitFor(WalletMain_Act.class);
        assertEquals("5,000 P", text(phone, R.id.tv_point));
        assertEquals("10 SSC", text(phone, R.id.tv_coin));
        phone.tap("10 SSC");
        phone.tap("BTC");
        assertEquals("0 BTC", text(phone, R.id.tv_coin));
        phone.tap("보내기");
        assertEquals("BTC", phone.waitFor(SendCoin_Act.class).getIntent().getStringExtra("type"));
        phone.top().onBackPressed();
        phone.waitFor(WalletMain_Act.class);
        phone.tap("내역");
        phone.waitFor(CoinHistoryMain_Act.class).onBackPressed();
        phone.waitFor(WalletMain_Act.class);
        tapUntil(phone, "충전", CoinCharge_Act.class).finish();
        phone.waitFor(WalletMain_Act.class);
        phone.tap("거래소");
        assertEquals("https://www.hibitex.io/", phone.external.get(phone.external.size() - 1).getDataString());
    }

    /** Taps the create icon of a coin's row in the wallet dialog (under the loading dialog). */
    static void create(AppDriver phone, String symbol) {
        phone.waitUntil(symbol + " row", () -> row(symbol) != null);
        row(symbol).findViewById(R.id.iv_create).performClick();
    }

    static View row(String symbol) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ViewGroup body = d instanceof WalletCreateDialog && d.isShowing() ? d.findViewById(R.id.ll_body) : null;
            for (int i = 0; body != null && i < body.getChildCount(); i++) {
                if (symbol.equals(((TextView) body.getChildAt(i).findViewById(R.id.tv_type)).getText().toString())) return body.getChildAt(i);
            }
        }
        return null;
    }

    static Main_Act signIn(AppDriver phone, String email) {
        ApplicationBase.wallets.clear();
        Main_Act main = phone.signIn(email);
        phone.waitUntil("wallets", () -> !ApplicationBase.wallets.isEmpty());
        return main;
    }

    @Test
    public void myWalletCreatesAWalletForAMissingCoin() {
        String email = TestBackend.join("")[0];
        AppDriver phone = new AppDriver();
        signIn(phone, email).findViewById(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class).findViewById(R.id.ll_my_wallet).performClick();
        phone.waitFor(MyWallet_Act.class);
        phone.tap("지갑 생성");
        create(phone, "ETH");
        phone.waitUntil("toast", () -> "지갑이 생성되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        WalletList list = new WalletList(ApplicationBase.sessionKey);
        assertEquals("ETH", list.wallets.get(1).symbol);
        assertTrue(list.wallets.get(1).address.startsWith("E"));
        ((View) row("ETH").getRootView().findViewById(R.id.tv_ok)).performClick();
        phone.waitUntil("ETH listed", () -> phone.find("이더리움  0") != null);
    }

    @Test
    public void walletCreationRefusals() {
        String email = TestBackend.join("")[0];
        AppDriver phone = new AppDriver();
        signIn(phone, email);
        phone.start(new Intent(phone.app, MyWallet_Act.class));
        phone.tap("지갑 생성");
        create(phone, "KPL");
        assertEquals("지갑 생성이 중지된 코인입니다.", ShadowToast.getTextOfLatestToast());
        // the BTC wallet was made on another phone meanwhile
        new WalletAddressRequest(TestBackend.login(email), "BTC");
        create(phone, "BTC");
        phone.waitUntil("toast", () -> "이미 BTC 지갑이 있습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
