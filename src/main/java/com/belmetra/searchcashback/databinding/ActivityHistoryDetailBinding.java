package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityHistoryDetailBinding extends ViewDataBinding {
    public final Button btnJoin;
    public final ImageView ivBack;
    public final ImageView barcodeImage;
    public final ImageView thumbnail;
    public final LinearLayout statusLayout;
    public final LinearLayout memoLayout;
    public final TextView barcodeCodeText;
    public final TextView brandName;
    public final TextView startDateText;
    public final TextView codeText;
    public final TextView statusText;
    public final TextView memoText;
    public final TextView periodText;
    public final TextView dateText;
    public final TextView goodsName;
    public final TextView priceText;
    public final TextView amountText;
    public final TextView pointsText;
    public final TextView tvTitle;
    public final TextView unitText;

    protected ActivityHistoryDetailBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnJoin
        , ImageView ivBack
        , ImageView barcodeImage
        , ImageView thumbnail
        , LinearLayout statusLayout
        , LinearLayout memoLayout
        , TextView barcodeCodeText
        , TextView brandName
        , TextView startDateText
        , TextView codeText
        , TextView statusText
        , TextView memoText
        , TextView periodText
        , TextView dateText
        , TextView goodsName
        , TextView priceText
        , TextView amountText
        , TextView pointsText
        , TextView tvTitle
        , TextView unitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnJoin = btnJoin;
        this.ivBack = ivBack;
        this.barcodeImage = barcodeImage;
        this.thumbnail = thumbnail;
        this.statusLayout = statusLayout;
        this.memoLayout = memoLayout;
        this.barcodeCodeText = barcodeCodeText;
        this.brandName = brandName;
        this.startDateText = startDateText;
        this.codeText = codeText;
        this.statusText = statusText;
        this.memoText = memoText;
        this.periodText = periodText;
        this.dateText = dateText;
        this.goodsName = goodsName;
        this.priceText = priceText;
        this.amountText = amountText;
        this.pointsText = pointsText;
        this.tvTitle = tvTitle;
        this.unitText = unitText;
    }
}
