package belmetra.searchcashback.coinmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import belmetra.searchcashback.act.coinmall.coupon_history.CouponHistoryDetail_Act;
import belmetra.searchcashback.act.coinmall.coupon_history.CouponHistory_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistorySetting_Act;
import belmetra.searchcashback.shop.Payment;
import static belmetra.searchcashback.util.Base58Codec.encode;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.BackendServer;
import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.coinmall.coupon.CouponGoods_Act;
import belmetra.searchcashback.act.coinmall.coupon.CouponPaymentFinish_Act;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Act;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Payment_Act;
import belmetra.searchcashback.model.response.ChargeRegistration;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.network.wallet.WalletAddressRequest;
import belmetra.searchcashback.shop.OrderDetail;
import belmetra.searchcashback.shop.OrderList;
import belmetra.searchcashback.util.ApplicationBase;

@RunWith(RobolectricTestRunner.class)
public class CoinMallTest {
    private BackendServer server;
    private AppDriver phone;

    @Before
    public void setUp() {
        server = TestBackend.start();
        ApplicationBase.wallets.clear();
        phone = new AppDriver();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** A new member whose 15000 KRW charge (10 SSC) has been deposited. */
    static String memberWithCoins(BackendServer server) {
        String email = TestBackend.join("")[0];
        assertEquals("200", new ChargeRegistration(TestBackend.login(email), "SSC", "15000", "10", "1500").result.code);
        assertTrue(server.confirmCharge(email));
        return email;
    }

    private Coupon_Act openMall(String email) {
        phone.signIn(email);
        phone.waitUntil("wallets", () -> !ApplicationBase.wallets.isEmpty());
        phone.view(R.id.ll_coin_mall).performClick();
        phone.pump();
        Coupon_Act mall = phone.waitFor(Coupon_Act.class);
        phone.waitUntil("goods", () -> phone.find("카페라떼 T") != null);
        return mall;
    }

    private Coupon_Payment_Act openPayment(String email, String goods, int count) {
        openMall(email);
        phone.tap(goods);
        phone.waitFor(CouponGoods_Act.class);
        phone.waitUntil("detail", () -> phone.find(goods) != null);
        for (int i = 1; i < count; i++) phone.tap("+");
        phone.tap("구매하기");
        Coupon_Payment_Act pay = phone.waitFor(Coupon_Payment_Act.class);
        phone.waitUntil("quote", () -> text(R.id.tv_money_to_coin).startsWith("1"));
        return pay;
    }

    private String text(int id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private void usePoints(String typed) {
        phone.tap("포인트 사용");
        phone.waitForDialog();
        ((EditText) phone.view(R.id.et_point)).setText(typed);
    }

    @Test
    public void browseCategoriesBrandsAndMoreGoodsAtTheEnd() {
        Coupon_Act mall = openMall(TestBackend.join("")[0]);
        for (String s : new String[] {"카페", "편의점", "블루커피", "하루베이커리", "아메리카노 T", "4,500원"}) assertNotNull(s, phone.find(s));
        RecyclerView grid = phone.view(R.id.recycler_view);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        phone.waitUntil("goods image", () -> ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_image)).getDrawable() != null);

        phone.tap("편의점");
        phone.waitUntil("편의24 goods", () -> phone.find("간편식 10호") != null);
        assertNull(phone.find("블루커피"));
        assertEquals(10, mall.goods.size());
        NestedScrollView scroll = phone.view(R.id.scroll_view);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        phone.waitUntil("next page", () -> phone.find("간편식 14호") != null);
        assertEquals(14, mall.goods.size());
        assertEquals(14, grid.getChildCount());
    }

    @Test
    public void goodsShowDetailAndPriceInEachAcceptedCoin() {
        String email = TestBackend.join("")[0];
        assertEquals("200", new WalletAddressRequest(TestBackend.login(email), "ETH").response.code);
        openMall(email);
        phone.tap("아메리카노 T");
        phone.waitFor(CouponGoods_Act.class);
        phone.waitUntil("detail", () -> phone.find("아메리카노 T 모바일 교환권") != null);
        for (String s : new String[] {"블루커피", "4,500원", "전국 블루커피 매장에서 사용 가능"}) assertNotNull(s, phone.find(s));
        phone.tap("구매하기");
        phone.waitFor(Coupon_Payment_Act.class);
        phone.waitUntil("SSC quote", () -> text(R.id.tv_payment_coin).equals("3 SSC"));
        assertEquals("1SSC = 1500원", text(R.id.tv_money_to_coin));
        ((View) phone.view(R.id.tv_coin_type).getParent()).performClick();
        phone.tap("ETH");
        phone.waitUntil("ETH quote", () -> text(R.id.tv_payment_coin).equals("0.0015 ETH"));
        assertEquals("1ETH = 3000000원", text(R.id.tv_money_to_coin));
    }

    @Test
    public void payWithCoinsAndPointsForTwoCoupons() {
        String email = memberWithCoins(server);
        openPayment(email, "아메리카노 T", 2);
        assertEquals("9,000원", text(R.id.tv_money));
        assertEquals("6 SSC", text(R.id.tv_payment_coin));
        usePoints("1500");
        phone.tap("확인");
        phone.waitUntil("quote after points", () -> text(R.id.tv_payment_coin).equals("5 SSC"));
        phone.tap("수수료 안내에 동의합니다.");
        phone.tap("환불 규정에 동의합니다.");
        phone.view(R.id.btn_payment).performClick();
        phone.waitFor(PinNumber_Act.class);
        phone.typePin(TestBackend.PIN);
        phone.waitFor(CouponPaymentFinish_Act.class);
        assertNotNull(phone.find("5SSC"));

        String key = ApplicationBase.sessionKey;
        WalletList wallets = new WalletList(key);
        assertEquals(0, new BigDecimal("5").compareTo(wallets.wallets.get(0).balance));
        assertEquals(0, new BigDecimal("3500").compareTo(ApplicationBase.pointWallet.balance));
        OrderList orders = new OrderList(key, "", "", "");
        assertEquals(1, orders.orders.size());
        OrderDetail order = new OrderDetail(key, orders.orders.get(0).id);
        assertEquals("2", order.order.coupons.get(0).count);
        assertEquals("9000", order.order.price);
    }

    @Test
    public void paymentNeedsAgreementsEnoughCoinsAndPointsWithinTheBalance() {
        String email = TestBackend.join("")[0];
        assertEquals("200", new WalletAddressRequest(TestBackend.login(email), "USDT").response.code);
        openMall(email);
        phone.tap("편의점");
        phone.waitUntil("편의24 goods", () -> phone.find("모바일 상품권 1만원") != null);
        phone.tap("모바일 상품권 1만원");
        phone.waitFor(CouponGoods_Act.class);
        phone.waitUntil("detail", () -> phone.find("10,000원") != null);
        phone.tap("구매하기");
        phone.waitFor(Coupon_Payment_Act.class);
        usePoints("7000");
        assertEquals("5,000", text(R.id.et_point));
        phone.tap("확인");
        phone.waitUntil("quote after points", () -> text(R.id.tv_payment_coin).equals("3.33333334 SSC"));
        ((View) phone.view(R.id.tv_coin_type).getParent()).performClick();
        phone.tap("USDT");
        phone.waitUntil("USDT quote", () -> text(R.id.tv_payment_coin).equals("3.84615385 USDT"));

        String[] refusals = {"수수료 안내에 동의해 주세요.", "환불 규정에 동의해 주세요.", "보유 코인이 부족합니다."};
        String[] agree = {"수수료 안내에 동의합니다.", "환불 규정에 동의합니다.", null};
        for (int i = 0; i < 3; i++) {
            phone.view(R.id.btn_payment).performClick();
            phone.pump();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (agree[i] != null) phone.tap(agree[i]);
        }
        assertTrue(phone.top() instanceof Coupon_Payment_Act);
    }

    private static void order(String key, String item, String coin, String id) {
        String json = "[{\"id\":\"" + item + "\",\"count\":\"1\"}]";
        assertEquals("200", new Payment(key, encode(json), encode("1"), encode("SSC"), encode("1500"), encode(coin), encode("0"), encode(id)).result.code);
    }

    private CouponHistory_Act filter(String period, int rows) {
        phone.view(R.id.select_type_text).performClick();
        phone.waitFor(CoinHistorySetting_Act.class);
        phone.tap(period);
        phone.tap("조회");
        CouponHistory_Act history = phone.waitFor(CouponHistory_Act.class);
        phone.waitUntil(period, () -> text(R.id.select_type_text).equals(period) && history.adapter.getItemCount() == rows);
        return history;
    }

    @Test
    public void couponHistoryByPeriodNewestFirstWithBarcode() throws Exception {
        phone.signIn(memberWithCoins(server));
        String key = ApplicationBase.sessionKey;
        order(key, "101", "3", "h1");
        order(key, "103", "3", "h2");
        phone.view(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class);
        phone.view(R.id.fl_coin_mall).performClick();
        phone.tap("쿠폰 내역");
        CouponHistory_Act history = phone.waitFor(CouponHistory_Act.class);
        phone.waitUntil("orders", () -> history.adapter != null && history.adapter.getItemCount() == 2);
        assertEquals("크루아상", history.items.get(0).itemName);
        assertEquals("아메리카노 T", history.items.get(1).itemName);
        filter("지난달", 0);
        filter("1개월", 2);

        phone.tap("크루아상");
        CouponHistoryDetail_Act detail = phone.waitFor(CouponHistoryDetail_Act.class);
        phone.waitUntil("coupon code", () -> detail.binding.codeText.length() > 0);
        String code = new OrderDetail(key, history.items.get(0).id).order.coupons.get(0).couponCode;
        assertEquals(code, detail.binding.codeText.getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 90 * 86400000L));
        assertEquals(today + " ~ " + until, detail.binding.periodText.getText().toString());
        Bitmap bar = ((BitmapDrawable) detail.binding.barcodeImage.getDrawable()).getBitmap();
        int[] px = new int[bar.getWidth() * bar.getHeight()];
        bar.getPixels(px, 0, bar.getWidth(), 0, 0, bar.getWidth(), bar.getHeight());
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bar.getWidth(), bar.getHeight(), px))));
        assertEquals(BarcodeFormat.CODE_128, read.getBarcodeFormat());
        assertEquals(code, read.getText());
    }
}
