/*
 * Holds typed references to the widgets of a history layout: back and icon images, a body
 * container and the title, date and time labels. The constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores each supplied view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HistoryBindingBase extends  ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivIcon;
    public final LinearLayout llHistoryBody;
    public final TextView tvHistoryDate;
    public final TextView tvHistoryTime;
    public final TextView tvHistoryTitle;
    public final TextView tvTitle;

    protected HistoryBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , ImageView ivIcon
        , LinearLayout llHistoryBody
        , TextView tvHistoryDate
        , TextView tvHistoryTime
        , TextView tvHistoryTitle
        , TextView tvTitle
    ) {
        // The base class is set up first, and each view is then kept in a final field for the
        // binding's lifetime.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.llHistoryBody = llHistoryBody;
        this.tvHistoryDate = tvHistoryDate;
        this.tvHistoryTime = tvHistoryTime;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvTitle = tvTitle;
    }
}
