/*
 * Shows one question and its answer from the intent extras that QnaListView.openDetail sets. The
 * state label follows the list's colouring: blue qna_completed when the answer is empty, red
 * qna_answer_completed otherwise. The answer section is hidden when there is no answer.
 */
package belmetra.searchcashback.act.main.qna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;

public class ShowQnA_Act extends BaseActivity {

	private String qaId = "";
	private TextView titleView;
	private TextView dateView;
	private TextView stateView;
	private TextView questionView;
	private TextView answerView;
	private LinearLayout answerLayout;
	
	private String title;
	private String date;
	private String question;
	private String answer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_qna);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.help_online);
		titleView = findViewById(R.id.tv_qna_title);
		dateView = findViewById(R.id.tv_qna_date);
		stateView = findViewById(R.id.tv_qna_state);
		questionView = findViewById(R.id.tv_question);
		answerView = findViewById(R.id.tv_answer);
		answerLayout = findViewById(R.id.ll_answer);
		
		// The extra keys must match those written in openDetail. "answer" must be present, because
		// equals is called on it below.
		Intent data = getIntent();
		title = data.getStringExtra("title");
		date = data.getStringExtra("date");
		question = data.getStringExtra("question");
		answer = data.getStringExtra("answer");
		qaId = data.getStringExtra("qa_id");
		
		titleView.setText(title);
		dateView.setText(date);
		questionView.setText(question);
		
		int c_red = context.getResources().getColor(R.color.c_red);
		int c_blue = context.getResources().getColor(R.color.c_blue);
		String state = context.getResources().getString(R.string.qna_completed);
		boolean answered = false;
		
		// An empty answer string means unanswered, so answerView keeps its layout text and
		// answered stays false.
		if(answer.equals("")){
			stateView.setTextColor(c_blue);
		}else{
			stateView.setTextColor(c_red);
			state = context.getResources().getString(R.string.qna_answer_completed);
			answered = true;
			answerView.setText(answer);
		}
		
		stateView.setText(state);
		
		// Hides the whole answer block rather than showing an empty answer view.
		if(!answered){
			answerLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Ends this screen. It takes a View so that it matches the click handler signature.
	 */
	public void onBackEvent(View v) {
		finish();
	}
}
