package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class HistoryBinding extends HistoryBindingBase {

    private static final ViewDataBinding.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.tv_history_title, 6);
        sViewsWithIds.put(R.id.tv_history_date, 7);
        sViewsWithIds.put(R.id.tv_history_time, 8);
        sViewsWithIds.put(R.id.ll_history_body, 9);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    public HistoryBinding(android.databinding.d bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HistoryBinding(android.databinding.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        a(root);
        c();
    }

    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
