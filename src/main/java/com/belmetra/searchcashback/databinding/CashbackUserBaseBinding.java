package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CashbackUserBaseBinding extends ViewDataBinding {
    public final EditText etSearch;
    public final LinearLayout llRegisteredHeader;
    public final LinearLayout llRegisteredList;
    public final LinearLayout llSearch;
    public final LinearLayout llUnregisteredHeader;
    public final LinearLayout llUnregisteredList;
    public final TextView tvRegisteredCount;
    public final TextView tvUnregisteredCount;

    protected CashbackUserBaseBinding(Object bindingComponent, View root, int localFieldCount
        , EditText etSearch
        , LinearLayout llRegisteredHeader
        , LinearLayout llRegisteredList
        , LinearLayout llSearch
        , LinearLayout llUnregisteredHeader
        , LinearLayout llUnregisteredList
        , TextView tvRegisteredCount
        , TextView tvUnregisteredCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.llRegisteredHeader = llRegisteredHeader;
        this.llRegisteredList = llRegisteredList;
        this.llSearch = llSearch;
        this.llUnregisteredHeader = llUnregisteredHeader;
        this.llUnregisteredList = llUnregisteredList;
        this.tvRegisteredCount = tvRegisteredCount;
        this.tvUnregisteredCount = tvUnregisteredCount;
    }
}
