package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class EmailBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etEmail;

    protected EmailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etEmail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etEmail = etEmail;
    }
}
