package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class PhoneBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final TextView tvCheckMe;
    public final TextView tvPhoneNumber;

    protected PhoneBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , TextView tvCheckMe
        , TextView tvPhoneNumber
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.tvCheckMe = tvCheckMe;
        this.tvPhoneNumber = tvPhoneNumber;
    }
}
