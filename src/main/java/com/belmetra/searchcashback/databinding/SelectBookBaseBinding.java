/*
 * Keeps eight final view references for one layout: a FrameLayout, an ImageView, two
 * LinearLayouts, a RelativeLayout and three TextViews. A subclass supplies them all in one
 * constructor call. After that the fields cannot be reassigned, though the views they point to
 * stay mutable.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SelectBookBaseBinding extends ViewDataBinding {
    // views
    public final FrameLayout flInputBottom;
    public final ImageView ivBack;
    public final LinearLayout llBody;
    public final LinearLayout llSelectBookData;
    public final RelativeLayout rlRoot;
    public final TextView tvContactusLeft;
    public final TextView tvContactusRight;
    public final TextView tvTitle;

    /**
     * LinearLayout and TextView parameters come in same-typed runs. Only their order ties each
     * view to its field: llBody before llSelectBookData, then tvContactusLeft, tvContactusRight
     * and tvTitle.
     */
    protected SelectBookBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    FrameLayout flInputBottom
            , ImageView ivBack
            , LinearLayout llBody
            , LinearLayout llSelectBookData
            , RelativeLayout rlRoot
            , TextView tvContactusLeft
            , TextView tvContactusRight
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flInputBottom = flInputBottom;
        this.ivBack = ivBack;
        this.llBody = llBody;
        this.llSelectBookData = llSelectBookData;
        this.rlRoot = rlRoot;
        this.tvContactusLeft = tvContactusLeft;
        this.tvContactusRight = tvContactusRight;
        this.tvTitle = tvTitle;
    }
}
