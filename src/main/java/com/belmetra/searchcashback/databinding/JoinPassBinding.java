package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class JoinPassBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etPassword;
    public final EditText etPasswordConfirm;
    public final ImageView ivLetter;
    public final TextView tvLetter;
    public final ImageView ivDigit;
    public final TextView tvDigit;
    public final ImageView ivSpecial;
    public final TextView tvSpecial;
    public final ImageView ivLength;
    public final TextView tvLength;

    protected JoinPassBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etPassword
        , EditText etPasswordConfirm
        , ImageView ivLetter
        , TextView tvLetter
        , ImageView ivDigit
        , TextView tvDigit
        , ImageView ivSpecial
        , TextView tvSpecial
        , ImageView ivLength
        , TextView tvLength
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.ivLetter = ivLetter;
        this.tvLetter = tvLetter;
        this.ivDigit = ivDigit;
        this.tvDigit = tvDigit;
        this.ivSpecial = ivSpecial;
        this.tvSpecial = tvSpecial;
        this.ivLength = ivLength;
        this.tvLength = tvLength;
    }
}
