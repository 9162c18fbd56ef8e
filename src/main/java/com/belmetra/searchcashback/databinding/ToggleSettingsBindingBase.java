/*
 * Holds typed references to the widgets of a settings layout: a back image, a container, a
 * FrameLayout root, the tgbPush ToggleButton and the title and version labels. The constructor
 * forwards the binding arguments to ViewDataBinding and then stores each view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public abstract class ToggleSettingsBindingBase extends  ViewDataBinding {
    public final ImageView ivBack;
    public final LinearLayout llProvisionBody;
    public final FrameLayout rootLayout;
    public final ToggleButton tgbPush;
    public final TextView tvTitle;
    public final TextView tvVersion;

    protected ToggleSettingsBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , LinearLayout llProvisionBody
        , FrameLayout rootLayout
        , ToggleButton tgbPush
        , TextView tvTitle
        , TextView tvVersion
    ) {
        // The base class is set up first; afterwards each view is kept in a final field, so
        // callers read a fixed widget reference.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.llProvisionBody = llProvisionBody;
        this.rootLayout = rootLayout;
        this.tgbPush = tgbPush;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }
}
