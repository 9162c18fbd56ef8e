/*
 * Runs the intro screen's server calls as AsyncTasks. Each task builds its response object off the
 * UI thread in doInBackground, then hands the result back to the owning Intro_Act on the UI thread
 * in onPostExecute. The activity drives them as a chain: the notice result leads to the version
 * request, the version check may lead to device registration, and a saved session key leads to the
 * session check. Every task reads the static ApplicationBase.sessionKey when it builds its
 * request, so a key saved by an earlier step is the one later steps send. Unhandled non-"200"
 * statuses and any exception during result handling end in DialogHelper.showAlertWithExit.
 */
package belmetra.searchcashback.act.intro;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;

import belmetra.searchcashback.api.app.VersionResponse;
import belmetra.searchcashback.api.member.MemberInfoResponse;
import belmetra.searchcashback.api.member.SessionResponse;
import belmetra.searchcashback.notice.EmergencyNotice;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class IntroNetTasks {
	/**
	 * Receives every result callback; the tasks also use it as the Context and reach its
	 * loadingIndicator through it.
	 */
	private Intro_Act activity;

	public IntroNetTasks(Intro_Act activity) {
		this.activity = activity;
	}

	public void fetchVersion() {
		new VersionFetchTask().execute();
	}

	public void fetchNotice() {
		new NoticeFetchTask().execute();
	}

	public void checkSession() {
		new SessionCheckTask().execute();
	}

	public void registerDevice() {
		new DeviceRegisterTask().execute();
	}

	// Private AsyncTask classes
	private class NoticeFetchTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs only after
		 * doInBackground has returned.
		 */
		EmergencyNotice response = null;

		@Override
		protected void onPreExecute() {
			// The indicator shown here is not dismissed by this task; it stays up into the
			// following steps.
			activity.loadingIndicator.show(activity);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new EmergencyNotice(
					ApplicationBase.sessionKey);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A null response, result or code throws here, and the catch below reports the
				// exception message in the exit alert.
				if (response.result.code.equals("200")) {
					activity.showEmergencyNotice(response.content);
				} else {
					DialogHelper.showAlertWithExit(activity, response.result.code + " : "
							+ response.result.message, true);
				}
			} catch (Exception e) {
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
			}
		}
	}

	private class VersionFetchTask extends AsyncTask<Void, Void, Void> {
		VersionResponse response = null;

		@Override
		protected void onPreExecute() {
			// Shown again for the version request, since nothing dismisses it between the notice
			// step and this one.
			activity.loadingIndicator.show(activity);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new VersionResponse(
					ApplicationBase.sessionKey,
					activity.getPackageName());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (response.status.code.equals("200")) {
					activity.checkVersion(response.version.version);
				} else {
					DialogHelper.showAlertWithExit(activity, response.status.code + " : "
							+ response.status.message, true);
				}
			} catch (Exception e) {
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
			}
		}
	}

	private class DeviceRegisterTask extends AsyncTask<Void, Void, Void> {
		SessionResponse response = null;

		@Override
		protected void onPreExecute() {
			// No indicator is shown here; the earlier one is still visible because checkVersion
			// only dismisses it on the paths that do not register.
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String packageName = activity.getPackageName();
			// Without a Firebase token the device is still registered with a placeholder built
			// from the SDK level, e.g. "API = 23" on API 23.
			String token = FirebaseInstanceId.getInstance().getToken();
			if (token == null)
				token = "API = " + Build.VERSION.SDK_INT;
			String language = activity.getResources().getConfiguration().locale.getLanguage();
			response = new SessionResponse(
					ApplicationBase.sessionKey,
					packageName,
					ApplicationBase.getVersionName(activity),
					DialogHelper.getDeviceId(activity),
					token, language);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// "200" stores the returned key and starts the session check; "211", "424" and
				// "400" lead to the login-failed dialog instead of the exit alert.
				if (response.status.code.equals("200")) {
					activity.saveSessionKey(response.sessionKey);
				} else if (response.status.code.equals("211") || response.status.code.equals("424")
						|| response.status.code.equals("400")) {
					activity.showLoginFailedDialog();
				} else {
					DialogHelper.showAlertWithExit(activity, response.status.code + " : "
							+ response.status.message, true);
				}
			} catch (Exception e) {
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
			}
		}
	}

	private class SessionCheckTask extends AsyncTask<Void, Void, Void> {
		MemberInfoResponse response = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			response = new MemberInfoResponse(
					ApplicationBase.sessionKey);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (response.status.code.equals("200")) {
					activity.applyConfigAndStartPin(response);
					// Dismissed on every branch, including the catch, because this task ends the
					// chain that earlier tasks opened with the indicator.
					activity.loadingIndicator.dismiss();
				} else {
					DialogHelper.showAlertWithExit(activity, response.status.code + " : "
							+ response.status.message, true);
					activity.loadingIndicator.dismiss();
				}
			} catch (Exception e) {
				DialogHelper.showAlertWithExit(activity, e.getMessage(), true);
				activity.loadingIndicator.dismiss();
			}
		}
	}
}
