/*
 * Holds typed references to the widgets of a coin-charging layout: a coin amount input,
 * containers, a back image and several labels. A concrete subclass passes in views it has already
 * found, and the constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing each view.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CoinChargeBindingBase extends  ViewDataBinding {
    public final EditText etCoin;
    public final FrameLayout flInputBottom;
    public final ImageView ivBack;
    public final LinearLayout llSelectWallet;
    public final RelativeLayout rootLayout;
    public final TextView tvChargeType;
    public final TextView tvCoinQuantity;
    public final TextView tvTitle;

    protected CoinChargeBindingBase(Object bindingComponent, View root, int localFieldCount
        , EditText etCoin
        , FrameLayout flInputBottom
        , ImageView ivBack
        , LinearLayout llSelectWallet
        , RelativeLayout rootLayout
        , TextView tvChargeType
        , TextView tvCoinQuantity
        , TextView tvTitle
    ) {
        // The superclass must be set up first; each view field is then assigned exactly once and,
        // being final, cannot be swapped for another view later.
        super(bindingComponent, root, localFieldCount);
        this.etCoin = etCoin;
        this.flInputBottom = flInputBottom;
        this.ivBack = ivBack;
        this.llSelectWallet = llSelectWallet;
        this.rootLayout = rootLayout;
        this.tvChargeType = tvChargeType;
        this.tvCoinQuantity = tvCoinQuantity;
        this.tvTitle = tvTitle;
    }
}
