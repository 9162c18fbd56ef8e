/*
 * Binds the password rule layout. mapBindings fills 13 slots: slot 0 is the root RelativeLayout,
 * and slots 1 to 12 are placed by id. These include two EditTexts and four ImageView/TextView
 * pairs, one pair per check. The private constructor casts them in LoginBinding's parameter order.
 * mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings,
 * which writes nothing to the views.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class PasswordRuleBinding extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is not listed; it is the root, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.iv_eng_check, 5);
        sViewsWithIds.put(R.id.tv_eng_check, 6);
        sViewsWithIds.put(R.id.iv_num_check, 7);
        sViewsWithIds.put(R.id.tv_num_check, 8);
        sViewsWithIds.put(R.id.iv_special_check, 9);
        sViewsWithIds.put(R.id.tv_special_check, 10);
        sViewsWithIds.put(R.id.iv_length_check, 11);
        sViewsWithIds.put(R.id.tv_length_check, 12);
    }

    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rlRoot;

    public PasswordRuleBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots hold indices 0 to 12; tv_length_check, at 12, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PasswordRuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order. The four check ImageViews go in as slots 5, 11, 7 and
        // 9, and their TextViews as 6, 12, 8 and 10, giving the order eng, length, num, special. A
        // wrong slot here would attach a label to the wrong check.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        // Removes the root's binding tag now that the view has been found.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2L; any non-zero value reads as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Checked under the lock shared with invalidateAll and executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags set after this copy stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is returned for every change.
        return false;
    }
}
