package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class FindEmailInputBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etEmail;
    public final ImageView ivBack;

    protected FindEmailInputBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etEmail
        , ImageView ivBack
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
    }
}
