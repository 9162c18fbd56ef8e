/*
 * Lets a user who forgot a password enter an email, looks it up, and after identity verification
 * hands off to the password-change screen. A text watcher activates the submit button only while
 * the email matches strEmailPattern, and a click runs SearchEmailTask, which builds a
 * ValueResultResponse from the Base58-encoded email off the UI thread. A status code of "200"
 * opens CheckMe_Act with request code 15. Its OK result carries a JSON string that parseIdKey
 * reads into strIdKey, and the change screen is then started with that key and the current email.
 */
package belmetra.searchcashback.act.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.FindEmailInputBaseBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.checkme.CheckMe_Act;
import belmetra.searchcashback.api.member.ValueResultResponse;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class Find_Password_Act extends BaseActivity
{
	private FindEmailInputBaseBinding _b;
	private ProgressDialogHelper progressDialog = new ProgressDialogHelper();
	private String strEmailPattern = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
	private String strIdKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_b = DataBindingUtil.setContentView(this, R.layout.activity_find_email);

		_b.ivBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		_b.etEmail.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The activated flag serves as the enabled state: the click handler below ignores
				// clicks while it is false, and applyButtonStyle redraws the button from it.
				if(matchesPattern(strEmailPattern, _b.etEmail.getText().toString()))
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

		_b.btnJoin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(_b.btnJoin.isActivated())
				{
					String email = _b.etEmail.getText().toString();

					new SearchEmailTask(email).execute();
				}
			}
		});
	}

	/**
	 * matches() needs the whole input to fit the pattern, not only a substring.
	 */
	private boolean matchesPattern(String pattern, String email)
	{
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(email);

		return m.matches();
	}

	public void onBackEvent(View view) { finish(); }

	private class SearchEmailTask extends AsyncTask<Void, Void, Void>
	{
		private ValueResultResponse response = null;
		private String strEmail = "";

		public SearchEmailTask(String strEmail)
		{
			this.strEmail = strEmail;
		}

		@Override
		protected void onPreExecute()
		{
			progressDialog.show(Find_Password_Act.this);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on a worker thread; the response object is read back in onPostExecute on the UI
			// thread, where its status decides the next screen.
			response = new ValueResultResponse("", "email", Base58Codec.encode(strEmail));
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);

			progressDialog.dismiss();

			try
			{
				if (response.status.code.equals("200"))
				{
					Intent intent = new Intent(context, CheckMe_Act.class);
					intent.putExtra("mode", 2);
					intent.putExtra("value", "id_key");
					intent.putExtra("type", "2");
					intent.putExtra("title", getLocalizedString(R.string.check_me));
					// Request code 15 is what onActivityResult matches to continue the flow once
					// verification returns.
					startActivityForResult(intent, 15);
				} else
					DialogHelper.showAlert(Find_Password_Act.this, response.status.code + " : " + response.status.message);
			}
			catch (Exception e)
			{
				DialogHelper.showAlert(Find_Password_Act.this, e.getMessage());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK falls through to the default branch and is ignored,
		// leaving the user on this screen.
		switch(resultCode)
		{
			default:
			case RESULT_CANCELED:
				break;

			case RESULT_OK:
				switch(requestCode)
				{
					case 15:
					{
						String strJsonValue = data.getStringExtra("value");
						// parseIdKey returns "1" only when the JSON parsed and had an id_key,
						// which it has also copied into strIdKey for the intent below.
						String strResult= parseIdKey(strJsonValue);

						if(strResult.equals("1"))
						{
							Intent intent = new Intent(this, Find_Password_Change_Act.class);
							intent.putExtra("id_key", strIdKey);
							intent.putExtra("email", _b.etEmail.getText().toString());
							startActivity(intent);
							finish();
						}
						else
							Toast.makeText(this, getLocalizedString(R.string.not_search_email), Toast.LENGTH_LONG).show();
					}
					break;
				}
				break;
		}
	}

	/**
	 * Yields "0" on JSONException, whether the text is not JSON or lacks id_key; strIdKey is
	 * overwritten only on success, so a failed parse keeps the earlier value.
	 */
	public String parseIdKey(String strJsonValue)
	{
		String strResult = null;
		try
		{
			strResult = "0";

			JSONObject jsonObject;
			jsonObject = new JSONObject(strJsonValue);

			String strValue;
			strValue= jsonObject.getString("id_key");
			strIdKey = strValue;
			strResult = "1";

		}
		catch(JSONException e)
		{

			e.printStackTrace();
		}
		return strResult;
	}
}
