/*
 * Binds a root RelativeLayout that includes the activity_main_v2 layout. mapBindings creates the
 * binding for that included layout at slot 1, and the constructor hands it to MainBaseBinding as a
 * MainPagerBaseBinding. This class keeps its own mDirtyFlags, while invalidateAll,
 * hasPendingBindings and executeBindings also forward to the included binding in mainContent, so
 * the two behave as one.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.belmetra.searchcashback.R;

public class MainBinding extends MainBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for two slots. setIncludes on slot 0, the root, places the include tagged
        // activity_main_v2 at slot 1, inflated from that layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"activity_main_v2"},
                new int[]{1},
                new int[]{R.layout.activity_main_v2});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rlRoot;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the library watch the included binding as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (MainPagerBaseBinding) bindings[1]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4L marks a full invalidation; bit 0x1L is the one onFieldChange sets.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so its views are rebound on the same pass.
        mainContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when mDirtyFlags is 0.
        if (mainContent.hasPendingBindings()) {
            return true;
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
        // Runs the included binding's pending work inside this binding's pass.
        executeBindingsOn(mainContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included binding. A change there sets bit 0x1L and returns true so a
        // rebind follows; any other id returns false.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
