/*
 * Builds a question form with a title field, a message field and a submit button, made inside an
 * Online_Customer_Center_Act. Text watchers on both fields record whether each one is non-empty
 * and then refresh the button's activated state. A click reaches submit only while the button is
 * activated. submit checks both fields again, then InsertQnaTask shows a progress dialog and
 * builds a QnaResponse on a background thread. On code "200" a result dialog appears, and its OK
 * clears the form and sends the activity back to its list; any other code, or an exception, shows
 * DialogHelper.showAlertWithExit.
 */
package belmetra.searchcashback.act.main.qna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.api.member.QnaResponse;
import belmetra.searchcashback.act.main.side.Online_Customer_Center_Act;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;
import belmetra.searchcashback.util.ProgressDialogHelper;

public class QnaInsertView extends LinearLayout {

	private EditText titleEdit;
	private EditText messageEdit;
	private Button submitButton;
	private Context context;

	private Online_Customer_Center_Act customerCenter;
	private ProgressDialogHelper progressHelper = new ProgressDialogHelper();

	/**
	 * Picks the result dialog text: 1 selects change_contact and any other value selects
	 * seccess_contact. fill, bindViews and clearForm all set it to 0.
	 */
	private int mode = 0;
	public String hint = "";
	/**
	 * Set by fill and emptied by clearForm.
	 */
	public String contact = "";

	public QnaInsertView(Context context,
			Online_Customer_Center_Act customerCenter) {
		super(context);
		this.context = context;
		// attachToRoot is true, so the inflated widgets become children of this view. This must
		// run before bindViews, whose findViewById calls search those children.
		LayoutInflater.from(context).inflate(R.layout.layout_qna_insert, this,
				true);
		this.customerCenter = customerCenter;
		bindViews();
	}

	/**
	 * setText triggers the text watchers, so pre-filling both fields with non-empty text activates
	 * the submit button at once.
	 */
	public void fill(String title, String message, String contact) {
		mode = 0;
		titleEdit.setText(title);
		messageEdit.setText(message);
		this.contact = contact;
	}

	private void bindViews() {
		this.titleEdit = findViewById(R.id.et_title);
		this.messageEdit = findViewById(R.id.et_message);
		this.submitButton = findViewById(R.id.btn);
		mode = 0;

		// The listener re-derives the flag from the full text length on each change, so deleting
		// the last character sets it back to false.
		titleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				if (s.length() == 0)
					titleFilled = false;
				else
					titleFilled = true;
				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		messageEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
				if (s.length() == 0)
					messageFilled = false;
				else
					messageFilled = true;
				updateSubmitState();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The activated state, not the enabled state, is the gate here. The button still
				// takes clicks, but clicks are ignored until both fields hold text.
				if (submitButton.isActivated()) {
					submit();
				}
			}
		});
		// Starts inactive to match titleFilled and messageFilled, which both start false.
		submitButton.setActivated(false);
	}

	/**
	 * Written only by the two text watchers and read by updateSubmitState.
	 */
	boolean titleFilled = false, messageFilled = false;

	public void submit() {

		// The title is checked first, so when both fields are empty only the missing-title toast
		// is shown.
		if (titleEdit.getText().toString().equals("")) {
			Toast.makeText(
				this.context,
				this.context.getResources().getString(
					R.string.qna_error_none_title),
				Toast.LENGTH_SHORT).show();
			return;
		} else if (messageEdit.getText().toString().equals("")) {
			Toast.makeText(
				this.context,
				this.context.getResources().getString(
					R.string.qna_error_none_msg),
				Toast.LENGTH_SHORT).show();
			return;
		}
		// Both strings are read here on the UI thread, so edits made while the task runs do not
		// change what is sent.
		new InsertQnaTask(titleEdit.getText().toString(), messageEdit.getText()
				.toString()).execute();
	}

	public void updateSubmitState() {
		if (!messageFilled || !titleFilled)
			submitButton.setActivated(false);
		else
			submitButton.setActivated(true);

		// Lets the owning activity restyle the button after each activation change.
		customerCenter.applyButtonStyle(submitButton);
	}

	public void showResultDialog() {
		String message = context.getResources().getString(
			R.string.seccess_contact);
		if (mode == 1) {
			message = context.getResources().getString(R.string.change_contact);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message).setCancelable(false);
		builder.setPositiveButton(DialogHelper.monospaceText(context
			.getResources().getString(R.string.ok)),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// clearForm sets both fields to "", which fires the watchers and deactivates
					// the button before the list is shown again.
					clearForm();

					customerCenter.showList();
				}
			});

		AlertDialog alert = builder.create();

		alert.setTitle(DialogHelper.monospaceText(context.getResources()
			.getString(R.string.notice)));
		alert.setIcon(R.mipmap.app_icon);
		alert.setCancelable(false);
		alert.show();
	}

	public void clearForm() {
		titleEdit.setText("");
		messageEdit.setText("");
		contact = "";
		mode = 0;
	}

	private class InsertQnaTask extends AsyncTask<Void, Void, Void> {
		private QnaResponse response = null;
		private String title;
		private String content;

		public InsertQnaTask(String title, String content) {
			this.title = title;
			this.content = content;
		}

		@Override
		protected void onPreExecute() {
			progressHelper.show(context);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The constructor runs on the background thread, so whatever work it does with the
			// session key, title and content stays off the UI thread.
			response = new QnaResponse(ApplicationBase.sessionKey, title, content);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				// A missing status or code throws here and falls into the catch, which still
				// dismisses the progress dialog before alerting.
				if (response.status.code.equals("200")) {
					progressHelper.dismiss();
					showResultDialog();
				} else {
					progressHelper.dismiss();
					DialogHelper.showAlertWithExit(
						(Online_Customer_Center_Act) context,
						response.status.code + " : "
								+ response.status.message, true);
				}
			} catch (Exception e) {
				progressHelper.dismiss();
				DialogHelper.showAlertWithExit(
					(Online_Customer_Center_Act) context, e.getMessage(), true);
			}
		}
	}
}
