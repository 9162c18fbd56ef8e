package belmetra.searchcashback.act.main;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.NoticeBaseBinding;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.notice.NoticeList;
import belmetra.searchcashback.util.ApplicationBase;
import belmetra.searchcashback.util.DialogHelper;

public class Notice_List_Act extends BaseActivity {
    private View listRoot;
    private LinearLayout bodyLayout;
    private NoticeBaseBinding detailBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listRoot = getLayoutInflater().inflate(R.layout.activity_notice_list, null);
        setContentView(listRoot);
        bodyLayout = findViewById(R.id.ll_body);
        new NoticeLoadTask().execute();
    }

    public void showNotices(NoticeList list) {
        int pad = (int) (16 * resources.getDisplayMetrics().density);
        for (int i = 0; i < list.notices.size(); i++) {
            final NoticeList.Notice notice = list.notices.get(i);
            TextView row = new TextView(this);
            row.setPadding(pad, pad, pad, pad);
            row.setText("[" + notice.category + "] " + notice.subject + "\n" + notice.date);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDetail(notice);
                }
            });
            bodyLayout.addView(row);
        }
    }

    public void showDetail(NoticeList.Notice notice) {
        CharSequence title = ((TextView) listRoot.findViewById(R.id.tv_title)).getText();
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_notice_detail);
        detailBinding.tvTitle.setText(title);
        detailBinding.tvCategory.setText(notice.category);
        detailBinding.tvNoticeTitle.setText(notice.subject);
        detailBinding.tvDate.setText(notice.date);
        detailBinding.tvContent.setText(notice.content);
        detailBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (detailBinding != null) {
            detailBinding = null;
            setContentView(listRoot);
        } else {
            super.onBackPressed();
        }
    }

    public void onBackEvent(View v) {
        onBackPressed();
    }

    private class NoticeLoadTask extends AsyncTask<Void, Void, Void> {
        private NoticeList response = null;

        @Override
        protected void onPreExecute() {
            loadingIndicator.show(Notice_List_Act.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            response = new NoticeList(ApplicationBase.sessionKey);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingIndicator.dismiss();
            try {
                if (response.result.code.equals("200")) {
                    showNotices(response);
                } else {
                    DialogHelper.showAlertWithExit(Notice_List_Act.this, response.result.code + " : " + response.result.message, true);
                }
            } catch (Exception e) {
                DialogHelper.showAlertWithExit(Notice_List_Act.this, e.getMessage(), true);
            }
        }
    }
}
