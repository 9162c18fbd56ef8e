package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class SelectTypeBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView selectTypeText;

    protected SelectTypeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView selectTypeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.selectTypeText = selectTypeText;
    }
}
