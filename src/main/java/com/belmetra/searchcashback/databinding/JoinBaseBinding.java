/*
 * Holds final references to an ImageView, a FrameLayout and a TextView from one bound layout. A
 * subclass constructor supplies them once, and ViewDataBinding keeps the binding state.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JoinBaseBinding extends ViewDataBinding {
    // views
    public final ImageView ivBack;
    public final FrameLayout flJoin;
    public final TextView tvTitle;

    protected JoinBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView ivBack
            , FrameLayout flJoin
            , TextView tvTitle
    ) {
        // The superclass runs first, recording root and how many observable local fields to track,
        // before the view fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.flJoin = flJoin;
        this.tvTitle = tvTitle;
    }
}
