/*
 * Holds typed references to the widgets of a coin-sending layout, including the cancel and confirm
 * buttons, the address, fee and amount labels, and a result message. A concrete subclass passes in
 * views it has already found. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding, then stores each view in a final field.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CoinSendBindingBase extends  ViewDataBinding {
    public final FrameLayout flInputBottom;
    public final ImageView ivBack;
    public final RelativeLayout rootLayout;
    public final TextView tvAddress;
    public final Button btnCancel;
    public final TextView tvCoinFee;
    public final Button btnOk;
    public final TextView tvSendCoin;
    public final TextView tvSnedOkMessage;
    public final TextView tvTitle;

    protected CoinSendBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout flInputBottom
        , ImageView ivBack
        , RelativeLayout rootLayout
        , TextView tvAddress
        , Button btnCancel
        , TextView tvCoinFee
        , Button btnOk
        , TextView tvSendCoin
        , TextView tvSnedOkMessage
        , TextView tvTitle
    ) {
        // The superclass is built before any view is stored. The view parameters arrive in the
        // same order as the declared fields, so a caller must keep that order when passing them.
        super(bindingComponent, root, localFieldCount);
        this.flInputBottom = flInputBottom;
        this.ivBack = ivBack;
        this.rootLayout = rootLayout;
        this.tvAddress = tvAddress;
        this.btnCancel = btnCancel;
        this.tvCoinFee = tvCoinFee;
        this.btnOk = btnOk;
        this.tvSendCoin = tvSendCoin;
        this.tvSnedOkMessage = tvSnedOkMessage;
        this.tvTitle = tvTitle;
    }
}
