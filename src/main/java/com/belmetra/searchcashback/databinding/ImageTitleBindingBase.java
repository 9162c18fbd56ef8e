/*
 * Holds the back image and title text of a small layout, forwards the binding component, root view
 * and local field count to ViewDataBinding, and stores both views in final fields.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTitleBindingBase extends  ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;

    protected ImageTitleBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }
}
