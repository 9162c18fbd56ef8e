package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class GoodsBaseBinding extends ViewDataBinding {
    public final ImageView goodsImage;
    public final TextView brandMemoText;
    public final TextView brandNameText;
    public final TextView coinText;
    public final TextView countText;
    public final TextView goodsMemoText;
    public final TextView goodsNameText;
    public final TextView goodsPriceText;
    public final TextView typeText;

    protected GoodsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView goodsImage
        , TextView brandMemoText
        , TextView brandNameText
        , TextView coinText
        , TextView countText
        , TextView goodsMemoText
        , TextView goodsNameText
        , TextView goodsPriceText
        , TextView typeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.goodsImage = goodsImage;
        this.brandMemoText = brandMemoText;
        this.brandNameText = brandNameText;
        this.coinText = coinText;
        this.countText = countText;
        this.goodsMemoText = goodsMemoText;
        this.goodsNameText = goodsNameText;
        this.goodsPriceText = goodsPriceText;
        this.typeText = typeText;
    }
}
