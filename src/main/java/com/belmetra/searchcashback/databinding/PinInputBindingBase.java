package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PinInputBindingBase extends ViewDataBinding {
    public final ImageView pinDot0;
    public final ImageView pinDot1;
    public final ImageView pinDot2;
    public final ImageView pinDot3;
    public final ImageView deletePinButton;
    public final View pinHeader;
    public final TextView pinKey0;
    public final TextView pinKey1;
    public final TextView pinKey2;
    public final TextView pinKey3;
    public final TextView pinKey4;
    public final TextView pinKey5;
    public final TextView pinKey6;
    public final TextView pinKey7;
    public final TextView pinKey8;
    public final TextView pinKey9;
    public final TextView pinMessageText;
    public final TextView searchPinNumberText;

    protected PinInputBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView pinDot0
        , ImageView pinDot1
        , ImageView pinDot2
        , ImageView pinDot3
        , ImageView deletePinButton
        , View pinHeader
        , TextView pinKey0
        , TextView pinKey1
        , TextView pinKey2
        , TextView pinKey3
        , TextView pinKey4
        , TextView pinKey5
        , TextView pinKey6
        , TextView pinKey7
        , TextView pinKey8
        , TextView pinKey9
        , TextView pinMessageText
        , TextView searchPinNumberText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pinDot0 = pinDot0;
        this.pinDot1 = pinDot1;
        this.pinDot2 = pinDot2;
        this.pinDot3 = pinDot3;
        this.deletePinButton = deletePinButton;
        this.pinHeader = pinHeader;
        this.pinKey0 = pinKey0;
        this.pinKey1 = pinKey1;
        this.pinKey2 = pinKey2;
        this.pinKey3 = pinKey3;
        this.pinKey4 = pinKey4;
        this.pinKey5 = pinKey5;
        this.pinKey6 = pinKey6;
        this.pinKey7 = pinKey7;
        this.pinKey8 = pinKey8;
        this.pinKey9 = pinKey9;
        this.pinMessageText = pinMessageText;
        this.searchPinNumberText = searchPinNumberText;
    }
}
