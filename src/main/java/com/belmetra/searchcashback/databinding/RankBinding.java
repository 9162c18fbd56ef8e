/*
 * Binds the rank layout. mapBindings fills 7 slots: the root RelativeLayout at 0 and a
 * LinearLayout at 1 are found by binding tags, and slots 2 to 6 are placed by id. The root goes to
 * RankBaseBinding along with the views from the id map, and only the LinearLayout stays here. The
 * dirty flags follow the same set, test and clear cycle as the other bindings.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class RankBinding extends RankBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers slots 2 to 6 only.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_rank, 4);
        sViewsWithIds.put(R.id.tv_rank, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView1;

    public RankBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold indices 0 to 6; tv_name, at 6, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is the superclass's: slot 6 (tv_name) comes before slot 5 (tv_rank).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // rlRoot comes from RankBaseBinding and is usable only once super has returned.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2L, replacing the initial -1L.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set.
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
            // Clearing under the lock leaves later invalidations for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false.
        return false;
    }
}
