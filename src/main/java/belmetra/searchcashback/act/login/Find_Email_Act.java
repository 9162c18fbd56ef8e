/*
 * Looks up an account's email through a check step and shows the outcome. On creation it shows the
 * result layout and at once launches CheckMe_Act with request code 15. When that returns OK, a
 * "value" of "back" closes this screen; otherwise the value is read as JSON, its "id" is written
 * to tvEmail, and the title shows a found or not-found message. onLoginEvent returns the shown
 * email to the caller.
 */
package belmetra.searchcashback.act.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.FindEmailBinding;

import org.json.JSONException;
import org.json.JSONObject;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.checkme.CheckMe_Act;

public class Find_Email_Act extends BaseActivity
{
	private FindEmailBinding _b;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_b = DataBindingUtil.setContentView(this, R.layout.activity_find_email_result);
		Intent intent = new Intent(context, CheckMe_Act.class);
		intent.putExtra("mode", 2);
		intent.putExtra("value", "id");
		intent.putExtra("type", "2");
		intent.putExtra("title", getLocalizedString(R.string.check_me));

		// The request code 15 must match the case in onActivityResult, or the reply is ignored.
		startActivityForResult(intent, 15);
	}

	public void onBackEvent(View view)
	{
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch(resultCode)
		{
			// Any result code other than RESULT_OK, canceled included, does nothing.
			default:
			case RESULT_CANCELED:
				break;

			case RESULT_OK:
				switch(requestCode)
				{
				case 15:
				{
					String strJsonValue = data.getStringExtra("value");
					if(strJsonValue.equals("back"))
						finish();
					else
					{
						String strResult = parseIdResponse(strJsonValue);
						_b.findEmailTitle.setVisibility(View.VISIBLE);

						if(strResult.equals("1"))
						{
							_b.findEmailTitle.setText(getLocalizedString(R.string.search_email));
						}
						else
						{
							_b.findEmailTitle.setText(getLocalizedString(R.string.not_search_email));
						}
					}
				}
				break;

				}
				break;
		}
	}

	public String parseIdResponse(String strJsonValue)
	{
		String strResult = null;
		try
		{
			// "0" is set before parsing, so bad JSON or a missing "id" (getString throws
			// JSONException) yields "0".
			strResult = "0";

			JSONObject jsonObject;
			jsonObject = new JSONObject(strJsonValue);

			String strValue = "";
			strValue= jsonObject.getString("id");
			_b.tvEmail.setText(strValue);
			strResult = "1";
		}
		catch(JSONException e)
		{

			e.printStackTrace();
		}
		return strResult;
	}

	public void onLoginEvent(View view)
	{
		// The email is added to the intent that launched this screen, which is then sent back as
		// the result.
		getIntent().putExtra("email",_b.tvEmail.getText().toString());
		setResult(RESULT_OK, getIntent());

		finish();
	}
}
