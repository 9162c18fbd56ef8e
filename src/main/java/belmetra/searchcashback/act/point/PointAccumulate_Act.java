/*
 * Screen that shows the activity_point_accumulate layout once the base activity setup has run, and
 * does nothing else.
 */
package belmetra.searchcashback.act.point;

import android.os.Bundle;

import com.belmetra.searchcashback.R;

import belmetra.searchcashback.act.a.BaseActivity;

public class PointAccumulate_Act extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Comes after super.onCreate, which Android requires every activity to call.
        setContentView(R.layout.activity_point_accumulate);
    }
}
