/*
 * Binds the join screen layout. mapBindings fills a 4-slot array: slot 0 is the root LinearLayout,
 * found by its binding tag, and slots 1 to 3 are placed by sViewsWithIds. The constructor passes
 * slots 1 to 3 to JoinBaseBinding. mDirtyFlags is the only state; invalidateAll sets it,
 * hasPendingBindings tests it, and executeBindings clears it without touching a view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class JoinBinding extends JoinBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout llRoot;

    public JoinBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3; join_framelayout, at slot 3, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private JoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
        );
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The int literal 0x2 widens to the long 0x2L.
            mDirtyFlags = 0x2;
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
        // Taking and zeroing the flags under the lock is what lets hasPendingBindings return false
        // after a pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    static {
        // The static initializer sits below the instance members but still runs when the class
        // loads, before any constructor reads sViewsWithIds.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.join_framelayout, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables and returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is refused.
        return false;
    }
}
