/*
 * Connects the views of an address-edit layout, plus one included latout_friend_body layout, to
 * the fields of AddressEditBindingBase. mapBindings fills a 13-slot array from the inflated tree,
 * and the private constructor casts each slot into a base-class field and then calls
 * invalidateAll. After that, mDirtyFlags records pending work under this object's lock.
 * invalidateAll and onFieldChange set bits in it, and executeBindings clears them and passes the
 * rebind down to friendBody, so the outer and included bindings stay in step.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class AddressEditBinding extends AddressEditBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 2 is the parent of the include. The included latout_friend_body binding
        // goes into slot 3, which the constructor casts to CashbackUserBaseBinding.
        sIncludes.setIncludes(2
                , new String[] {"latout_friend_body"}
                , new int[] {3}
                , new int[] {R.layout.latout_friend_body});
        // Ids fill slots 4 to 12 only. Slots 0 to 2 have no entry here, so mapBindings places
        // those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.v_line_phone, 6);
        sViewsWithIds.put(R.id.v_line_address, 7);
        sViewsWithIds.put(R.id.ll_input_phone, 8);
        sViewsWithIds.put(R.id.et_phone_number, 9);
        sViewsWithIds.put(R.id.ll_input_address, 10);
        sViewsWithIds.put(R.id.et_address, 11);
        sViewsWithIds.put(R.id.btn, 12);
    }

    /**
     * All bits are set until invalidateAll replaces them with 4, so the binding counts as pending
     * even before the constructor finishes.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView1;

    public AddressEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, which is why
        // bindings[12] (the R.id.btn view) comes first. The 1 is the number of observed local
        // fields, and onFieldChange checks against that number.
        super(bindingComponent, root, 1
                , (Button) bindings[12]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (ImageView) bindings[4]
                , (CashbackUserBaseBinding) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[5]
                , (View) bindings[7]
                , (View) bindings[6]
        );
        this.llContent.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is separate from the 0x1 bit that onFieldChange sets, so a full invalidation
            // and a field change never share a bit.
            mDirtyFlags = 4;
        }
        friendBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (friendBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so flags set during a later change are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(friendBody);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other id is ignored. A change on field 0 sets 0x1 and returns true, which asks the
        // framework to schedule a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
