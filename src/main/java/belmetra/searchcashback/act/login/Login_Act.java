/*
 * Signs a user in with email and password and routes to the other account screens. Text watchers
 * on both fields call updateLoginButton. It activates the login button only when the email fits
 * strEmailPattern and the password has a letter, a digit, one of !@#$%^&* and at least eight
 * characters, updating a check icon for each rule. A login click goes to LoginHelper, which calls
 * back into saveSessionKey and then onMemberInfoResponse; the latter fills ApplicationBase from
 * the decoded member fields and opens PinNumber_Act. The OK result of that PIN screen (request 7)
 * or of request 14 stores the session key with auto-login and opens Main_Act.
 */
package belmetra.searchcashback.act.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.LoginBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.b.CustomDialog;
import belmetra.searchcashback.act.checkme.PinNumber_Act;
import belmetra.searchcashback.act.join.join.Join_Act;
import belmetra.searchcashback.act.main.main.Main_Act;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.BackPressHandler;

public class Login_Act extends BaseActivity
{
	private LoginBinding _b;

	/**
	 * Built once in createListeners; its two buttons either open Find_Email_Act or just close the
	 * dialog.
	 */
	private CustomDialog dlgFindEmail;
	private View.OnClickListener lsnFindEmail;
	private View.OnClickListener lsnDlgCancel;

	private BackPressHandler backPressHandler = null;

	private String strLetterPattern = "(^[a-zA-Z]*$)";
	private String strDigitPattern = "(^[0-9]*$)";
	private String strSpecialPattern = "(^[!@#$%^&*]*$)";
	private String strEmailPattern = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";

	private LoginHelper loginHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_b = DataBindingUtil.setContentView(this, R.layout.activity_login_v2);

		backPressHandler = new BackPressHandler(this);

		loginHelper = new LoginHelper(this);

		createListeners();

		addTextWatchers();
	}

	public void createListeners()
	{
		// These listeners read dlgFindEmail when clicked, not when created, so assigning the
		// dialog after them works.
		lsnFindEmail = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, Find_Email_Act.class);
				// Request code 13 returns the found email, which onActivityResult writes into the
				// email field.
				startActivityForResult(intent, 13);
				dlgFindEmail.dismiss();
			}
		};
		lsnDlgCancel = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dlgFindEmail.dismiss();
			}
		};

		dlgFindEmail = new CustomDialog(this,lsnFindEmail,lsnDlgCancel);
	}

	private void addTextWatchers()
	{
		_b.etEmail.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				updateLoginButton();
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

		_b.etPassword.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				updateLoginButton();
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

	public void onLoginEvent(View view)
	{
		clearFocus();
		loginHelper.login(_b.etEmail.getText().toString(), _b.etPassword.getText().toString());
	}

	public void onJoinEvent(View view)
	{
		Intent intent = new Intent(this, Join_Act.class);
		startActivity(intent);
	}

	public void updateLoginButton()
	{
		// 이메일 패턴 확인
		boolean emailValid = matchesPattern(strEmailPattern, _b.etEmail.getText().toString());

		// 비밀번호 패턴 확인
		String strValue = _b.etPassword.getText().toString();
		// Same per-character split as the other password checks: "ab1" yields "a", "b", "1", and
		// containsMatch skips any empty part.
		String[] strValues = strValue.split("");

		// Each setState call redraws its rule's icon and label and passes the boolean through, so
		// the rule indicators refresh on every keystroke in either field.
		boolean letterState = setState(_b.ivCheckLetter, _b.tvCheckLetter, containsMatch(strLetterPattern, strValues));
		boolean digitState = setState(_b.ivCheckDigit, _b.tvCheckDigit, containsMatch(strDigitPattern, strValues));
		boolean specialState = setState(_b.ivCheckSpecial, _b.tvCheckSpecial, containsMatch(strSpecialPattern, strValues));
		// checkLength also redraws the length indicator; with "abc123!x" all four rules hold, but
		// the email must still match for the button to activate.
		boolean lengthState = checkLength(strValues);

		if (emailValid && letterState && digitState && specialState && lengthState)
		{
			// 모든 조건이 만족될 때 버튼 활성화
			_b.btnLogin.setActivated(true);
		} else
		{
			// 조건이 만족되지 않을 때 버튼 비활성화
			_b.btnLogin.setActivated(false);
		}

		// 버튼 스타일 업데이트
		applyButtonStyle(_b.btnLogin);
	}

	/**
	 * Rejoining the parts gives the original text's length; 8 or more counts as long enough.
	 */
	public boolean checkLength(String[] strValues)
	{
		boolean lengthState;

		if(TextUtils.join("", strValues).length() >= 8)
			lengthState = true;
		else
			lengthState = false;

		setLengthState(lengthState);

		return lengthState;
	}

	public void setLengthState(boolean bValue)
	{
		if(bValue)
			showValid(_b.ivCheckLength, _b.tvCheckLength);
		else
			showInvalid(_b.ivCheckLength, _b.tvCheckLength);
	}

	public boolean setState(ImageView ivCheck, TextView tvCheck, boolean bValue)
	{
		if(bValue)
			showValid(ivCheck, tvCheck);
		else
			showInvalid(ivCheck, tvCheck);

		return bValue;
	}

	boolean containsMatch(String strPattern, String[] strValues)
	{
		Pattern pattern = Pattern.compile(strPattern);
		for (int i = 0; i < strValues.length; i++)
			if (!strValues[i].equals("") && pattern.matcher(strValues[i]).matches())
				return true;
		return false;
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

	private boolean matchesPattern(String pattern, String email)
	{
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(email);

		return m.matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, and OK results with unlisted request codes, are ignored.
		switch(resultCode)
		{
			default:
			case RESULT_CANCELED:
				break;

			case RESULT_OK:
				switch(requestCode)
				{
					case 7:
					{
						// The session key was already saved in saveSessionKey; writing it again
						// keeps the stored value equal to ApplicationBase.sessionKey after the PIN
						// step.
						preferenceHelper.putString("SESSIONKEY", ApplicationBase.sessionKey);
						preferenceHelper.putBoolean("AUTO_LOGIN", true);
						startActivity(new Intent(context, Main_Act.class));
						finish();
					}
					break;

					case 13:
					{
						// A null result leaves the email field untouched.
						if(data == null)
							return;

						String strEmail = data.getStringExtra("email");
						_b.etEmail.setText(strEmail);
					}
					break;

					// Handled exactly like request 7: store the session, enable auto-login and
					// move to the main screen.
					case 14:
					{
						preferenceHelper.putString("SESSIONKEY", ApplicationBase.sessionKey);
						preferenceHelper.putBoolean("AUTO_LOGIN", true);
						startActivity(new Intent(context, Main_Act.class));
						finish();
					}
					break;
				}
				break;
		}
	}

	public void onFindEmailEvent(View view)
	{
		dlgFindEmail.show();
		dlgFindEmail.setTitleAndMessage(getLocalizedString(R.string.find_email), getLocalizedString(R.string.find_email_checkme_ment));
	}

	public void onFindPassWordEvent(View view)
	{
		Intent intent = new Intent(context, Find_Password_Act.class);
		startActivity(intent);
	}

	protected void clearFocus()
	{
		_b.etEmail.clearFocus();
		_b.etPassword.clearFocus();
	}

	@Override
	public void onBackPressed()
	{
		backPressHandler.handleBackPress();
	}

	/**
	 * Must set ApplicationBase.sessionKey before fetchMemberInfo, because MemberInfoTask reads the
	 * key from there.
	 */
	public void saveSessionKey(String strSessionKey)
	{
		ApplicationBase.sessionKey = strSessionKey;

		preferenceHelper.putString("SESSIONKEY", ApplicationBase.sessionKey);
		preferenceHelper.putBoolean("AUTO_LOGIN", true);

		loginHelper.fetchMemberInfo();
	}

	public void onMemberInfoResponse(MemberInfoResponse response)
	{
		// Each member field arrives Base58-encoded and is decoded into the shared static
		// ApplicationBase fields.
		ApplicationBase.email = Base58Codec.decode(response.member.email);
		ApplicationBase.nickname = Base58Codec.decode(response.member.nick);
		ApplicationBase.referralCode = Base58Codec.decode(response.member.referralCode);
		ApplicationBase.phone = Base58Codec.decode(response.member.phone);
		ApplicationBase.memberName = Base58Codec.decode(response.member.name);
		ApplicationBase.rating = Base58Codec.decode(response.member.rating);
		ApplicationBase.referee = Base58Codec.decode(response.member.referee);
		ApplicationBase.refereeCount = Base58Codec.decode(response.member.refereeCount);

		// The point total is reset to "0" here instead of being taken from the response.
		ApplicationBase.totalPoint = "0";

		// Only a decoded value of exactly "1" marks the member as adult; anything else, including
		// "0", gives false.
		if(Base58Codec.decode(response.member.adult).equals("1"))
			ApplicationBase.adult = true;
		else
			ApplicationBase.adult = false;

		Intent intent = new Intent(context, PinNumber_Act.class);
		intent.putExtra("mode", 2);
		// Request code 7 ties the PIN screen's result to the branch above that completes login.
		startActivityForResult(intent, 7);
	}
}
