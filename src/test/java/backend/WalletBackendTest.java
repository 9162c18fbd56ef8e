package backend;

import static belmetra.searchcashback.util.Base58Codec.encode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belmetra.searchcashback.act.wallet.history.DetailLine;
import belmetra.searchcashback.api.wallet.WalletHistoryDetailResponse;
import belmetra.searchcashback.api.wallet.WalletHistoryResponse;
import belmetra.searchcashback.model.response.ChargeInfo;
import belmetra.searchcashback.model.response.ChargeRegistration;
import belmetra.searchcashback.model.response.CoinPriceList;
import belmetra.searchcashback.model.response.MemberAddress;
import belmetra.searchcashback.model.wallet.CoinSendResponse;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.network.wallet.WalletAddressRequest;
import belmetra.searchcashback.network.wallet.WalletListRequest;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.ItemData;

@RunWith(RobolectricTestRunner.class)
public class WalletBackendTest {
    private BackendServer server;

    @Before
    public void setUp() { server = TestBackend.start(); }

    static ItemData wallet(String key, String symbol) {
        for (ItemData w : new WalletList(key).wallets) if (w.symbol.equals(symbol)) return w;
        return null;
    }

    /** A new member with 10 SSC, charged with 15000 KRW at 1500 KRW/SSC; returns {sessionKey, email, phone}. */
    static String[] charged(BackendServer server) {
        String[] m = TestBackend.join("");
        String key = TestBackend.login(m[0]);
        assertEquals("200", new ChargeRegistration(key, "SSC", "15000", "10", "1500").result.code);
        assertTrue(server.confirmCharge(m[0]));
        return new String[] {key, m[0], m[1]};
    }

    @Test
    public void walletsAreListedAndCreatedOncePerCoin() {
        String key = TestBackend.newMember();
        WalletList list = new WalletList(key);
        assertEquals("200", list.result.code);
        assertEquals(1, list.wallets.size());
        assertEquals("SSC", list.wallets.get(0).symbol);
        assertEquals("POINT", ApplicationBase.pointWallet.symbol);
        assertEquals(new BigDecimal("5000"), ApplicationBase.pointWallet.balance);
        assertTrue(new WalletListRequest(key).wallets.size() >= 4);
        WalletAddressRequest eth = new WalletAddressRequest(key, "ETH");
        assertEquals("200", eth.response.code);
        assertEquals(eth.address, wallet(key, "ETH").address);
        assertEquals("400", new WalletAddressRequest(key, "ETH").response.code);
    }

    @Test
    public void chargeLimitsAndOnePendingCharge() {
        String[] m = TestBackend.join("");
        String key = TestBackend.login(m[0]);
        CoinPriceList prices = new CoinPriceList(key);
        assertEquals("SSC", prices.coins.get(0).currency);
        assertEquals("1500", prices.coins.get(0).rate);
        ChargeInfo idle = new ChargeInfo(key);
        assertEquals("0", idle.isCharging);
        assertEquals("1000000", idle.nowLimit);
        assertEquals("400", new ChargeRegistration(key, "SSC", "4999", "3.3", "1500").result.code);
        assertEquals("400", new ChargeRegistration(key, "SSC", "1000001", "666", "1500").result.code);
        ChargeRegistration reg = new ChargeRegistration(key, "SSC", "15000", "10", "1500");
        assertEquals("200", reg.result.code);
        assertEquals("110-482-901237", reg.bankAccount);
        ChargeInfo pending = new ChargeInfo(key);
        assertEquals("1", pending.isCharging);
        assertEquals("15000", pending.amount);
        assertEquals(reg.endDt, pending.endDt);
        assertEquals("409", new ChargeRegistration(key, "SSC", "5000", "3.3", "1500").result.code);
        assertTrue(server.confirmCharge(m[0]));
        assertEquals(new BigDecimal("10"), wallet(key, "SSC").balance);
        ChargeInfo after = new ChargeInfo(key);
        assertEquals("0", after.isCharging);
        assertEquals("1985000", after.monthlyAmount);
    }

    @Test
    public void coinSendRefusesOverdraftAndOwnAddressAndWritesHistory() {
        String[] a = charged(server), b = TestBackend.join("");
        String bKey = TestBackend.login(b[0]), to = new MemberAddress(a[0], "SSC", b[1]).address, own = wallet(a[0], "SSC").address;
        assertEquals("400", new CoinSendResponse(a[0], encode("10"), encode("SSC"), encode(to), encode("1")).result.code);
        assertEquals("400", new CoinSendResponse(a[0], encode("1"), encode("SSC"), encode(own), encode("1")).result.code);
        assertEquals("404", new CoinSendResponse(a[0], encode("1"), encode("SSC"), encode(""), encode("1")).result.code);
        CoinSendResponse sent = new CoinSendResponse(a[0], encode("5"), encode("SSC"), encode(to), encode("0"));
        assertEquals("200", sent.result.code);
        assertEquals("1", sent.fee);
        assertEquals(new BigDecimal("4"), wallet(a[0], "SSC").balance);
        assertEquals(new BigDecimal("5"), wallet(bKey, "SSC").balance);

        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        WalletHistoryResponse hist = new WalletHistoryResponse(a[0], "SSC", today, today);
        assertEquals("-6", hist.entries.get(0).amount);
        assertEquals("+10", hist.entries.get(1).amount);
        assertEquals(3, new WalletHistoryResponse(a[0], "", today, today).entries.size());
        assertEquals("+5000", new WalletHistoryResponse(a[0], "point", "", "").entries.get(0).amount);
        assertEquals(0, new WalletHistoryResponse(a[0], "SSC", "20000101", "20000131").entries.size());
        WalletHistoryDetailResponse detail = new WalletHistoryDetailResponse(a[0], "SSC", hist.entries.get(0).id);
        DetailLine last = detail.details.get(detail.details.size() - 1);
        assertEquals("-6", last.value);
        assertEquals("404", new WalletHistoryDetailResponse(bKey, "", hist.entries.get(0).id).status.code);
        assertEquals("+5", new WalletHistoryResponse(bKey, "SSC", today, today).entries.get(0).amount);
    }
}
