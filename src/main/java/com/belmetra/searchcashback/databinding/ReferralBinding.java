/*
 * Binds the referral layout. mapBindings fills 8 slots: the root FrameLayout at 0 and a
 * LinearLayout at 1 are found by binding tags, and slots 2 to 7 are placed by id. The root goes to
 * ReferralBaseBinding, where it is reached as flContainer; the LinearLayout is kept here.
 * mDirtyFlags links invalidateAll, hasPendingBindings and executeBindings as in the other
 * bindings.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class ReferralBinding extends ReferralBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 2 to 7; slots 0 and 1 are tag-found.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_my_referee_count, 5);
        sViewsWithIds.put(R.id.tv_my_referee_code, 6);
        sViewsWithIds.put(R.id.tv_copy, 7);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView1;

    public ReferralBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold indices 0 to 7; tv_copy, at 7, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReferralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root slot 0 is cast to FrameLayout, not RelativeLayout, so the layout's root
        // must really be a FrameLayout or this cast fails.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // flContainer is inherited and holds the root, so its binding tag is cleared after super
        // returns.
        flContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites -1L with 0x2L and then schedules a pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit reports pending work.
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
            // Taking and zeroing the flags under the lock marks the pass as done.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so false is returned.
        return false;
    }
}
