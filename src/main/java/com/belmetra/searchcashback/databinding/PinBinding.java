package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class PinBinding extends JoinPinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pin_back, 1);
        sViewsWithIds.put(R.id.tv_pin_number_0, 2);
        sViewsWithIds.put(R.id.tv_pin_number_1, 3);
        sViewsWithIds.put(R.id.tv_pin_number_2, 4);
        sViewsWithIds.put(R.id.tv_pin_number_3, 5);
        sViewsWithIds.put(R.id.tv_pin_number_4, 6);
        sViewsWithIds.put(R.id.tv_pin_number_5, 7);
        sViewsWithIds.put(R.id.tv_pin_number_6, 8);
        sViewsWithIds.put(R.id.tv_pin_number_7, 9);
        sViewsWithIds.put(R.id.tv_pin_number_8, 10);
        sViewsWithIds.put(R.id.tv_pin_number_9, 11);
        sViewsWithIds.put(R.id.iv_pin_1, 12);
        sViewsWithIds.put(R.id.iv_pin_2, 13);
        sViewsWithIds.put(R.id.iv_pin_3, 14);
        sViewsWithIds.put(R.id.iv_pin_4, 15);
        sViewsWithIds.put(R.id.tv_pin_hint, 16);
    }

    private long mDirtyFlags = -1L;

    // views
    private final View mboundView0;

    public PinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
