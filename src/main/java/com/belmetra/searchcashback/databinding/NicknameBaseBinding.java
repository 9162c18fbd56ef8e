package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class NicknameBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etNickname;

    protected NicknameBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etNickname
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etNickname = etNickname;
    }
}
