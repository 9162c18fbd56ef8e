package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class CheckPasswordBaseBinding extends ViewDataBinding {
    public final Button buttonSubmit;
    public final EditText checkPasswordInput;
    public final TextView passMessageText;

    protected CheckPasswordBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button buttonSubmit
        , EditText checkPasswordInput
        , TextView passMessageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.checkPasswordInput = checkPasswordInput;
        this.passMessageText = passMessageText;
    }
}
