package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BankAccountBindingBase extends ViewDataBinding {
    public final Button okButton;
    public final ImageView ivBack;
    public final TextView bankAccountText;
    public final TextView bankCompanyText;
    public final TextView bankNameText;
    public final TextView amountText;
    public final TextView remainingTimeText;
    public final TextView tvTitle;
    public final TextView chargeInfoText;
    public final TextView userNameText;

    protected BankAccountBindingBase(Object bindingComponent, View root, int localFieldCount
        , Button okButton
        , ImageView ivBack
        , TextView bankAccountText
        , TextView bankCompanyText
        , TextView bankNameText
        , TextView amountText
        , TextView remainingTimeText
        , TextView tvTitle
        , TextView chargeInfoText
        , TextView userNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.ivBack = ivBack;
        this.bankAccountText = bankAccountText;
        this.bankCompanyText = bankCompanyText;
        this.bankNameText = bankNameText;
        this.amountText = amountText;
        this.remainingTimeText = remainingTimeText;
        this.tvTitle = tvTitle;
        this.chargeInfoText = chargeInfoText;
        this.userNameText = userNameText;
    }
}
