package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class LoginBinding extends ViewDataBinding {
    public final Button btnLogin;
    public final EditText etEmail;
    public final EditText etPassword;
    public final ImageView ivCheckLetter;
    public final ImageView ivCheckLength;
    public final ImageView ivCheckDigit;
    public final ImageView ivCheckSpecial;
    public final TextView tvCheckLetter;
    public final TextView tvCheckLength;
    public final TextView tvCheckDigit;
    public final TextView tvCheckSpecial;
    public final TextView tvTitle;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnLogin
        , EditText etEmail
        , EditText etPassword
        , ImageView ivCheckLetter
        , ImageView ivCheckLength
        , ImageView ivCheckDigit
        , ImageView ivCheckSpecial
        , TextView tvCheckLetter
        , TextView tvCheckLength
        , TextView tvCheckDigit
        , TextView tvCheckSpecial
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivCheckLetter = ivCheckLetter;
        this.ivCheckLength = ivCheckLength;
        this.ivCheckDigit = ivCheckDigit;
        this.ivCheckSpecial = ivCheckSpecial;
        this.tvCheckLetter = tvCheckLetter;
        this.tvCheckLength = tvCheckLength;
        this.tvCheckDigit = tvCheckDigit;
        this.tvCheckSpecial = tvCheckSpecial;
        this.tvTitle = tvTitle;
    }
}
