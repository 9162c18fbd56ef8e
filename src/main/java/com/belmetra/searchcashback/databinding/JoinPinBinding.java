package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JoinPinBinding extends ViewDataBinding {
    public final ImageView ivPinBack;
    public final TextView tvPinNumber0;
    public final TextView tvPinNumber1;
    public final TextView tvPinNumber2;
    public final TextView tvPinNumber3;
    public final TextView tvPinNumber4;
    public final TextView tvPinNumber5;
    public final TextView tvPinNumber6;
    public final TextView tvPinNumber7;
    public final TextView tvPinNumber8;
    public final TextView tvPinNumber9;
    public final ImageView ivPin1;
    public final ImageView ivPin2;
    public final ImageView ivPin3;
    public final ImageView ivPin4;
    public final TextView tvPinHint;

    protected JoinPinBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivPinBack
        , TextView tvPinNumber0
        , TextView tvPinNumber1
        , TextView tvPinNumber2
        , TextView tvPinNumber3
        , TextView tvPinNumber4
        , TextView tvPinNumber5
        , TextView tvPinNumber6
        , TextView tvPinNumber7
        , TextView tvPinNumber8
        , TextView tvPinNumber9
        , ImageView ivPin1
        , ImageView ivPin2
        , ImageView ivPin3
        , ImageView ivPin4
        , TextView tvPinHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivPinBack = ivPinBack;
        this.tvPinNumber0 = tvPinNumber0;
        this.tvPinNumber1 = tvPinNumber1;
        this.tvPinNumber2 = tvPinNumber2;
        this.tvPinNumber3 = tvPinNumber3;
        this.tvPinNumber4 = tvPinNumber4;
        this.tvPinNumber5 = tvPinNumber5;
        this.tvPinNumber6 = tvPinNumber6;
        this.tvPinNumber7 = tvPinNumber7;
        this.tvPinNumber8 = tvPinNumber8;
        this.tvPinNumber9 = tvPinNumber9;
        this.ivPin1 = ivPin1;
        this.ivPin2 = ivPin2;
        this.ivPin3 = ivPin3;
        this.ivPin4 = ivPin4;
        this.tvPinHint = tvPinHint;
    }
}
