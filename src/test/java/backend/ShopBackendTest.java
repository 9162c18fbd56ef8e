package backend;

import static belmetra.searchcashback.util.Base58Codec.decode;
import static belmetra.searchcashback.util.Base58Codec.encode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belmetra.searchcashback.act.coinmall.coupon.CouponCategory;
import belmetra.searchcashback.model.wallet.WalletList;
import belmetra.searchcashback.shop.CategoryList;
import belmetra.searchcashback.shop.CoinCalculation;
import belmetra.searchcashback.shop.ItemDetail;
import belmetra.searchcashback.shop.ItemList;
import belmetra.searchcashback.shop.OrderDetail;
import belmetra.searchcashback.shop.OrderList;
import belmetra.searchcashback.shop.Payment;
import belmetra.searchcashback.util.ApplicationBase;

@RunWith(RobolectricTestRunner.class)
public class ShopBackendTest {
    private BackendServer server;

    @Before
    public void setUp() { server = TestBackend.start(); }

    private static Payment pay(String key, String item, String symbol, String coin, String point, String id) {
        return new Payment(key, encode("[{\"id\":\"" + item + "\",\"count\":\"1\"}]"), encode("1"), encode(symbol), encode("1500"), encode(coin), encode(point), encode(id));
    }

    @Test
    public void catalogueItemsAndQuote() {
        String key = TestBackend.newMember();
        CategoryList cats = new CategoryList(key);
        assertEquals("200", cats.result.code);
        CouponCategory first = cats.categories.get(0);
        String brand = first.subCategories.get(0).id;
        ItemList items = new ItemList(key, first.categoryId, brand, "0");
        assertTrue(items.items.size() > 0);
        assertEquals(0, new ItemList(key, first.categoryId, brand, String.valueOf(items.items.size() - 1)).items.size());
        ItemDetail detail = new ItemDetail(key, brand, items.items.get(0).id);
        assertEquals(first.subCategories.get(0).name, detail.item.brandName);
        assertTrue(detail.item.useCoin.contains("SSC"));
        assertEquals(items.items.get(0).price, detail.item.price);
        CoinCalculation quote = new CoinCalculation(key, "SSC", "4500");
        assertEquals("1500", quote.price);
        assertEquals("3", quote.coin);
        assertEquals("0.000075", new CoinCalculation(key, "BTC", "4500").coin);
    }

    @Test
    public void paymentDeductsCoinAndPointsAndOrdersStayWithTheirOwner() {
        String[] buyer = WalletBackendTest.charged(server);
        String key = buyer[0], other = TestBackend.newMember();
        assertEquals("400", pay(key, "202", "SSC", "4", "5001", "o1").result.code);
        assertEquals("400", pay(key, "101", "SSC", "1", "1500", "o1").result.code);
        assertEquals("400", pay(key, "102", "BTC", "1", "0", "o1").result.code);
        Payment paid = pay(key, "101", "SSC", "2", "1500", "o1");
        assertEquals("200", paid.result.code);
        assertEquals("8", decode(paid.balance));
        assertEquals("8", decode(pay(key, "101", "SSC", "2", "1500", "o1").balance));
        new WalletList(key);
        assertEquals(new BigDecimal("3500"), ApplicationBase.pointWallet.balance);

        OrderList orders = new OrderList(key, "", "", "");
        assertEquals(1, orders.orders.size());
        assertEquals("4500", orders.orders.get(0).price);
        OrderDetail detail = new OrderDetail(key, orders.orders.get(0).id);
        assertEquals("1500", detail.order.points);
        assertEquals("2", detail.order.money);
        assertTrue(detail.order.coupons.get(0).couponCode.matches("\\d{16}"));
        assertEquals(0, new OrderList(key, "20000101", "20000131", "").orders.size());
        assertEquals(0, new OrderList(other, "", "", "").orders.size());
        assertEquals("404", new OrderDetail(other, orders.orders.get(0).id).result.code);
    }
}
