package com.belmetra.searchcashback.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.searchcashback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void setContentViewBindsIncludedLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainBaseBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main_to_navi);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), binding.getRoot());
        assertNotNull(binding.mainContent.cardPager);
        assertSame(activity.findViewById(R.id.card_pager), binding.mainContent.cardPager);
        assertNull(binding.mainContent.getRoot().getTag());
    }

    @Test
    public void inflateBindsIncludedLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        AddressEditBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.activity_send_coin_select_user, null, false);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.et_search), binding.friendBody.etSearch);
        assertSame(root.findViewById(R.id.btn), binding.btnSave);
        assertSame(binding.llContent, binding.friendBody.getRoot().getParent());
    }
}
