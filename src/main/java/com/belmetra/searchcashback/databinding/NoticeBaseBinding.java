package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class NoticeBaseBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvCategory;
    public final TextView tvContent;
    public final TextView tvDate;
    public final TextView tvNoticeTitle;
    public final TextView tvTitle;

    protected NoticeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivBack
        , TextView tvCategory
        , TextView tvContent
        , TextView tvDate
        , TextView tvNoticeTitle
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvCategory = tvCategory;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvTitle = tvTitle;
    }
}
