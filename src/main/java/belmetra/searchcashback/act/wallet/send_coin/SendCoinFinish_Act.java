/*
 * Shows the confirmation screen after a coin send, filling the amount, fee and destination address
 * from intent extras, with both amounts suffixed by the coin type, and colouring part of the
 * localized success message. All three click handlers return to Main_Act with
 * FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 */
package belmetra.searchcashback.act.wallet.send_coin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.CoinSendBindingBase;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.main.main.Main_Act;

public class SendCoinFinish_Act extends BaseActivity {
    CoinSendBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_coin_finish);

        String coin = getIntent().getStringExtra("coin");
        String coinFee = getIntent().getStringExtra("fee");
        String address = getIntent().getStringExtra("address");
        // If an extra is absent, getStringExtra returns null and the concatenations below display
        // the text "null".
        String type = getIntent().getStringExtra("type");

        binding.tvSendCoin.setText(coin + " " + type);
        binding.tvCoinFee.setText(coinFee + " " + type);
        binding.tvAddress.setText(address);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getLocalizedString(R.string.send_coin));
        // Colours characters 6 to 13 (end exclusive); setSpan throws if the localized string is
        // shorter than 14 characters.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getColorRes(R.color.base)), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvSnedOkMessage.setText(spannableStringBuilder);
    }

    public void onOkEvent(View view) {
        Intent i = new Intent(SendCoinFinish_Act.this, Main_Act.class);
        // CLEAR_TOP drops activities stacked above an existing Main_Act, so Back cannot reach the
        // send flow again.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void onBackEvent(View view) {
        Intent i = new Intent(SendCoinFinish_Act.this, Main_Act.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void onCoinHistoryEvent(View view) {
        Intent intent = new Intent(SendCoinFinish_Act.this, Main_Act.class);
        // This extra is the only difference from the other two handlers.
        intent.putExtra("finishSend", "1");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
