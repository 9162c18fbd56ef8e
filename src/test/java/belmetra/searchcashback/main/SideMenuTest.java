package belmetra.searchcashback.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.charge_show_data.ShowChargeData_Act;
import belmetra.searchcashback.act.coinmall.coupon.Coupon_Act;
import belmetra.searchcashback.act.coinmall.coupon_history.CouponHistory_Act;
import belmetra.searchcashback.act.main.Notice_List_Act;
import belmetra.searchcashback.act.main.side.Benefits_Act;
import belmetra.searchcashback.act.main.side.FriendInvite_Act;
import belmetra.searchcashback.act.main.side.MyWallet_Act;
import belmetra.searchcashback.act.main.side.Online_Customer_Center_Act;
import belmetra.searchcashback.act.main.side.Setting_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.main.side.my_imformation.MyImformation_Act;
import belmetra.searchcashback.act.point.PointAccumulate_Act;
import belmetra.searchcashback.act.wallet.charge.CoinCharge_Act;
import belmetra.searchcashback.act.wallet.history.CoinHistoryMain_Act;
import belmetra.searchcashback.act.wallet.send_coin.SendCoin_Act;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.model.response.ChargeRegistration;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {
    private final AppDriver phone = new AppDriver();
    private SideMain_Act side;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void openMenu(String email) {
        phone.signIn(email).findViewById(R.id.iv_menu).performClick();
        side = phone.waitFor(SideMain_Act.class);
    }

    /** Taps the entry, waits for the screen and the texts it loaded, then goes back to the menu. */
    private void open(int entry, Class<? extends Activity> screen, String... texts) {
        phone.view(entry).performClick();
        phone.waitFor(screen);
        for (String t : texts) phone.waitUntil(t + " on " + screen.getSimpleName(), () -> phone.dialog() == null && phone.screen().contains(t));
        phone.top().finish();
        phone.waitUntil("back on the menu", () -> phone.top() == side && phone.dialog() == null);
    }

    private void comingSoon(int entry) {
        ShadowToast.reset();
        phone.view(entry).performClick();
        phone.pump();
        assertSame(side, phone.top());
        assertEquals(side.getString(R.string.error_comming_soon), ShadowToast.getTextOfLatestToast());
    }

    private Intent handedOut(int entry) {
        int before = phone.external.size();
        phone.view(entry).performClick();
        phone.pump();
        assertEquals(before + 1, phone.external.size());
        return phone.external.get(before);
    }

    @Test
    public void menuShowsLevelAndNameAndItsEntriesOpenTheirScreens() {
        String[] me = TestBackend.join("");
        String myCode = Base58Codec.decode(new MemberInfoResponse(TestBackend.login(me[0])).member.referralCode);
        TestBackend.join(myCode);
        String name = "Tester" + me[0].substring(1, me[0].indexOf('@')), nick = "nick" + name.substring(6);
        openMenu(me[0]);
        TextView level = (TextView) phone.view(R.id.tv_level);
        assertEquals(side.getString(R.string.level_1), level.getText().toString());
        assertEquals(side.getColor(R.color.level_1), level.getCurrentTextColor());
        assertEquals(name, ((TextView) phone.view(R.id.tv_name)).getText().toString());

        open(R.id.iv_setting, Setting_Act.class, "Terms of service", "Privacy policy", "Marketing messages", "1.0");
        open(R.id.tv_benefits, Benefits_Act.class, "등급별 혜택");
        open(R.id.ll_my_information, MyImformation_Act.class, side.getString(R.string.level_1), me[0], me[1], name, nick);
        open(R.id.ll_my_wallet, MyWallet_Act.class, "SSC\n  서치코인  0");
        open(R.id.ll_friend_invite, FriendInvite_Act.class, myCode, "\n  1\n");
        open(R.id.tv_add_point, PointAccumulate_Act.class);
        comingSoon(R.id.tv_trafficcard);
    }

    @Test
    public void dropDownEntriesOpenTheirScreensOrHandOverToOtherApps() throws Exception {
        openMenu(TestBackend.join("")[0]);
        phone.view(R.id.fl_coin_mall).performClick();
        phone.view(R.id.fl_my_wallet).performClick();
        phone.view(R.id.fl_service_center).performClick();

        open(R.id.tv_coupon, Coupon_Act.class, "아메리카노 T");
        ApplicationBase.coinMallMenu.coupon = "0";
        comingSoon(R.id.tv_coupon);
        open(R.id.tv_coupon_history, CouponHistory_Act.class);
        open(R.id.tv_chage, CoinCharge_Act.class, "2000000");
        assertEquals("200", new ChargeRegistration(ApplicationBase.sessionKey, "SSC", "10000", "6.6666", "1500").result.code);
        open(R.id.tv_chage, ShowChargeData_Act.class, "10,000");
        open(R.id.tv_send, SendCoin_Act.class, "0 SSC");
        open(R.id.tv_history, CoinHistoryMain_Act.class, "가입 축하 포인트");
        open(R.id.tv_notice, Notice_List_Act.class);
        open(R.id.tv_question, Online_Customer_Center_Act.class);

        assertEquals("https://www.exchange.example/", handedOut(R.id.tv_exchange).getDataString());
        assertEquals("https://pf.kakao.com/_example", handedOut(R.id.tv_kakao).getDataString());
        Intent call = handedOut(R.id.tv_phone_call);
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("15550100", call.getData().getSchemeSpecificPart());

        Intent store = handedOut(R.id.tv_serach_time);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=belmetra.searchtime", store.getDataString());
        ComponentName other = new ComponentName("belmetra.searchtime", "belmetra.searchtime.Intro");
        shadowOf(side.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(side.getPackageManager()).addIntentFilterForActivity(other, launcher);
        assertEquals(other, handedOut(R.id.tv_serach_time).getComponent());
        assertTrue(phone.top() == side);
    }
}
