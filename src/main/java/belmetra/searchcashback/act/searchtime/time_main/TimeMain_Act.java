/*
 * Screen that runs the base activity setup, then inflates activity_time_main through data binding
 * and keeps the resulting binding object.
 */
package belmetra.searchcashback.act.searchtime.time_main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.belmetra.searchcashback.R;
import com.belmetra.searchcashback.databinding.ImageTitleBindingBase;

import belmetra.searchcashback.act.a.BaseActivity;

public class TimeMain_Act extends BaseActivity {
    /**
     * Null until onCreate assigns it; afterwards it gives direct access to the layout's views.
     */
    ImageTitleBindingBase binding;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(
                this, R.layout.activity_time_main);
    }
}
