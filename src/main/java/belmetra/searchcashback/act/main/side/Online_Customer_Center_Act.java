package belmetra.searchcashback.act.main.side;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;
import belmetra.searchcashback.act.main.qna.QnaInsertView;
import belmetra.searchcashback.act.main.qna.QnaListView;

public class Online_Customer_Center_Act extends BaseActivity {
    private TextView insertTab;
    private TextView listTab;
    private QnaInsertView insertView;
    private QnaListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.help_online);
        insertTab = findViewById(R.id.tv_contactus_left);
        listTab = findViewById(R.id.tv_contactus_right);
        insertView = new QnaInsertView(this, this);
        listView = new QnaListView(this);

        LinearLayout body = findViewById(R.id.ll_body);
        body.addView(insertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        body.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        insertTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        listTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectTab(false);
    }

    private void selectTab(boolean list) {
        insertView.setVisibility(list ? View.GONE : View.VISIBLE);
        listView.setVisibility(list ? View.VISIBLE : View.GONE);
        insertTab.setBackgroundColor(getColorRes(list ? R.color.gray : R.color.white));
        listTab.setBackgroundColor(getColorRes(list ? R.color.white : R.color.gray));
    }

    public void showList() {
        selectTab(true);
        listView.refresh();
    }
}
