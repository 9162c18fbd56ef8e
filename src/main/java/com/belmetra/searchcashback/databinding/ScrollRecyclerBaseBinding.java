package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScrollRecyclerBaseBinding extends ViewDataBinding {
    public final TextView actionText;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;

    protected ScrollRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView actionText
        , TextView titleText
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , LinearLayout topLayout
        , LinearLayout bottomLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
    }
}
