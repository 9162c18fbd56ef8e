package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SignupBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etPassword;
    public final EditText etPasswordRetry;
    public final ImageView ivCheck2;
    public final ImageView ivCheck3;
    public final ImageView ivCheck4;
    public final ImageView ivCheck5;
    public final TextView tvCheck1;
    public final TextView tvCheck2;
    public final TextView tvCheck3;
    public final TextView tvCheck4;

    protected SignupBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etPassword
        , EditText etPasswordRetry
        , ImageView ivCheck2
        , ImageView ivCheck3
        , ImageView ivCheck4
        , ImageView ivCheck5
        , TextView tvCheck1
        , TextView tvCheck2
        , TextView tvCheck3
        , TextView tvCheck4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etPassword = etPassword;
        this.etPasswordRetry = etPasswordRetry;
        this.ivCheck2 = ivCheck2;
        this.ivCheck3 = ivCheck3;
        this.ivCheck4 = ivCheck4;
        this.ivCheck5 = ivCheck5;
        this.tvCheck1 = tvCheck1;
        this.tvCheck2 = tvCheck2;
        this.tvCheck3 = tvCheck3;
        this.tvCheck4 = tvCheck4;
    }
}
