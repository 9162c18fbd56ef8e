/*
 * Binds a settings layout into ToggleSettingsBindingBase. The layout has a FrameLayout root, a
 * ToggleButton (R.id.tgb_push), a LinearLayout (R.id.ll_provision_body), an ImageView and two
 * TextViews. mapBindings fills 8 slots. The two inner LinearLayouts in slots 1 and 2 are kept
 * privately so their binding tags can be cleared before setRootTag and invalidateAll. With no
 * variables or observed fields, executeBindings only resets mDirtyFlags.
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
import android.widget.ToggleButton;

import com.belmetra.searchcashback.R;

public class ToggleSettingsBinding extends ToggleSettingsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slots 0 to 2 are the root and two layouts placed by tag.
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tgb_push, 5);
        sViewsWithIds.put(R.id.ll_provision_body, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mboundView1;
    /**
     * Slot 2 has no base field. It is stored here only so that its tag can be cleared.
     */
    private final LinearLayout contentView;

    public ToggleSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToggleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is cast to FrameLayout and slot 5 to ToggleButton. A different view
        // type at either place in the layout fails construction with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[0]
                , (ToggleButton) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.contentView = (LinearLayout) bindings[2];
        this.contentView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding as pending until the first executeBindings sets the flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
