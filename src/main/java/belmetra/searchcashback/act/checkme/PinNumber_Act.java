/*
 * Collects a four-digit PIN on a shuffled on-screen keypad and verifies it with the server.
 * bindKeypad routes key taps to inputDigit, which maintains the pin string and four indicator dots
 * and calls submitPin on the fourth digit. PinCheckTask sends the Base58-encoded PIN with the
 * session key and finishes with RESULT_OK on a match. Misses are counted: after the third, the
 * keypad is reshuffled, or in mode 1 the screen finishes with result code 3. A forgotten-PIN link
 * runs CheckMe_Act and, on success, opens Change_PinNumber_Act.
 */
package belmetra.searchcashback.act.checkme;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.PinInputBindingBase;

import java.util.ArrayList;
import java.util.Collections;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.login.Login_Act;
import belmetra.searchcashback.api.member.TextResultResponse;
import belmetra.searchcashback.popUp.Change_PinNumber_Act;
import belmetra.searchcashback.popUp.YN_Act;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.CommonUtil;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class PinNumber_Act extends BaseActivity {
    private PinInputBindingBase binding;

    /**
     * Keys in layout order; shuffleKeypad gives each one a digit as both its label and its tag.
     */
    public TextView[] pinViews = null;
    /**
     * One dot per entered digit: index n lights when digit n+1 is entered.
     */
    public ImageView[] dotViews = null;
    /**
     * 1 makes back ask to cancel auto-login and makes a third miss finish with result code 3; any
     * other value closes on back and reshuffles on a third miss.
     */
    private int mode = 0;
    /**
     * The digits 0 to 9, shuffled in place to lay out the keypad.
     */
    private ArrayList<Integer> digits = new ArrayList<>();
    /**
     * Misses since the last shuffle; shuffleKeypad resets it to 0.
     */
    private int failCount;

    /**
     * Digits entered so far, at most four.
     */
    private String pin = "";

    /**
     * Progress dialog shown while PinCheckTask runs.
     */
    private ProgressDialogHelper progress = new ProgressDialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(PinNumber_Act.this, R.layout.activity_pinnumber);

        Intent i = getIntent();
        mode = i.getIntExtra("mode", 0); // 기본값은 default

        // Cleared first so the list holds each digit exactly once before shuffling.
        digits.clear();

        for (int j = 0; j < 10; j++) {
            digits.add(j);
        }

        pinViews = new TextView[]{binding.pinKey0, binding.pinKey1, binding.pinKey2, binding.pinKey3, binding.pinKey4, binding.pinKey5, binding.pinKey6, binding.pinKey7, binding.pinKey8, binding.pinKey9};
        dotViews = new ImageView[]{binding.pinDot0, binding.pinDot1, binding.pinDot2, binding.pinDot3};

        // bindKeypad only attaches listeners; initPin then shuffles, which sets the tags the
        // listener reads, and turns the dots off.
        bindKeypad();
        initPin();
    }

    @Override
    public void onBackPressed() {
        exitOrConfirm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed sub-screens are ignored for both request codes.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Confirmation from YN_Act, acted on only in mode 1: the in-memory and stored session
            // keys are emptied and the login screen is brought up.
            case 3: // 자동로그인 해제
                if (mode == 1) {
                    ApplicationBase.sessionKey = "";
                    preferenceHelper.putString("SESSIONKEY", "");
                    Intent loginIntent = new Intent(context, Login_Act.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(loginIntent);
                    finish();
                }
                break;
            case 15: // 본인인증 여부 확인 후 새로운 비밀번호 설정 페이지로 이동
                // CheckMe_Act returns "back" when abandoned, so both that and an empty value count
                // as a failed identity check.
                String valueChk = data.getStringExtra("value");
                if (CommonUtil.isEmpty(valueChk) || valueChk.equals("back")) {
                    Toast.makeText(context, R.string.error_not_me, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, Change_PinNumber_Act.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    public void exitOrConfirm() {
        if (mode == 1) {
            Intent intent = new Intent(context, YN_Act.class);
            intent.putExtra("title", getLocalizedString(R.string.auto_login_canel));
            intent.putExtra("msg", getLocalizedString(R.string.popup_msg_auto_login_cancel));
            // Request code 3 is handled in onActivityResult.
            startActivityForResult(intent, 3);
        } else {
            finish();
        }
    }

    /**
     * Sends the complete PIN in Base58 form; inputDigit calls it once four digits are in.
     */
    public void submitPin() {
        new PinCheckTask(Base58Codec.encode(pin)).execute();
    }

    protected void bindKeypad() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digit keys carry their current digit in the view tag, so whatever a key displays
                // after shuffling is what gets entered.
                switch (v.getId()) {
                    case R.id.iv_back:
                        exitOrConfirm();
                        break;
                    case R.id.tv_search_pinnumber:
                        // Forgotten PIN: runs the identity check in mode 1, with the answer
                        // handled under request 15.
                        Intent intent = new Intent(context, CheckMe_Act.class);
                        intent.putExtra("pagecode", "0");
                        intent.putExtra("mode", 1);
                        intent.putExtra("title", getLocalizedString(R.string.check_me));
                        startActivityForResult(intent, 15);
                        break;
                    case R.id.iv_pin_delete:
                        inputDigit(-1);
                        break;
                    case R.id.tv_pin1:
                    case R.id.tv_pin2:
                    case R.id.tv_pin3:
                    case R.id.tv_pin4:
                    case R.id.tv_pin5:
                    case R.id.tv_pin6:
                    case R.id.tv_pin7:
                    case R.id.tv_pin8:
                    case R.id.tv_pin9:
                    case R.id.tv_pin0:
                        // The tag is the Integer set by shuffleKeypad, unboxed here to the digit.
                        inputDigit((int) v.getTag());
                        break;
                }
            }
        };

        binding.searchPinNumberText.setOnClickListener(listener);
        binding.pinKey0.setOnClickListener(listener);
        binding.pinKey1.setOnClickListener(listener);
        binding.pinKey2.setOnClickListener(listener);
        binding.pinKey3.setOnClickListener(listener);
        binding.pinKey4.setOnClickListener(listener);
        binding.pinKey5.setOnClickListener(listener);
        binding.pinKey6.setOnClickListener(listener);
        binding.pinKey7.setOnClickListener(listener);
        binding.pinKey8.setOnClickListener(listener);
        binding.pinKey9.setOnClickListener(listener);
        binding.deletePinButton.setOnClickListener(listener);
    }

    protected void shuffleKeypad() {
        // Randomises which key shows which digit: digits[i] goes to pinViews[i].
        Collections.shuffle(digits);

        for (int i = digits.size() - 1; i > -1; i--) {
            int d = digits.get(i);
            pinViews[i].setTag(d);
            pinViews[i].setText(String.valueOf(d));
        }

        // A fresh layout also restarts the miss count, so the reshuffle after the third miss
        // allows three more tries.
        failCount = 0;
    }

    protected void inputDigit(int digit) {
        // -1 is the delete key: it drops the last digit and turns off its dot, and does nothing
        // when no digits are entered. For example, "123" becomes "12" and dot 2 turns off.
        if (digit == -1) {
            int len = pin.length() - 1;
            if (len < 0) return;

            pin = pin.substring(0, len);
            dotViews[len].setBackground(getDrawableRes(R.drawable.pin_off));
        } else {
            int len = pin.length();
            // Input beyond four digits is ignored.
            if (len > 3) return;

            pin += String.valueOf(digit);
            dotViews[len].setBackground(getDrawableRes(R.drawable.pin_on));

            // The fourth digit triggers submission at once, with no confirm key; pin stays at four
            // digits until clearPin runs or the screen finishes.
            if (pin.length() > 3) {
                submitPin();
            }
        }
    }

    protected void initPin() {
        clearPin(true);
    }

    /**
     * With shuffle false, the layout and failCount are kept, which lets PinCheckTask keep counting
     * misses. The dots, the pin and the message are reset either way.
     */
    protected void clearPin(boolean shuffle) {
        if (shuffle) {
            shuffleKeypad();
        }

        for (int i = dotViews.length - 1; i > -1; i--) {
            dotViews[i].setBackground(getDrawableRes(R.drawable.pin_off));
        }

        pin = "";
        binding.pinMessageText.setText("");
    }

    private class PinCheckTask extends AsyncTask<Void, Void, Void> {
        private TextResultResponse response = null;
        private String pinCode = "";

        public PinCheckTask(String pinCode) {
            this.pinCode = pinCode;
        }

        @Override
        protected void onPreExecute() {
            progress.show(PinNumber_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void[] params) {
            // Built on the background thread; status and result are read in onPostExecute.
            response = new TextResultResponse(ApplicationBase.sessionKey, pinCode);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            progress.dismiss();

            try {
                if (response.status.code.equals("200")) {
                    // "1" means the PIN matched.
                    if (response.result.equals("1")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        progress.dismiss();
                        failCount++;
                        // The layout is kept so that clearing does not reset failCount.
                        clearPin(false);

                        // True on the third miss since the last shuffle, when failCount reaches 3.
                        if (failCount > 2) {
                            if (mode != 1) {
                                Toast.makeText(context, R.string.error_pin_number_reset_keypad, Toast.LENGTH_SHORT).show();
                                shuffleKeypad();
                            } else {
                                // Result code 3 is neither RESULT_OK nor RESULT_CANCELED, so the
                                // caller can tell this outcome apart.
                                setResult(3);
                                finish();
                            }
                        } else {
                            String ments = getLocalizedString(R.string.error_pin_number_count);
                            // On the first and second miss the template is filled with the count,
                            // 1 and then 2.
                            binding.pinMessageText.setText(CommonUtil.formatTemplate(ments, failCount));
                        }
                    }
                } else {
                    // A non-200 status shows only its message in an exit alert.
                    DialogHelper.showAlertWithExit(PinNumber_Act.this, response.status.message, false);
                }
            } catch (Exception ex) {
                DialogHelper.showAlertWithExit(PinNumber_Act.this, ex.getMessage(), false);
            }
        }
    }
}
