/*
 * Gives PinInputBindingBase typed references to 18 views under a LinearLayout root. These are a
 * header View, five ImageViews, ten TextViews with ids tv_pin0 to tv_pin9, and the tv_pin_error
 * and tv_search_pinnumber TextViews. A 19-slot mapBindings pass finds every child by id, so only
 * the root is placed by tag. As in the other bindings with no variables, invalidateAll sets
 * mDirtyFlags, and executeBindings clears it without writing any view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class PinInputBinding extends PinInputBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Every child view has an entry here, which fills slots 1 to 18. Slot 0 is the root.
        sViewsWithIds.put(R.id.pin_header, 1);
        sViewsWithIds.put(R.id.iv_pin_check1, 2);
        sViewsWithIds.put(R.id.iv_pin_check2, 3);
        sViewsWithIds.put(R.id.iv_pin_check3, 4);
        sViewsWithIds.put(R.id.iv_pin_check4, 5);
        sViewsWithIds.put(R.id.tv_pin_error, 6);
        sViewsWithIds.put(R.id.tv_search_pinnumber, 7);
        sViewsWithIds.put(R.id.tv_pin1, 8);
        sViewsWithIds.put(R.id.tv_pin2, 9);
        sViewsWithIds.put(R.id.tv_pin3, 10);
        sViewsWithIds.put(R.id.tv_pin4, 11);
        sViewsWithIds.put(R.id.tv_pin5, 12);
        sViewsWithIds.put(R.id.tv_pin6, 13);
        sViewsWithIds.put(R.id.tv_pin7, 14);
        sViewsWithIds.put(R.id.tv_pin8, 15);
        sViewsWithIds.put(R.id.tv_pin9, 16);
        sViewsWithIds.put(R.id.tv_pin0, 17);
        sViewsWithIds.put(R.id.iv_pin_delete, 18);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public PinInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PinInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ten tv_pin TextViews go in as tv_pin0 (slot 17) and then tv_pin1 to tv_pin9 (slots 8
        // to 16), so the base constructor expects 0 first. Slots 6 and 7 come last. The header at
        // slot 1 is cast only to View, so any view type works there.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[18]
                , (View) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
        // Named mboundView0 because it is slot 0. It has no base field and is held to clear its
        // tag.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1, so the pending state now depends only on executeBindings
            // clearing it.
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
