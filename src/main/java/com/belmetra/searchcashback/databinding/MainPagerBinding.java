/*
 * Binds the main pager layout. mapBindings fills 8 slots: slot 0 is the root LinearLayout, found
 * by its binding tag, and slots 1 to 7 are placed by view id. The private constructor casts slots
 * 1 to 7 to a ViewPager, an ImageView, a LinearLayout and four FrameLayouts for
 * MainPagerBaseBinding, which is also the type MainBinding casts its included layout to. The flag
 * handling matches the other bindings, except that the invalidate bit is 0x1L.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belmetra.searchcashback.R;

public class MainPagerBinding extends MainPagerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu, 1);
        sViewsWithIds.put(R.id.card_pager, 2);
        sViewsWithIds.put(R.id.ll_dot_body, 3);
        sViewsWithIds.put(R.id.ll_point, 4);
        sViewsWithIds.put(R.id.ll_coin_mall, 5);
        sViewsWithIds.put(R.id.ll_transportation_card, 6);
        sViewsWithIds.put(R.id.ll_wallet, 7);
    }

    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout llRoot;

    public MainPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold indices 0 to 7; ll_wallet, at 7, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: the ViewPager in slot 2 comes before the
        // ImageView in slot 1, and slot 5 comes before slots 3 and 4.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[2]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[7]
        );
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidate bit here is 0x1L rather than 0x2L; hasPendingBindings only tests
            // for non-zero, so either works.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true from the moment the binding is created, because mDirtyFlags starts
                // at -1L, until a pass clears it.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock consumes the invalidation, so hasPendingBindings turns false
            // after a pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change triggers a rebind.
        return false;
    }
}
