package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PointBaseBinding extends ViewDataBinding {
    public final TextView tvCoin;
    public final TextView tvPoint;
    public final TextView tvType;

    protected PointBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvCoin
        , TextView tvPoint
        , TextView tvType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCoin = tvCoin;
        this.tvPoint = tvPoint;
        this.tvType = tvType;
    }
}
