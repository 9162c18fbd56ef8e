/*
 * Yes/no confirmation popup whose title and message come from the "title" and "msg" intent extras.
 * OK reports RESULT_OK and closes the popup. Close only finishes, leaving the default canceled
 * result, and Back acts like close while close is visible.
 */
package belmetra.searchcashback.popUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;

public class YN_Act extends BaseActivity {

    private TextView tvTitle = null;
    private TextView tvMsg =null;

    private TextView tvOk = null;
    private TextView tvClose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.popup_activity_yn);

        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);

        tvOk = findViewById(R.id.tv_ok);
        tvClose = findViewById(R.id.tv_close);

        Intent intent = getIntent();
        // A missing extra yields null, which TextView shows as empty text.
        tvTitle.setText(intent.getStringExtra("title"));
        tvMsg.setText(intent.getStringExtra("msg"));

        setListeners();
    }

    public void setListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.tv_ok :
                    {
                        setResult(RESULT_OK);
                    }
                    // falls through: both buttons close the popup

                    case R.id.tv_close :
                    {
                        finish();
                        break;
                    }
                }
            }
        };


        tvOk.setOnClickListener(listener);
        tvClose.setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        // Routing Back through the close button means Back never reports RESULT_OK.
        if (tvClose.getVisibility() == View.VISIBLE ) {
            tvClose.callOnClick();
        }
    }
}
