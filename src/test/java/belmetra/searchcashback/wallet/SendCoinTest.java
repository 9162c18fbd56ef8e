package belmetra.searchcashback.wallet;

import android.app.AlertDialog;
import android.widget.EditText;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.main.main.StatusInfo;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.wallet.WalletMain_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryDetail_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistorySetting_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoinFinish_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoinSelectUser_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoin_Act;
import belmetra.searchcashback.api.member.PhoneListResponse;
import belmetra.searchcashback.model.wallet.CoinSendResponse;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.HttpClientHelper;
import belmetra.searchcashback.util.PreferenceHelper;

import static belmetra.searchcashback.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendCoinTest {
    /** A member with 10 SSC on the wallet screen's send page, amount typed. */
    static SendCoinSelectUser_Act sendPage(AppDriver phone, String email, String amount, StatusInfo contact) {
        WalletTest.fund(email, 15000);
        Object contacts = ApplicationBase.contacts;
        WalletTest.signIn(phone, email).findViewById(R.id.ll_wallet).performClick();
        phone.waitUntil("contacts read", () -> ApplicationBase.contacts != contacts);
        if (contact != null) ApplicationBase.contacts = new ArrayList<>(java.util.Collections.singletonList(contact));
        phone.waitFor(WalletMain_Act.class);
        phone.tap("보내기");
        phone.waitFor(SendCoin_Act.class);
        ((EditText) phone.view(R.id.et_coin)).setText(amount);
        phone.tap("받는 사람 선택");
        return phone.waitFor(SendCoinSelectUser_Act.class);
    }

    static String ssc(String email) {
        return new WalletList(TestBackend.login(email)).wallets.get(0).balance.toPlainString();
    }

    /** Picks an entry of the list dialog shown. */
    static void pick(AppDriver phone, String label) {
        AlertDialog d = (AlertDialog) phone.waitForDialog();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
            if (label.equals(d.getListView().getAdapter().getItem(i))) {
                shadowOf(d).clickOnItem(i);
                phone.pump();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void sendToAContactWhoIsAMember() {
        String[] friend = TestBackend.join(""), me = TestBackend.join("");
        AppDriver phone = new AppDriver();
        String email = me[0];
        // the phone book holds the friend; Main_Act marks members through PhoneListResponse
        StatusInfo c = new StatusInfo();
        c.name = "Friend";
        c.phoneDigits = c.phoneNumber = friend[1];
        c.registered = new PhoneListResponse(TestBackend.login(email), friend[1]).phones.size() == 1;
        SendCoinSelectUser_Act select = sendPage(phone, email, "2.5", c);
        select.findViewById(R.id.fl_star).performClick();
        assertTrue(new PreferenceHelper("friend").getBoolean("friend" + friend[1], false));
        phone.tap("Friend");
        phone.tap("확인");
        phone.waitUntil("PIN", () -> phone.find("1") != null && phone.top() != select);
        phone.typePin(TestBackend.PIN);
        phone.waitFor(SendCoinFinish_Act.class);
        assertEquals("2.5 SSC", text(phone, R.id.tv_send_coin));
        assertEquals("1 SSC", text(phone, R.id.tv_coin_fee));
        assertEquals("6.5", ssc(email));
        assertEquals("2.5", ssc(friend[0]));
        phone.tap("내역 보기");
        phone.waitFor(CoinHistoryMain_Act.class);
        phone.waitUntil("history", () -> phone.find("-3.5") != null);
    }

    @Test
    public void historyDetailAndFilter() {
        AppDriver phone = new AppDriver();
        String email = TestBackend.join("")[0];
        WalletTest.fund(email, 15000);
        WalletTest.signIn(phone, email).findViewById(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class).findViewById(R.id.fl_my_wallet).performClick();
        phone.tap("내역");
        phone.waitFor(CoinHistoryMain_Act.class);
        phone.waitUntil("rows", () -> phone.find("+10") != null && phone.find("+5000") != null);
        phone.tap("전체 지갑 · 1개월");
        phone.waitFor(CoinHistorySetting_Act.class);
        phone.tap("전체");
        pick(phone, "SSC(서치코인)");
        phone.tap("SSC(서치코인)");
        pick(phone, "전체");
        phone.tap("전체");
        pick(phone, "SSC(서치코인)");
        phone.tap("3개월");
        phone.tap("조회");
        phone.waitFor(CoinHistoryMain_Act.class);
        phone.waitUntil("SSC only", () -> phone.find("+10") != null && phone.find("+5000") == null);
        assertEquals("SSC · 3개월", text(phone, R.id.tv_selete_type));
        phone.tap("+10");
        phone.waitFor(CoinHistoryDetail_Act.class);
        phone.waitUntil("detail", () -> phone.find("15000원") != null && phone.find("+10 SSC") != null);
    }

    @Test
    public void refusedSends() {
        String[] friend = TestBackend.join("");
        AppDriver phone = new AppDriver();
        String email = TestBackend.join("")[0];
        SendCoinSelectUser_Act select = sendPage(phone, email, "50", null);
        String own = ApplicationBase.wallets.get(0).address;
        assertEquals("10", select.getIntent().getStringExtra("coin"));
        String[][] cases = {
                {own, "400 : 본인 지갑으로는 보낼 수 없습니다."},
                {"S0000", "404 : 받는 지갑 주소가 없습니다."},
                {new WalletList(TestBackend.login(friend[0])).wallets.get(0).address, "400 : 잔액이 부족합니다. (수수료 1 SSC 포함)"},
        };
        for (String[] c : cases) {
            phone.tap("지갑주소");
            ((EditText) phone.view(R.id.et_address)).setText(c[0]);
            phone.view(R.id.btn).performClick();
            phone.pump();
            phone.typePin(TestBackend.PIN);
            phone.waitUntil(c[1], () -> phone.top() == select && phone.screen().contains(c[1]));
            phone.tap("확인");
        }
        assertEquals("10", ssc(email));
        // no answer from the server: an error code and message instead of " : "
        String base = HttpClientHelper.BASE_URL;
        HttpClientHelper.BASE_URL = "http://127.0.0.1:9/";
        CoinSendResponse r = new CoinSendResponse(ApplicationBase.sessionKey, "MQ", "4KJ1", own, "r");
        HttpClientHelper.BASE_URL = base;
        assertEquals("-1", r.result.code);
        assertTrue(r.result.message.length() > 0);
    }
}
