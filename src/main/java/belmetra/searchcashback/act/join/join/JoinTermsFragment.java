/*
 * Shows the join terms as a checklist and records which ones the user accepted. onCreateView
 * starts TermsLoadTask, which fetches the checklist for the device language and package name, and
 * addTerms then builds one TermItemView row per item and wires the select-all icon. The row
 * toggles and the select-all icon share termItems and allChecked, and each row check or uncheck
 * calls updateSelectAllState so the select-all icon follows the rows. submitTerms refuses to
 * continue while any required term is unchecked; otherwise it writes id/ok pairs into
 * joinForm.terms and advances to step NEXT_STEP.
 */
package belmetra.searchcashback.act.join.join;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.TermsBaseBinding;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import belmetra.searchcashback.act.checkme.ShowProvision_Act;
import belmetra.searchcashback.api.member.CheckListResponse;
import belmetra.searchcashback.util.DialogHelper;

public class JoinTermsFragment extends Fragment {

    public static int NEXT_STEP = 1;
    private TermsBaseBinding binding;

    private Join_Act joinActivity;

    /**
     * Holds the rows in display order; it is filled only by addTerms, and submitTerms and the
     * select-all logic read it.
     */
    private ArrayList<TermItemView> termItems = new ArrayList<TermItemView>();
    private boolean allChecked = false;

    public static JoinTermsFragment newInstance(){
        Bundle args=new Bundle();
        JoinTermsFragment fragment=new JoinTermsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setJoinActivity(Join_Act act){
        this.joinActivity = act;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.join_frame_terms, container, false);
        View view = binding.getRoot();

        // The list field outlives the view, so rows from an earlier view must be dropped before
        // new ones are added.
        termItems.clear();

        // The button starts deactivated, and only checkAllTerms activates it; submitTerms still
        // runs its own required-term check whatever this state is.
        binding.btnJoin.setActivated(false);
        joinActivity.applyButtonStyle(binding.btnJoin);

        binding.btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTerms();
            }
        });
        // termItems is empty at this point, so this only sets the select-all icon to its off
        // image.
        uncheckAllTerms();
        allChecked = false;
        new TermsLoadTask().execute();

        return view;
    }
    public void submitTerms(){

        boolean done = true;
        for(int i=0;i<termItems.size();i++){
            // Only a required value of "1" makes a term mandatory. For example, rows {required
            // "1", unchecked} and {required "0", checked} give done = false.
            if(!termItems.get(i).checked && termItems.get(i).detail.required.equals("1")) {
                done = false;
                break;
            }
        }
        if(!done)
        {
            Toast.makeText(joinActivity, getString(R.string.error_not_Terms), Toast.LENGTH_LONG).show();
        }else{

            // Every row is sent, accepted or not. For example, term "A" checked and term "B"
            // unchecked give [{"id":"A","ok":"1"},{"id":"B","ok":"0"}], with ok written as a
            // string. An item whose put throws is left out.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < termItems.size(); i++) {
                try {
                    JSONObject item = new JSONObject();
                    item.put("id", termItems.get(i).detail.id);
                    item.put("ok", String.valueOf(termItems.get(i).checked ? 1 : 0));
                    jsonArray.put(item);
                } catch (Exception ex) {
                }
            }
            joinActivity.joinForm.terms = jsonArray.toString();
            joinActivity.showStep(NEXT_STEP);
        }
    }

    private class TermsLoadTask extends AsyncTask<Void, Void, Void> {

        private CheckListResponse termsResponse = null;

        @Override
        protected void onPreExecute() {
            joinActivity.loadingIndicator.show(joinActivity);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // 액티비티 JSON 처리 백그라운드 스레드
            String packageName =joinActivity.getPackageName();
                    // Called with an empty first argument, the device language code such as "ko",
                    // and the app's package name.
                    termsResponse = new CheckListResponse("", Locale.getDefault().getLanguage(),packageName);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);
            joinActivity.loadingIndicator.dismiss();
            // 네트워크를 통해 온 결과를 표현
            try {

                // The same handling as the recommender check: a status other than "200" shows code
                // and message, and exceptions are shown through their message.
                if (termsResponse.status.code.equals("200")) {
                    addTerms(termsResponse.checks);
                } else {
                    DialogHelper.showAlertWithExit(joinActivity, termsResponse.status.code+" : "+termsResponse.status.message, false);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(joinActivity, e.getMessage(), false);
            }
        }
    }
    /**
     * Each row gets its own TermsDetail, and bind must run after the fields are copied because it
     * reads required, title and url. The ok value is copied, but every row starts unchecked.
     */
    private void addTerms(ArrayList<CheckListResponse.CheckItem> items){

        for (int i = 0; i < items.size(); i++) {
            TermItemView item = new TermItemView(joinActivity);
            item.detail.title = items.get(i).title;
            item.detail.id = items.get(i).id;
            item.detail.ok = items.get(i).ok;
            item.detail.required = items.get(i).required;
            item.detail.url = items.get(i).url;
            item.bind();
            termItems.add(item);
            binding.llTerms.addView(item);
        }

        // The select-all listener is attached only here, after the rows exist.
        setupSelectAllListener();
    }

    private void setupSelectAllListener() {
        binding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before acting, so each tap alternates between checking and
                // unchecking every row.
                allChecked = !allChecked;
                if (allChecked) {
                    checkAllTerms();
                } else {
                    uncheckAllTerms();
                }
            }
        });
    }

    /**
     * checked is set before check() because check() calls updateSelectAllState, which reads it;
     * after the last row it recomputes allChecked as true.
     */
    private void checkAllTerms() {
        binding.ivCheck.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_01_on));
        for (int i = 0; i < termItems.size(); i++) {
            termItems.get(i).checked = true;
            termItems.get(i).check();
        }
        binding.btnJoin.setActivated(true);
        joinActivity.applyButtonStyle(binding.btnJoin);
    }

    /**
     * The activated state of btnJoin is left as it was.
     */
    private void uncheckAllTerms() {
        binding.ivCheck.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_01_off));
        for (int i = 0; i < termItems.size(); i++) {
            termItems.get(i).checked = false;
            termItems.get(i).uncheck();
        }
    }

    /**
     * Recomputes allChecked from the rows. For example, three rows with two checked give false and
     * the off icon, and an empty list gives true.
     */
    public void updateSelectAllState() {
        boolean allTermsChecked = true;
        for (int i = 0; i < termItems.size(); i++) {
            if (!termItems.get(i).checked) {
                allTermsChecked = false;
                break;
            }
        }
        allChecked = allTermsChecked;
        if (allChecked) {
            binding.ivCheck.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_01_on));
        } else {
            binding.ivCheck.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_01_off));
        }
    }

    /**
     * Inner class, so it uses the fragment's getString, startActivity and joinActivity.
     */
    private class TermItemView extends LinearLayout {

        public TermsDetail detail;
        public boolean checked = false;

        public TextView label;
        public ImageView checkIcon;
        public ImageView detailIcon;

        public TermItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_terms, this, true);

            checkIcon = findViewById(R.id.btn_join_terms);
            detailIcon = findViewById(R.id.btn_show_url);
            label = findViewById(R.id.tv_join_terms);

            detail = new TermsDetail();
        }

        public void bind() {
            // A required value of "1" appends the necessary label, and any other value appends the
            // optional label.
            String necessary = "(" + getString(R.string.terms_select) + ")";
            if (detail.required.equals("1")) {
                necessary = "(" + getString(R.string.terms_necessary) + ")";
            }
            label.setText(detail.title+necessary);

            detailIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens ShowProvision_Act with this term's title and url and an empty param.
                    startActivity(new Intent(joinActivity, ShowProvision_Act.class)
                            .putExtra("title", detail.title).
                            putExtra("url", detail.url).
                            putExtra("param",""));
                }
            });

            checkIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own toggle; check and uncheck then resync the select-all icon.
                    checked = !checked;
                    if (checked) {
                        check();
                    } else {
                        uncheck();
                    }
                }
            });
        }


        /**
         * Only changes the icon and resyncs the select-all state, so callers must set checked
         * first.
         */
        public void check() {
            checkIcon.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_02_on));
            updateSelectAllState();
        }

        public void uncheck() {
            checkIcon.setBackground(joinActivity.getDrawableRes(R.drawable.ic_ck_02_off));
            updateSelectAllState();
        }
    }



}
