package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MyPageBaseBinding extends ViewDataBinding {
    protected MyPageBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
