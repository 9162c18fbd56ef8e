/*
 * Runs the two steps of signing in for Login_Act and reports each outcome back to it. login starts
 * LoginTask, and a "200" result hands the session key to Login_Act.saveSessionKey. That method
 * stores the key in ApplicationBase and then calls fetchMemberInfo, so MemberInfoTask reached this
 * way reads a key already set. A "200" member response goes to onMemberInfoResponse, and any other
 * code or exception becomes an alert.
 */
package belmetra.searchcashback.act.login;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import belmetra.searchcashback.api.member.LoginResponse;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class LoginHelper
{
	private Login_Act activity;

	public LoginHelper(Login_Act activity)
	{
		this.activity = activity;
	}

	public void login(String strEmail, String strPassword)
	{
		new LoginTask(strEmail, strPassword).execute();
	}

	public void fetchMemberInfo()
	{
		new MemberInfoTask().execute();
	}

	private class LoginTask extends AsyncTask<Void, Void, Void>
	{
		private LoginResponse response = null;
		private String id;
		private String password;

		public LoginTask(String id, String password)
		{
			this.id = id;
			this.password = password;
		}

		@Override
		protected void onPreExecute()
		{
			// Both tasks share the activity's loading indicator and dismiss it at the start of
			// onPostExecute, before the status is checked.
			activity.loadingIndicator.show(activity);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			String packageName = activity.getPackageName();
			String token = FirebaseInstanceId.getInstance().getToken();
			// without a push token the API level is sent instead
			if(token == null)
				token = "API = " + Build.VERSION.SDK_INT;
			String language = activity.getResources().getConfiguration().locale.getLanguage();

			// The email and password are Base58-encoded; the package, version, device, token and
			// language values are sent as plain strings.
			response = new LoginResponse("", Base58Codec.encode(id), Base58Codec.encode(password),
											packageName, ApplicationBase.getVersionName(activity),
											DialogHelper.getDeviceId(activity), token, language);

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			activity.loadingIndicator.dismiss();

			try
			{
				if (response.status.code.equals("200"))
				{
					activity.saveSessionKey(response.sessionKey);
				} else
				{
					DialogHelper.showAlert(activity, response.status.code + " : " + response.status.message);
				}

			} catch (Exception e)
			{
				DialogHelper.showAlert(activity, e.getMessage());
			}
		}
	}

	private class MemberInfoTask extends AsyncTask<Void, Void, Void>
	{
		private MemberInfoResponse response = null;

		@Override
		protected void onPreExecute()
		{
			activity.loadingIndicator.show(activity);

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Uses the shared static session key, so it must be set before this task starts.
			response = new MemberInfoResponse(ApplicationBase.sessionKey);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid)
		{
			super.onPostExecute(aVoid);
			activity.loadingIndicator.dismiss();

			try
			{
				if (response.status.code.equals("200"))
					activity.onMemberInfoResponse(response);
				else
					DialogHelper.showAlert(activity, response.status.code + " : " + response.status.message);
			}
			catch (Exception e)
			{
				DialogHelper.showAlert(activity, e.getMessage());
			}
		}
	}
}
