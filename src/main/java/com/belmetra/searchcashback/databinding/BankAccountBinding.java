/*
 * Gives BankAccountBindingBase typed references to a Button, an ImageView and nine TextViews found
 * by id in the inflated layout. mapBindings fills 12 slots. The RelativeLayout root and an inner
 * LinearLayout get no base field and are held privately only so their binding tags can be cleared.
 * Nothing is observed and no variable is accepted, so the only state change is mDirtyFlags going
 * from invalidateAll's 2 to 0 once executeBindings runs.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class BankAccountBinding extends BankAccountBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids cover slots 2 to 11. Slots 0 and 1, with no entry here, hold the root and
        // mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_user_info_change, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_bank_name, 7);
        sViewsWithIds.put(R.id.tv_bank_account, 8);
        sViewsWithIds.put(R.id.tv_bank_company, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.tv_timer, 11);
    }

    private long mDirtyFlags = -1;
    private final RelativeLayout mRootView;
    private final LinearLayout mboundView1;

    public BankAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BankAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameters, so slots 8, 9, 7 and 6 appear out of
        // order. All the TextView slots share one type, so swapping two of them would compile but
        // bind the wrong views.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
        );
        // The root has no base-class field, so it is kept in mRootView just to clear its tag.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the flags are cleared. No view property is written.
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
