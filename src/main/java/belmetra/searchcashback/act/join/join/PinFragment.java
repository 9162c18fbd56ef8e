/*
 * Reads a four-digit PIN from a keypad twice and submits the sign-up when both entries match. Each
 * digit key passes its String tag to appendDigit, which fills the first empty slot and lights its
 * indicator; the back key clears the last filled slot. pinStep is 0 during the first entry and 1
 * during the confirmation. showStepHint switches between the two, copying the first PIN out of the
 * slots before clearing them. A full, matching confirmation stores the PIN in joinForm and calls
 * submitJoin directly. A mismatch shows a message and starts again from the first entry.
 */
package belmetra.searchcashback.act.join.join;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.JoinPinBinding;

import java.util.ArrayList;

public class PinFragment extends Fragment {

    private Join_Act activity;
    /**
     * One slot per indicator image, in screen order; bindKeys rebuilds the list each time the view
     * is created.
     */
    private ArrayList<PinSlot> pinSlots = new ArrayList<>();

    private int pinStep = 0;  // first pin / confirm pin

    /**
     * showStepHint(1) builds firstPin, and appendDigit rebuilds confirmPin once the second entry
     * is full; showStepHint(0) clears both.
     */
    public String firstPin = "";
    public String confirmPin = "";

    /**
     * Kept as currentStep by Join_Act; goBack from this step returns to the phone screen.
     */
    public static int STEP_PIN = 7;

    private JoinPinBinding binding;

    public static PinFragment newInstance() {
        Bundle args = new Bundle();
        PinFragment fragment = new PinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActivity(Join_Act activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_pin, container, false);
        View rootView = binding.getRoot();

        bindKeys();

        return rootView;
    }

    private void bindKeys() {
        View.OnClickListener keyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_pin_back:
                        removeLastDigit();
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
                        // Each digit key must carry its digit as a String tag; any other tag type
                        // makes this cast throw.
                        appendDigit((String) v.getTag());
                        break;
                }
            }
        };

        binding.ivPinBack.setOnClickListener(keyListener);
        binding.tvPinNumber0.setOnClickListener(keyListener);
        binding.tvPinNumber1.setOnClickListener(keyListener);
        binding.tvPinNumber2.setOnClickListener(keyListener);
        binding.tvPinNumber3.setOnClickListener(keyListener);
        binding.tvPinNumber4.setOnClickListener(keyListener);
        binding.tvPinNumber5.setOnClickListener(keyListener);
        binding.tvPinNumber6.setOnClickListener(keyListener);
        binding.tvPinNumber7.setOnClickListener(keyListener);
        binding.tvPinNumber8.setOnClickListener(keyListener);
        binding.tvPinNumber9.setOnClickListener(keyListener);

        pinSlots.clear();  // the view is made again when the step is shown again
        pinSlots.add(new PinSlot(binding.ivPin1, ""));
        pinSlots.add(new PinSlot(binding.ivPin2, ""));
        pinSlots.add(new PinSlot(binding.ivPin3, ""));
        pinSlots.add(new PinSlot(binding.ivPin4, ""));
    }

    public void appendDigit(String digit) {
        int i = 0;
        // After the loop, i is the index of the slot just filled, or pinSlots.size() if every slot
        // was already full.
        for (i = 0; i < pinSlots.size(); i++) {
            if (pinSlots.get(i).digit.equals("")) {
                pinSlots.get(i).digit = digit;
                pinSlots.get(i).view.setBackground(activity.getDrawableRes(R.drawable.pin_on));
                break;
            }
        }
        if (i >= pinSlots.size()) {  // no empty slot left
            // With i reset to 0, a press while every slot is full triggers nothing below, because
            // 0 is not the last index.
            i = 0;
        }

        if (pinSlots.size() - 1 == i) {  // pin is full
            if (pinStep == 0) {  // first check
                pinStep = 1;
                showStepHint(pinStep);
            } else if (pinStep == 1) {  // second check
                confirmPin = "";
                // Joins the four slot digits in order, so slots holding 1, 2, 3, 4 give "1234".
                for (int j=0; j<pinSlots.size(); j++) {
                    confirmPin += pinSlots.get(j).digit;
                }

                if (firstPin.equals(confirmPin)) {
                    activity.joinForm.pin = firstPin;

                    // Goes straight to submitJoin instead of through showStep. The slots stay
                    // full, so further key presses find no empty slot and do nothing.
                    activity.submitJoin();
                } else {
                    Toast.makeText(activity, getString(R.string.error_pin_number_not_same), Toast.LENGTH_LONG).show();
                    // A mismatch, such as 1234 followed by 1243, returns to the first entry;
                    // showStepHint(0) then clears both PINs and all slots.
                    pinStep = 0;
                    showStepHint(pinStep);
                }
            }

        }
    }

    public void removeLastDigit() {
        // Walks back from the last slot and clears only the first filled one it finds; if every
        // slot is empty, nothing changes. It never changes pinStep, so it cannot step back from
        // the confirmation to the first entry.
        for (int i = pinSlots.size(); i > 0; i--) {
            if (!pinSlots.get(i - 1).digit.equals("")) {
                pinSlots.get(i - 1).digit = "";
                pinSlots.get(i - 1).view.setBackground(activity.getDrawableRes(R.drawable.pin_off));
                break;
            }
        }
    }

    public void showStepHint(int pinStep) {
        if (pinStep == 0) {  // first
            binding.tvPinHint.setText(getString(R.string.input_pin_number));
            // Cleared so that a retry builds firstPin from scratch, because the step-1 branch
            // appends to it.
            firstPin = "";
            confirmPin = "";
            for (int i = 0; i < pinSlots.size(); i++) {
                pinSlots.get(i).digit = "";
                pinSlots.get(i).view.setBackground(activity.getDrawableRes(R.drawable.pin_off));
            }
        } else if (pinStep == 1) {  // second
            binding.tvPinHint.setText(getString(R.string.one_more_pin_number));
            for (int i = 0; i < pinSlots.size(); i++) {
                // Appends to firstPin, so it depends on firstPin being "" beforehand, either its
                // initial value or the reset in the step-0 branch.
                firstPin += pinSlots.get(i).digit;
                pinSlots.get(i).digit = "";
                pinSlots.get(i).view.setBackground(activity.getDrawableRes(R.drawable.pin_off));
            }
        }
    }
    
    /**
     * Pairs an indicator image with its digit; "" marks the slot as empty.
     */
    private class PinSlot {
        public String digit = "";
        public ImageView view;

        public PinSlot(ImageView view, String digit) {
            this.view = view;
            this.digit = digit;
        }
    }

}
