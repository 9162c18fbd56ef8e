package belmetra.searchcashback.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import backend.TestBackend;
import belmetra.searchcashback.AppDriver;
import belmetra.searchcashback.act.charge_show_data.ShowChargeData_Act;
import belmetra.searchcashback.act.main.side.SideMain_Act;
import belmetra.searchcashback.act.wallet.charge.CoinCharge_Act;

import static belmetra.searchcashback.wallet.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
    /** Live java.util.Timer threads. */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    static void openCharge(AppDriver phone, String email) {
        WalletTest.signIn(phone, email).findViewById(R.id.iv_menu).performClick();
        phone.waitFor(SideMain_Act.class).findViewById(R.id.fl_my_wallet).performClick();
        phone.view(R.id.tv_chage).performClick();
    }

    @Test
    public void chargeRequestShowsTheDepositAccount() {
        String email = TestBackend.join("")[0];
        AppDriver phone = new AppDriver();
        openCharge(phone, email);
        CoinCharge_Act charge = phone.waitFor(CoinCharge_Act.class);
        assertEquals("월 충전 한도 2000000원", text(phone, R.id.month_limit_text));
        assertEquals("오늘 충전 가능 금액 1000000원", text(phone, R.id.one_limit_text));
        phone.waitUntil("price", () -> text(phone, R.id.money_to_coin_text).equals("1SSC = 1500.0원"));
        charge.binding.tvChargeAmount.performClick();
        phone.tap("+5만");
        assertEquals("50000원", text(phone, R.id.tv_charge_amount));
        phone.tap("+3만");
        assertEquals("30000원", text(phone, R.id.tv_charge_amount));
        phone.view(R.id.btn_coll).performClick();
        assertEquals("20.0 SSC", text(phone, R.id.change_coin_text));
        phone.tap("충전 신청");
        assertTrue(phone.screen(), phone.screen().contains("은행 수수료 1000원이 부과될 수 있습니다."));
        phone.tap("확인");
        phone.waitFor(ShowChargeData_Act.class);
        long countdowns = timerThreads();
        assertEquals("30,000", text(phone, R.id.tv_money));
        assertEquals("110482901237", text(phone, R.id.tv_bank_account));
        phone.waitUntil("countdown", () -> text(phone, R.id.tv_timer).matches("(29:[0-5]\\d|30:00)"));
        phone.find("복사").performClick();
        ClipboardManager clip = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("110482901237", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // a pending charge opens the deposit account again
        phone.tap("확인");
        phone.waitFor(SideMain_Act.class);
        phone.waitUntil("the countdown's thread to end", () -> timerThreads() == countdowns - 1);
        phone.view(R.id.tv_chage).performClick();
        phone.waitFor(ShowChargeData_Act.class);
        assertEquals("30,000", text(phone, R.id.tv_money));
    }

    @Test
    public void amountLimits() {
        AppDriver phone = new AppDriver();
        openCharge(phone, TestBackend.join("")[0]);
        CoinCharge_Act charge = phone.waitFor(CoinCharge_Act.class);
        charge.binding.tvChargeAmount.performClick();
        phone.typePin("4999");
        assertEquals("최소 충전 금액은 5,000원입니다.", text(phone, R.id.money_error_text));
        assertFalse(phone.view(R.id.btn_coll).isActivated());
        phone.typePin("999");
        assertEquals("일일 충전 한도(1000000원)를 초과했습니다.", text(phone, R.id.money_error_text));
        assertEquals("1000000원", text(phone, R.id.tv_charge_amount));
    }

    @Test
    public void countdownOfAnExpiredDepositStopsAtZeroInTheAfternoon() {
        TimeZone tz = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", utcHour < 10 ? 13 - utcHour : 15 - utcHour)));
        try {
            AppDriver phone = new AppDriver();
            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 300000));
            phone.start(new Intent(phone.app, ShowChargeData_Act.class).putExtra("amount", "10000").putExtra("bank_name", "b")
                    .putExtra("bank_account", "1-2").putExtra("bank_company", "c").putExtra("name", "n").putExtra("endndTime", end));
            phone.waitUntil("countdown", () -> text(phone, R.id.tv_timer).length() > 0);
            assertEquals("00:00", text(phone, R.id.tv_timer));
        } finally {
            TimeZone.setDefault(tz);
        }
    }
}
