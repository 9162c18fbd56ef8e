/*
 * Shows the finished-joining screen from its layout and closes the activity when the OK handler
 * runs.
 */
package belmetra.searchcashback.act.join.join;

import android.os.Bundle;
import android.view.View;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;

public class Join_Finish_Act extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_finish);
    }

    /**
     * The public View-parameter signature fits Android's form for a click handler named in a
     * layout onClick attribute.
     */
    public void onOkEvent(View v) {
        finish();
    }

}
