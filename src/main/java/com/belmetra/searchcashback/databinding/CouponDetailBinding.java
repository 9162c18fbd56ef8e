/*
 * Binds the coupon detail layout to Java fields. The public constructor has the data binding
 * library's mapBindings walk the inflated view tree into a 23-slot array, and sViewsWithIds places
 * each view that has an id. The private constructor then casts each slot and hands most of them to
 * the ActivityHistoryDetailBinding superclass. The only state is mDirtyFlags: invalidateAll sets
 * it, hasPendingBindings tests it, and executeBindings takes and clears it without writing to any
 * view.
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

public class CouponDetailBinding extends ActivityHistoryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the bindings array. Slots 0 to 2 are not
     * listed here; the constructor reads them as the root RelativeLayout and two LinearLayouts,
     * which the library finds by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.tv_brand_name, 6);
        sViewsWithIds.put(R.id.tv_goods_name, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_money_use, 9);
        sViewsWithIds.put(R.id.tv_coupon_num, 10);
        sViewsWithIds.put(R.id.tv_coupon_validity, 11);
        sViewsWithIds.put(R.id.tv_coupon_issue_date, 12);
        sViewsWithIds.put(R.id.ll_coupon_use, 13);
        sViewsWithIds.put(R.id.tv_coupon_use, 14);
        sViewsWithIds.put(R.id.ll_coupon_use_date, 15);
        sViewsWithIds.put(R.id.tv_coupon_use_date, 16);
        sViewsWithIds.put(R.id.iv_barcord, 17);
        sViewsWithIds.put(R.id.tv_barcode_pin, 18);
        sViewsWithIds.put(R.id.tv_order_money, 19);
        sViewsWithIds.put(R.id.tv_order_point, 20);
        sViewsWithIds.put(R.id.tv_total_order_money, 21);
        sViewsWithIds.put(R.id.btn_join, 22);
    }

    /**
     * Starts as -1L, with every bit set, so a new binding reports pending work until the first
     * pass clears it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout rlRoot;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;

    public CouponDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 23 must be larger than the highest slot used, 22 for btn_join, or that index
        // would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CouponDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so nothing is observed. Each cast must match the view's
        // real class, or a ClassCastException is thrown here. Arguments follow the superclass
        // parameter order, not slot order: the Button in slot 22 comes first.
        super(bindingComponent, root, 0
                , (Button) bindings[22]
                , (ImageView) bindings[3]
                , (ImageView) bindings[17]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[4]
                , (TextView) bindings[21]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the view no longer
        // carries it.
        this.rlRoot.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the initial -1L is replaced by 0x2L. Any non-zero value
            // still counts as pending.
            mDirtyFlags = 0x2L;
        }
        // Schedules a later call to executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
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
            // Copies and then zeroes the flags under the lock, so a flag set by another thread
            // after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so every field change is refused.
        return false;
    }
}
