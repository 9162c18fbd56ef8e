/*
 * Collects a new password twice and submits it together with the email and id_key handed over by
 * the find-password screen. Each edit of the first field re-runs four checks: a letter, a digit,
 * one of !@#$%^&*, and at least eight characters. Each check stores a flag and switches a check
 * icon and label between on and off. The submit button is activated only while all four flags hold
 * and both fields are equal; the retry field's watcher reuses the flags set by the first field
 * instead of recomputing them. A click hides the keyboard and runs ChangePasswordTask, which
 * finishes the screen on status "200".
 */
package belmetra.searchcashback.act.login;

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
import com.belmetra.searchcashback.databinding.SignupBaseBinding;

import java.util.regex.Pattern;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.api.member.ForgetPassword;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class Find_Password_Change_Act extends BaseActivity
{
	SignupBaseBinding _b;
	private String strIdKey = "";
	private String strEmail = "";

	/**
	 * Each pattern is matched against single characters, so it only tests whether one character
	 * belongs to the class; the * would also match an empty string, which containsMatch skips.
	 */
	private String strLetterPattern = "(^[a-zA-Z]*$)";
	private String strDigitPattern = "(^[0-9]*$)";
	private String strSpecialPattern = "(^[!@#$%^&*]*$)";

	boolean bHasLetter = false;
	boolean bHasDigit = false;
	boolean bHasSpecial = false;
	boolean bLength = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_b = DataBindingUtil.setContentView(this, R.layout.activity_change_pass);

		// Both extras come from the previous screen's intent and are passed unchanged to
		// ChangePasswordTask.
		strIdKey = getIntent().getStringExtra("id_key");
		strEmail = getIntent().getStringExtra("email");

		setupViews();
	}

	private void setupViews()
	{
		// Starts inactive so an empty form cannot be submitted before any watcher has run.
		_b.btnJoin.setActivated(false);
		applyButtonStyle(_b.btnJoin);

		_b.btnJoin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(_b.btnJoin.isActivated())
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(_b.etPassword.getApplicationWindowToken(), 0);
					imm.hideSoftInputFromWindow(_b.etPasswordRetry.getApplicationWindowToken(), 0);

					String strPassword = _b.etPassword.getText().toString();
					new ChangePasswordTask(strEmail, strPassword, strIdKey).execute();
				}
			}
		});

		_b.etPassword.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				String strValue = s.toString();
				// Splitting on the empty pattern gives one string per character, so "ab1" becomes
				// "a", "b", "1". Some runtimes also add a leading empty string, which
				// containsMatch ignores and which adds nothing to the rejoined length.
				String[] strValues = strValue.split("");

				checkLetters(strValues);
				checkDigits(strValues);
				checkSpecial(strValues);
				checkLength(strValues);
				// Worked example: "abc123!x" sets all four flags (8 characters) and activates the
				// button only if the retry field already holds the same text.
				_b.btnJoin.setActivated(bHasLetter && bHasDigit && bHasSpecial && bLength && strValue.equals(_b.etPasswordRetry.getText().toString()));
				applyButtonStyle(_b.btnJoin);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		_b.etPasswordRetry.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Typing only in this field cannot change the rule flags, so an invalid first
				// password keeps the button inactive whatever is typed here.
				if(bHasLetter && bHasDigit && bHasSpecial && bLength && _b.etPassword.getText().toString().equals(_b.etPasswordRetry.getText().toString()))
				{
					_b.btnJoin.setActivated(true);
				}
				else
				{
					_b.btnJoin.setActivated(false);
				}

				applyButtonStyle(_b.btnJoin);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	public void checkLetters(String[] strValues)
	{
		bHasLetter = false;

		if(containsMatch(strLetterPattern, strValues))
			bHasLetter = true;

		setLetterState(bHasLetter);
	}

	public void checkDigits(String[] strValues)
	{
		bHasDigit = false;

		if(containsMatch(strDigitPattern, strValues))
			bHasDigit = true;

		setDigitState(bHasDigit);

	}

	public void checkSpecial(String[] strValues)
	{
		bHasSpecial = false;

		if(containsMatch(strSpecialPattern, strValues))
			bHasSpecial = true;

		setSpecialState(bHasSpecial);
	}

	/**
	 * Rejoining the split parts rebuilds the original text, so this is the plain character count;
	 * seven characters gives false, eight gives true.
	 */
	public void checkLength(String[] strValues)
	{
		if(TextUtils.join("", strValues).length() >= 8)
			bLength = true;
		else
			bLength = false;

		setLengthState(bLength);
	}

	/**
	 * Returns true on the first non-empty part that matches; an empty array, or one holding only
	 * empty parts, gives false.
	 */
	boolean containsMatch(String strPattern, String[] strValues)
	{
		Pattern pattern = Pattern.compile(strPattern);
		for (int i = 0; i < strValues.length; i++)
			if (!strValues[i].equals("") && pattern.matcher(strValues[i]).matches())
				return true;
		return false;
	}

	/**
	 * Reassigns the same flag its caller just set, so calling it directly still keeps the flag
	 * used by the watchers in step with the icon.
	 */
	public void setLetterState(boolean bValue)
	{
		bHasLetter = bValue;

		if(bValue)
			showValid(_b.ivCheck2, _b.tvCheck1);
		else
			showInvalid(_b.ivCheck2, _b.tvCheck1);
	}

	public void setDigitState(boolean bValue)
	{
		bHasDigit = bValue;

		if(bValue)
			showValid(_b.ivCheck4, _b.tvCheck3);
		else
			showInvalid(_b.ivCheck4, _b.tvCheck3);
	}

	public void setSpecialState(boolean bValue)
	{
		bHasSpecial = bValue;

		if(bValue)
			showValid(_b.ivCheck5, _b.tvCheck4);
		else
			showInvalid(_b.ivCheck5, _b.tvCheck4);
	}

	public void setLengthState(boolean bValue)
	{
		bLength = bValue;

		if(bValue)
			showValid(_b.ivCheck3, _b.tvCheck2);
		else
			showInvalid(_b.ivCheck3, _b.tvCheck2);
	}

	public void showValid(ImageView ivCheck, TextView tvCheck)
	{
		ivCheck.setBackground(getDrawableRes(R.drawable.ic_ck_03_on));
		tvCheck.setTextColor(getColorRes(R.color.black));
	}

	public void showInvalid(ImageView ivCheck, TextView tvCheck)
	{
		ivCheck.setBackground(getDrawableRes(R.drawable.ic_ck_03_off));
		tvCheck.setTextColor(getColorRes(R.color.darkgray));
	}

	public void onBackEvent(View view)
	{
		finish();
	}

	private class ChangePasswordTask extends AsyncTask<Void, Void, Void>
	{
		private ForgetPassword response = null;
		private String strEmail = "";
		private String strPassword = "";
		private String strIdKey = "";

		public ChangePasswordTask(String strEmail, String strPassword, String strIdKey)
		{
			this.strEmail = strEmail;
			this.strPassword = strPassword;
			this.strIdKey = strIdKey;
		}

		@Override
		protected void onPreExecute()
		{
			loadingIndicator.show(Find_Password_Change_Act.this);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// The email and password are Base58-encoded before being handed to ForgetPassword,
			// while the id_key is passed as received.
			response = new ForgetPassword("", Base58Codec.encode(strEmail), Base58Codec.encode(strPassword), strIdKey);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);

			loadingIndicator.dismiss();

			try
			{
				// Any exception from reading the status, such as a missing status object, is
				// caught below and its message shown in an alert.
				if (response.status.code.equals("200"))
				{
					Toast.makeText(context, R.string.msg_password_change_success, Toast.LENGTH_SHORT).show();
					finish();
				} else
					DialogHelper.showAlert(Find_Password_Change_Act.this, response.status.code + " : " + response.status.message);
			}
			catch (Exception e)
			{
				DialogHelper.showAlert(Find_Password_Change_Act.this, e.getMessage());
			}
		}
	}
}
