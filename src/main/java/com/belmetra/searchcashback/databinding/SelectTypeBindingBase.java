/*
 * Holds typed references to a selection screen's back image, body container, root layout and two
 * labels, tvSeleteType and tvTitle. The constructor forwards the binding arguments to
 * ViewDataBinding and then stores each view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SelectTypeBindingBase extends  ViewDataBinding {
    public final ImageView ivBack;
    public final LinearLayout llBody;
    public final RelativeLayout rootLayout;
    public final TextView tvSeleteType;
    public final TextView tvTitle;

    protected SelectTypeBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , LinearLayout llBody
        , RelativeLayout rootLayout
        , TextView tvSeleteType
        , TextView tvTitle
    ) {
        // The superclass is built before the views are stored, and each view field is set exactly
        // once.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.llBody = llBody;
        this.rootLayout = rootLayout;
        this.tvSeleteType = tvSeleteType;
        this.tvTitle = tvTitle;
    }
}
