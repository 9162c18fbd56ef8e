/*
 * Collects the sign-up password without a remote check. Each change to the password field splits
 * the text into characters and sets four flags: has a letter, has a digit, has one of !@#$%^&*,
 * and has at least eight characters. It also marks each rule's icon and label as met or unmet. The
 * button is activated only when all four flags hold and the confirmation field holds the same
 * text. An activated click stores the plain password in joinForm, hides the keyboard and calls
 * showStep(STEP_PASSWORD), which shows the nickname screen.
 */
package belmetra.searchcashback.act.join.join;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.JoinPassBinding;

import java.util.regex.Pattern;

public class PasswordFragment extends Fragment {

    private Join_Act activity;

    /**
     * containsMatch applies these to single characters. Because of the *, each pattern would also
     * match an empty string, which is why containsMatch skips empty elements.
     */
    private String letterPattern = "(^[a-zA-Z]*$)";
    private String digitPattern = "(^[0-9]*$)";
    private String specialPattern = "(^[!@#$%^&*]*$)";

    /**
     * Shared by the two watchers: only the password watcher sets them, and the confirmation
     * watcher reads them as the last password change left them.
     */
    boolean hasLetter = false;
    boolean hasDigit = false;
    boolean hasSpecial = false;
    boolean hasMinLength = false;

    /**
     * Passed to showStep and kept as currentStep by Join_Act; goBack from this step returns to the
     * email screen.
     */
    public static int STEP_PASSWORD = 3;

    private JoinPassBinding binding;

    public static PasswordFragment newInstance() {
        Bundle args = new Bundle();
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setActivity(Join_Act activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_pass, container, false);
        View rootView = binding.getRoot();

        bindListeners();

        return rootView;
    }

    private void bindListeners() {
        binding.btnJoin.setActivated(false);
        activity.applyButtonStyle(binding.btnJoin);

        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.btnJoin.isActivated()) {
                    // Stored unencoded; submitJoin encodes it with Base58 before sending.
                    activity.joinForm.password = binding.etPassword.getText().toString();

                    InputMethodManager lManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    lManager.hideSoftInputFromWindow(binding.etPassword.getApplicationWindowToken(), 0);
                    // The keyboard is dismissed for both fields, since either one may hold focus.
                    lManager.hideSoftInputFromWindow(binding.etPasswordConfirm.getApplicationWindowToken(), 0);

                    activity.showStep(STEP_PASSWORD);
                }
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Splitting on "" gives one element per character, so "ab1" becomes "a", "b", "1".
                // Any empty element the split adds is skipped by containsMatch and adds nothing to
                // the length.
                String[] data = text.split("");
                checkLetters(data);
                checkDigits(data);
                checkSpecial(data);
                checkLength(data);
                // Example: "abc123!x" meets all four rules with exactly 8 characters, and the
                // button turns on once the confirmation also reads "abc123!x". "abc123!" fails the
                // length rule.
                binding.btnJoin.setActivated(hasLetter && hasDigit && hasSpecial && hasMinLength && text.equals(binding.etPasswordConfirm.getText().toString()));
                activity.applyButtonStyle(binding.btnJoin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only equality is checked here. The four flags come from the password watcher, so
                // typing in this field never changes the rule icons.
                if (hasLetter && hasDigit && hasSpecial && hasMinLength && binding.etPassword.getText().toString().equals(binding.etPasswordConfirm.getText().toString())) {
                    binding.btnJoin.setActivated(true);
                } else {
                    binding.btnJoin.setActivated(false);
                }
                activity.applyButtonStyle(binding.btnJoin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void checkLetters(String[] str) {
        setLetterValid(containsMatch(letterPattern, str));
    }

    public void checkDigits(String[] str) {
        setDigitValid(containsMatch(digitPattern, str));
    }

    public void checkSpecial(String[] str) {
        setSpecialValid(containsMatch(specialPattern, str));
    }

    public void checkLength(String[] str) {
        // Joining the pieces back gives the original text, so this measures its length; an empty
        // field gives 0 and fails.
        setLengthValid(TextUtils.join("", str).length() >= 8 ? true : false);
    }

    boolean containsMatch(String pattern, String[] strings) {
        Pattern p = Pattern.compile(pattern);
        boolean found = false;
        for (int i=0; i< strings.length; i++) {
            // Stops at the first non-empty element that matches. Characters such as spaces or
            // accented letters match none of the patterns, so they neither help nor block a rule.
            if (!strings[i].equals("") && p.matcher(strings[i]).matches()) {
                found = true;
                break;
            }
        }

        return found;
    }

    public void setLetterValid(boolean v) {
        hasLetter = v;
        if (v) {
            markValid(binding.ivLetter, binding.tvLetter);
        } else {
            markInvalid(binding.ivLetter, binding.tvLetter);
        }
    }

    public void setDigitValid(boolean v) {
        hasDigit = v;
        if (v) {
            markValid(binding.ivDigit, binding.tvDigit);
        } else {
            markInvalid(binding.ivDigit, binding.tvDigit);
        }
    }

    public void setSpecialValid(boolean v) {
        hasSpecial = v;
        if (v) {
            markValid(binding.ivSpecial, binding.tvSpecial);
        } else {
            markInvalid(binding.ivSpecial, binding.tvSpecial);
        }
    }

    public void setLengthValid(boolean v) {
        hasMinLength = v;
        if (v) {
            markValid(binding.ivLength, binding.tvLength);
        } else {
            markInvalid(binding.ivLength, binding.tvLength);
        }
    }

    /**
     * A met rule gets the "on" check image and black label text; markInvalid gives an unmet rule
     * the "off" image and dark gray text.
     */
    public void markValid(ImageView valImage, TextView label) {
        valImage.setBackground(activity.getDrawableRes(R.drawable.ic_ck_03_on));
        label.setTextColor(activity.getColorRes(R.color.black));
    }

    public void markInvalid(ImageView valImage, TextView label) {
        valImage.setBackground(activity.getDrawableRes(R.drawable.ic_ck_03_off));
        label.setTextColor(activity.getColorRes(R.color.darkgray));
    }

}
