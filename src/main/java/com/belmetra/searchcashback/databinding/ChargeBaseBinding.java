package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ChargeBaseBinding extends ViewDataBinding {
    public final Button buttonSubmit;
    public final LinearLayout chargeLayout;
    public final LinearLayout coinQuoteLayout;
    public final FrameLayout inputBottomLayout;
    public final TextView changeCoinText;
    public final TextView dateText;
    public final TextView dayLimitText;
    public final TextView moneyErrorText;
    public final TextView moneyToCoinText;
    public final TextView monthLimitText;
    public final TextView oneLimitText;
    public final TextView tvChargeAmount;

    protected ChargeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonSubmit
        , LinearLayout chargeLayout
        , LinearLayout coinQuoteLayout
        , FrameLayout inputBottomLayout
        , TextView changeCoinText
        , TextView dateText
        , TextView dayLimitText
        , TextView moneyErrorText
        , TextView moneyToCoinText
        , TextView monthLimitText
        , TextView oneLimitText
        , TextView tvChargeAmount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.chargeLayout = chargeLayout;
        this.coinQuoteLayout = coinQuoteLayout;
        this.inputBottomLayout = inputBottomLayout;
        this.changeCoinText = changeCoinText;
        this.dateText = dateText;
        this.dayLimitText = dayLimitText;
        this.moneyErrorText = moneyErrorText;
        this.moneyToCoinText = moneyToCoinText;
        this.monthLimitText = monthLimitText;
        this.oneLimitText = oneLimitText;
        this.tvChargeAmount = tvChargeAmount;
    }
}
