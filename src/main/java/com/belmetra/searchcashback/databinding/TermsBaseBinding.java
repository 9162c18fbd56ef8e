package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class TermsBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final ImageView ivCheck;
    public final LinearLayout llTerms;

    protected TermsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , ImageView ivCheck
        , LinearLayout llTerms
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.ivCheck = ivCheck;
        this.llTerms = llTerms;
    }
}
