package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class RecommenderBaseBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final EditText etRecommender;

    protected RecommenderBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , EditText etRecommender
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.etRecommender = etRecommender;
    }
}
