package belmetra.searchcashback.main;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.belmetra.searchcashback.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.act.main.main.StatusInfo;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.point.PointAccumulate_Act;
import belmetra.searchcashback.act.wallet.WalletMain_Act;
import belmetra.searchcashback.network.wallet.WalletAddressRequest;
import belmetra.searchcashback.util.ApplicationBase;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final AppDriver phone = new AppDriver();
    private Main_Act main;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void mainShowsTheWalletsAsCardsAndEachEntryGoesWhereItShould() {
        TestBackend.start();
        String email = TestBackend.join("")[0];
        assertEquals("200", new WalletAddressRequest(TestBackend.login(email), "BTC").response.code);
        main = phone.signIn(email);
        phone.waitUntil("the wallet cards", () -> ((ViewPager) phone.view(R.id.card_pager)).getChildCount() == 2 && phone.dialog() == null);
        String shown = phone.screen();
        assertTrue(shown, shown.contains("서치코인\n  0 SSC") && shown.contains("비트코인\n  0 BTC"));
        assertEquals(2, ((LinearLayout) phone.view(R.id.ll_dot_body)).getChildCount());
        assertEquals("5000", ApplicationBase.pointWallet.balance.toPlainString());

        open(R.id.iv_menu, SideMain_Act.class);
        open(R.id.ll_wallet, WalletMain_Act.class);
        open(R.id.ll_coin_mall, Coupon_Act.class);
        open(R.id.ll_point, PointAccumulate_Act.class);
        phone.view(R.id.ll_transportation_card).performClick();
        phone.pump();
        assertSame(main, phone.top());
        assertEquals(main.getString(R.string.error_comming_soon), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private void open(int entry, Class<? extends Activity> screen) {
        phone.view(entry).performClick();
        phone.waitFor(screen).finish();
        phone.waitUntil("back on the main screen", () -> phone.top() == main && phone.dialog() == null);
    }

    /** The phone book: name, number, starred. */
    public static class Contacts extends ContentProvider {
        static Object[][] rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void mainReadsTheContactsOnceEachAndMarksTheMembers() {
        TestBackend.start();
        String friend = TestBackend.join("")[1];
        Contacts.rows = new Object[][] {{"Friend", friend.substring(0, 3) + "-" + friend.substring(3, 7) + "-" + friend.substring(7), 1},
                {"Stranger", "02-555-0100", 0}, {"Friend again", friend, 0}};
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Object before = ApplicationBase.contacts;
        phone.signIn(TestBackend.join("")[0]);
        phone.waitUntil("the contacts", () -> ApplicationBase.contacts != before);
        List<StatusInfo> contacts = ApplicationBase.contacts;
        assertEquals(2, contacts.size());
        assertEquals("Friend", contacts.get(0).name);
        assertEquals(friend, contacts.get(0).phoneDigits);
        assertTrue(contacts.get(0).registered && contacts.get(0).friend);
        assertEquals("025550100", contacts.get(1).phoneDigits);
        assertFalse(contacts.get(1).registered || contacts.get(1).friend);
    }
}
