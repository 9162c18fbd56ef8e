/*
 * Lets the member set a new password. On every edit, the first field's watcher checks four rules:
 * an ASCII letter, a digit, one of !@#$%^&*, and at least 8 characters. It stores each result in a
 * flag and paints that rule's check icon, and activates the button only when all four flags hold
 * and both fields match. The confirm field's watcher reuses the stored flags and only re-checks
 * that the fields are equal. Tapping an activated button sends Base58Codec.encode(password)
 * through ChangePassTask, and a "200" status shows a toast and closes the screen.
 */
package belmetra.searchcashback.act.main.side.my_imformation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.JoinPassBinding;

import java.util.regex.Pattern;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.PasswordResponse;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class ChangePass_Act extends BaseActivity {
    /**
     * Each pattern is tested against one character at a time, so in practice it checks whether
     * that character belongs to the class.
     */
    private String letterPattern = "(^[a-zA-Z]*$)";
    private String digitPattern = "(^[0-9]*$)";
    private String specialCharPattern = "(^[!@#$%^&*]*$)";
    /**
     * These flags are written only by the set*Valid methods, which only the first field's watcher
     * calls.
     */
    boolean hasLetter = false;
    boolean hasDigit = false;
    boolean hasSpecialChar = false;
    boolean longEnough = false;

    private JoinPassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.join_frame_pass);
        setupListeners();
    }

    private void setupListeners() {
        // The button starts inactive. The click handler checks activation, not enabled state, so
        // taps are ignored until the rules pass.
        binding.btnJoin.setActivated(false);
        applyButtonStyle(binding.btnJoin);

        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.btnJoin.isActivated()) {
                    InputMethodManager inputMgr = (InputMethodManager) ChangePass_Act.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard for both fields, since either one may hold focus.
                    inputMgr.hideSoftInputFromWindow(binding.etPassword.getApplicationWindowToken(), 0);
                    inputMgr.hideSoftInputFromWindow(binding.etPasswordConfirm.getApplicationWindowToken(), 0);
                    String password = binding.etPassword.getText().toString();
                    // The raw text is passed through Base58Codec.encode before it is sent.
                    new ChangePassTask(Base58Codec.encode(password)).execute();
                }
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                // Splitting on the empty pattern gives one string per character, with a leading ""
                // on some Java versions, which containsMatch skips. For example, "ab1!" gives a,
                // b, 1, !, and "" gives [""], so every rule fails.
                String[] elements =  value.split("");
                updateLetterState(elements);
                updateDigitState(elements);
                updateSpecialState(elements);
                updateLengthState(elements);
                // Compares with the confirm field too, so editing the password after confirming it
                // deactivates the button until the two match again.
                binding.btnJoin.setActivated(hasLetter && hasDigit && hasSpecialChar && longEnough && value.equals(binding.etPasswordConfirm.getText().toString()));
                applyButtonStyle(binding.btnJoin);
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
                // Relies on the flags the password watcher computed; typing here never re-runs the
                // four rule checks.
                if (hasLetter && hasDigit && hasSpecialChar && longEnough && binding.etPassword.getText().toString().equals(binding.etPasswordConfirm.getText().toString()))
                    binding.btnJoin.setActivated(true);
                else binding.btnJoin.setActivated(false);

                applyButtonStyle(binding.btnJoin);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Compiles the pattern on each call and returns true at the first non-empty element that
     * matches in full. For ["a","1"] with the digit pattern, it stops at "1". Empty elements are
     * skipped because the trailing * would let "" match.
     */
    boolean containsMatch(String pattern, String[] array){
        boolean result = false;
        Pattern regex = Pattern.compile(pattern);
        for (int i = 0; i<array.length; i++){
            if( !array[i].equals("") && regex.matcher(array[i]).matches()){
                result = true;
                break;
            }
        }
        return result;
    }

    public void updateLetterState(String[] elements){
        this.setLetterValid(containsMatch(this.letterPattern, elements));
    }

    public void updateDigitState(String[] elements){
        this.setDigitValid(containsMatch(this.digitPattern, elements));
    }

    public void updateSpecialState(String[] elements){
        this.setSpecialValid(containsMatch(this.specialCharPattern, elements));
    }

    public void updateLengthState(String[] elements){
        // Joins the pieces back, so the length is that of the typed text. "abcd12!?" gives 8 and
        // passes; "abc12!" gives 6 and fails. Characters outside the three classes, like '?',
        // still count toward the length.
        this.setLengthValid(TextUtils.join("", elements).length() >= 8);
    }

    /**
     * Each set*Valid stores its flag and paints its icon and label; the four differ only in which
     * flag and views they touch.
     */
    public void setLetterValid(boolean isValid){
        this.hasLetter = isValid;
        if(isValid) this.applyValidStyle(binding.ivLetter, binding.tvLetter);
        else this.applyInvalidStyle(binding.ivLetter, binding.tvLetter);
    }

    public void setDigitValid(boolean isValid){
        this.hasDigit = isValid;
        if(isValid) this.applyValidStyle(binding.ivDigit, binding.tvDigit);
        else this.applyInvalidStyle(binding.ivDigit, binding.tvDigit);
    }

    public void setSpecialValid(boolean isValid){
        this.hasSpecialChar = isValid;
        if(isValid) this.applyValidStyle(binding.ivSpecial, binding.tvSpecial);
        else this.applyInvalidStyle(binding.ivSpecial, binding.tvSpecial);
    }

    public void setLengthValid(boolean isValid){
        this.longEnough = isValid;
        if(isValid) this.applyValidStyle(binding.ivLength, binding.tvLength);
        else this.applyInvalidStyle(binding.ivLength, binding.tvLength);
    }

    /**
     * The valid style uses the "on" check drawable and black text; the invalid style uses "off"
     * and dark gray.
     */
    public void applyValidStyle(ImageView checkImage, TextView textView){
        checkImage.setBackground(this.getDrawableRes(R.drawable.ic_ck_03_on));
        textView.setTextColor(this.getColorRes(R.color.black));
    }

    public void applyInvalidStyle(ImageView checkImage, TextView textView){
        checkImage.setBackground(this.getDrawableRes(R.drawable.ic_ck_03_off));
        textView.setTextColor(this.getColorRes(R.color.darkgray));
    }


    /**
     * Sends the already encoded password for the current session and reports the result on the UI
     * thread.
     */
    private class ChangePassTask extends AsyncTask<Void, Void, Void> {
        private String password = "";
        private PasswordResponse response = null;

        public ChangePassTask(String pass){
            super();
            this.password = pass;
        }

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(ChangePass_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The PasswordResponse is built on the background thread; its status is read only in
            // onPostExecute.
            this.response = new PasswordResponse(ApplicationBase.sessionKey, this.password);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed before the status check, so the indicator closes on success, error and
            // exception alike.
            loadingIndicator.dismiss();

            try {
                // Only "200" counts as success. A null response or status throws into the catch,
                // which shows the exception message.
                if (response.status.code.equals("200"))
                    ChangePass_Act.this.onChangeSuccess();
                else
                    DialogHelper.showAlert(ChangePass_Act.this, response.status.code + " : " + response.status.message);
            } catch (Exception e) {
                DialogHelper.showAlert(ChangePass_Act.this, e.getMessage());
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
}
