/*
 * Binds the notice detail layout. mapBindings fills 8 slots: 0 and 1 are the root RelativeLayout
 * and the llContent LinearLayout, found by binding tags, and 2 to 7 come from the id map. The
 * private constructor passes the back ImageView and five TextViews to NoticeBaseBinding. It keeps
 * the two tag-found layouts itself and clears their tags. mDirtyFlags carries the dirty state
 * between invalidateAll, hasPendingBindings and executeBindings.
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

public class NoticeDetailBinding extends NoticeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 2 to 7 only; slots 0 and 1 are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_category, 4);
        sViewsWithIds.put(R.id.tv_notice_title, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rlRoot;
    private final LinearLayout llContent;

    public NoticeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold indices 0 to 7; tv_content, at 7, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NoticeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order, so slot 4 (tv_category) comes before slot 7
        // (tv_content). Swapping two TextView slots would still compile but bind the wrong views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        // Drops the binding tag mapBindings used to locate the content layout.
        this.llContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1L with the single bit 0x2L before requesting a rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit set means a pass is still owed.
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
            // Zeroing under the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there is nothing to react to.
        return false;
    }
}
