/*
 * Keeps six final view references for a rank layout, assigned once when a subclass constructs it:
 * two ImageViews, a RelativeLayout and three TextViews.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RankBaseBinding extends ViewDataBinding {
    // views
    public final ImageView ivBack;
    public final ImageView ivRank;
    public final RelativeLayout rlRoot;
    public final TextView tvName;
    public final TextView tvRank;
    public final TextView tvTitle;

    protected RankBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageView ivBack
            , ImageView ivRank
            , RelativeLayout rlRoot
            , TextView tvName
            , TextView tvRank
            , TextView tvTitle
    ) {
        // Java requires super first, and it lets ViewDataBinding record root and the local field
        // count before the view fields are filled.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivRank = ivRank;
        this.rlRoot = rlRoot;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
    }
}
