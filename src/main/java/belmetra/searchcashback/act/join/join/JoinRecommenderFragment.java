/*
 * Collects an optional referral code as one step of the join flow. An empty field lets the button
 * record an empty code and move straight to step NEXT_STEP. A filled field is first checked by
 * RecommenderCheckTask, and onRecommendResult stores the code in the host's joinForm and advances
 * only when the result is "1". After a successful check, recommenderDone lets later presses store
 * the current text and advance without another check. setJoinActivity must be called before the
 * view is created, because the listeners and the task all go through joinActivity.
 */
package belmetra.searchcashback.act.join.join;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.RecommenderBaseBinding;

import belmetra.searchcashback.api.member.ValueResultResponse;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.Base58Codec;
import belmetra.searchcashback.util.DialogHelper;

public class JoinRecommenderFragment extends Fragment {


    /**
     * Step number handed to joinActivity.showStep once this step is finished; it is public, static
     * and not final, so any code can change it for every instance.
     */
    public static int NEXT_STEP = 5;
    private RecommenderBaseBinding binding;
    private Join_Act joinActivity;
    /**
     * Set only after the server accepts a code; it is never reset, even if the text is edited
     * afterwards.
     */
    private boolean recommenderDone = false;

    public static JoinRecommenderFragment newInstance() {
        Bundle args = new Bundle();

        JoinRecommenderFragment fragment = new JoinRecommenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setJoinActivity(Join_Act act) {
        this.joinActivity = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_recommender, container, false);
        View view = binding.getRoot();

        binding.etRecommender.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label tells the user what a press will do: an empty field shows the skip
                // text, and any text shows the next text and leads to a server check.
                if (s.length() == 0) {
                    binding.btnJoin.setText("건너뛰기");
                } else {
                    binding.btnJoin.setText("다음");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field is a skip, so the empty string is stored as the recommender, and
                // a code that was already verified needs no second check; the keyboard is hidden
                // before showStep so it does not stay over the next step.
                if (binding.etRecommender.getText().toString().equals("") || recommenderDone){
                    joinActivity.joinForm.recommender = binding.etRecommender.getText().toString();
                    ((InputMethodManager) joinActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(binding.etRecommender.getApplicationWindowToken(), 0);
                    joinActivity.showStep(NEXT_STEP);
                }else{
                    // A new task is created on each press because an AsyncTask instance can be
                    // executed only once.
                    new RecommenderCheckTask(binding.etRecommender.getText().toString()).execute();
                }


            }
        });

        return view;
    }



    /**
     * The indicator is shown on the UI thread in onPreExecute, the response is built on the worker
     * thread in doInBackground, and onPostExecute dismisses the indicator and routes the result.
     */
    private class RecommenderCheckTask extends AsyncTask<Void, Void, Void> {

        private ValueResultResponse response = null;
        private String refCode = "";

        @Override
        protected void onPreExecute() {
            joinActivity.loadingIndicator.show(joinActivity);
            super.onPreExecute();
        }

        public RecommenderCheckTask(String code){
            this.refCode = code;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // 액티비티 JSON 처리 백그라운드 스레드
            response = new ValueResultResponse(ApplicationBase.sessionKey,"mycode", Base58Codec.encode(refCode));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            joinActivity.loadingIndicator.dismiss();
            // 네트워크를 통해 온 결과를 표현
            try {
                // Any status other than "200" shows "code : message" in an alert, and any
                // exception thrown while reading the response is shown through its message.
                if(response.status.code.equals("200")){
                    onRecommendResult(response.result);
                }else{
                    DialogHelper.showAlertWithExit(joinActivity,response.status.code+" : "+response.status.message,false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(joinActivity,e.getMessage(),false);
            }
        }
    }

    /**
     * Only the result "1" accepts the code; any other value shows a toast and keeps the user on
     * this step so the text can be corrected. A null result throws here and is caught by the
     * caller's try block.
     */
    private void onRecommendResult(String resultCode){

        if(resultCode.equals("1")){
            recommenderDone = true;
            joinActivity.joinForm.recommender = binding.etRecommender.getText().toString();
            ((InputMethodManager) joinActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(binding.etRecommender.getApplicationWindowToken(), 0);
            joinActivity.showStep(NEXT_STEP);
        }else{
            Toast.makeText(joinActivity, getString(R.string.error_join_not_user), Toast.LENGTH_LONG).show();
        }



    }

}
