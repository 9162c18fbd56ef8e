/*
 * Collects a new 4-digit PIN twice on an on-screen keypad and submits it. Each key fills the
 * leftmost empty PinSlot and lights its dot, and back clears the rightmost filled one. Filling the
 * last slot in step 0 moves the digits into firstPin and clears the slots for step 1. Filling it
 * in step 1 builds confirmPin; if it equals firstPin, Base58Codec.encode(firstPin) is sent in
 * ChangePinTask, otherwise a toast shows and entry restarts at step 0. A "200" status shows a
 * toast and closes the screen.
 */
package belmetra.searchcashback.act.main.side.my_imformation;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.JoinPinBinding;

import java.util.ArrayList;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.PinResponse;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class ChangePin_Act extends BaseActivity {
    private JoinPinBinding binding;
    /**
     * Four slots in display order, added in setupKeypad. inputDigit and deleteDigit assume they
     * exist, so setupKeypad must run first.
     */
    private ArrayList<PinSlot> pinSlots = new ArrayList<PinSlot>();
    /**
     * 0 while the PIN is first typed, 1 while it is being confirmed.
     */
    private int step = 0;

    public String firstPin = "";
    public String confirmPin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.join_frame_pin);
        this.setupKeypad();
    }

    private void setupKeypad() {
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_pin_back:
                        ChangePin_Act.this.deleteDigit();
                        break;
                    case R.id.tv_pin_number_0:
                    case R.id.tv_pin_number_1:
                    case R.id.tv_pin_number_2:
                    case R.id.tv_pin_number_3:
                    case R.id.tv_pin_number_4:
                    case R.id.tv_pin_number_5:
                    case R.id.tv_pin_number_6:
                    case R.id.tv_pin_number_7:
                    case R.id.tv_pin_number_8:
                    case R.id.tv_pin_number_9:
                        // The digit comes from the view's tag, so each number key's tag must be a
                        // String, or the cast throws.
                        ChangePin_Act.this.inputDigit((String)v.getTag());
                        break;
                    default:
                        break;
                }
            }
        };

        binding.tvPinNumber0.setOnClickListener(listener);
        binding.tvPinNumber1.setOnClickListener(listener);
        binding.tvPinNumber2.setOnClickListener(listener);
        binding.tvPinNumber3.setOnClickListener(listener);
        binding.tvPinNumber4.setOnClickListener(listener);
        binding.tvPinNumber5.setOnClickListener(listener);
        binding.tvPinNumber6.setOnClickListener(listener);
        binding.tvPinNumber7.setOnClickListener(listener);
        binding.tvPinNumber8.setOnClickListener(listener);
        binding.tvPinNumber9.setOnClickListener(listener);
        binding.ivPinBack.setOnClickListener(listener);

        // Slots start empty ("") so inputDigit's search for the first free slot begins at ivPin1.
        this.pinSlots.add(new PinSlot(binding.ivPin1, ""));
        this.pinSlots.add(new PinSlot(binding.ivPin2, ""));
        this.pinSlots.add(new PinSlot(binding.ivPin3, ""));
        this.pinSlots.add(new PinSlot(binding.ivPin4, ""));
    }

    public void inputDigit(String digit) {
        int index = 0;
        // If every slot is already full, the loop ends with index equal to the size (4), the
        // last-slot check below fails, and the press is ignored.
        for (index = 0; index < this.pinSlots.size(); index++) {
            if (this.pinSlots.get(index).digit.equals("")) {
                this.pinSlots.get(index).digit = digit;
                this.pinSlots.get(index).dot.setBackground(this.getDrawableRes(R.drawable.pin_on));
                break;
            }
        }

        // the last slot was just filled
        if (this.pinSlots.size() - 1 == index) {
            // First entry complete: changeStep(1) copies the digits into firstPin and clears the
            // slots.
            if (this.step == 0) {
                this.step = 1;
                changeStep(this.step);
            } else if (this.step == 1) {
                // Rebuilt from scratch so the comparison uses only the four digits now in the
                // slots.
                this.confirmPin = "";

                for (int i = 0; i < this.pinSlots.size(); i++)
                    this.confirmPin += this.pinSlots.get(i).digit;

                if (this.firstPin.equals(this.confirmPin)) {
                    String pwdStr = Base58Codec.encode(this.firstPin);
                    // If the request fails, step stays 1 and the slots stay full; deleting a digit
                    // and typing again re-runs the comparison with the same firstPin.
                    new ChangePinTask(pwdStr).execute();
                } else {
                    Toast.makeText(this, this.getLocalizedString(R.string.error_pin_number_not_same), Toast.LENGTH_LONG).show();
                    // On a mismatch, both PINs and all slots are reset and entry starts over.
                    this.step = 0;
                    this.changeStep(this.step);
                }
            }
        }
    }

    /**
     * Scans from the last slot back and clears the first filled one it meets. With all slots empty
     * it does nothing, and it never changes step.
     */
    public void deleteDigit() {
        for (int index = this.pinSlots.size(); index > 0; index--) {
            if (this.pinSlots.get(index - 1).digit.equals("") == false) {
                this.pinSlots.get(index - 1).digit = "";
                this.pinSlots.get(index - 1).dot.setBackground(this.getDrawableRes(R.drawable.pin_off));
                break;
            }
        }
    }

    /**
     * Step 0 resets both PINs and all slots. Step 1 moves the slot digits into firstPin and clears
     * the slots.
     */
    public void changeStep(int step) {
        if (step == 0) {
            this.binding.tvPinHint.setText(this.getLocalizedString(R.string.input_pin_number));
            this.firstPin = "";
            this.confirmPin = "";
            for (int i = 0; i < this.pinSlots.size(); i++) {
                this.pinSlots.get(i).digit = "";
                this.pinSlots.get(i).dot.setBackground(this.getDrawableRes(R.drawable.pin_off));
            }
        } else if (step == 1) {
            // Unlike step 0, this hint is a literal string, not a localized resource.
            this.binding.tvPinHint.setText("PIN번호를 다시 입력해주세요");

            for (int i = 0; i < this.pinSlots.size(); i++) {
                // Appends to firstPin, which is "" at start and after every step 0 reset, so it
                // ends as the four digits in order: 1,2,3,4 gives "1234".
                this.firstPin = this.firstPin + this.pinSlots.get(i).digit;
                this.pinSlots.get(i).digit = "";
                this.pinSlots.get(i).dot.setBackground(this.getDrawableRes(R.drawable.pin_off));
            }
        }
    }

    /**
     * Shows the change message, then finishes, which returns to the previous screen.
     */
    public void onChangeSuccess(){
        Toast.makeText(this, this.getLocalizedString(R.string.change_message), Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * One PIN position: the dot view that shows whether it is filled, and its digit, where ""
     * means empty.
     */
    public class PinSlot {
        public ImageView dot;
        public String digit = "";

        public PinSlot(ImageView dot, String digit) {
            this.dot = dot;
            this.digit = digit;
        }
    }

    /**
     * Sends the encoded PIN for the current session and reports the result on the UI thread.
     */
    private class ChangePinTask extends AsyncTask<Void, Void, Void> {
        private String newPin = "";
        private PinResponse response = null;

        public ChangePinTask(String newPin){
            super();
            this.newPin = newPin;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(ChangePin_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The PinResponse is built on the background thread; its status is read only in
            // onPostExecute.
            response = new PinResponse(ApplicationBase.sessionKey, this.newPin);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before the status check, so the indicator closes on every outcome.
            loadingIndicator.dismiss();

            try {
                // Only "200" counts as success. A null response or status throws into the catch,
                // which shows the exception message.
                if (response.status.code.equals("200"))
                    ChangePin_Act.this.onChangeSuccess();
                else
                    DialogHelper.showAlert(ChangePin_Act.this, response.status.code + " : " + response.status.message);
            } catch (Exception e) {
                DialogHelper.showAlert(ChangePin_Act.this, e.getMessage());
            }
        }

    }

}
