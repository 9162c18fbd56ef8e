package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HistorySettingBinding extends ViewDataBinding {
    public final LinearLayout llDateInput;
    public final LinearLayout llSearchType;
    public final TextView tv1Month;
    public final TextView tv3Month;
    public final TextView tvEndDate;
    public final TextView tvFirstTab;
    public final TextView tvInput;
    public final TextView tvPrevMonth;
    public final TextView tvSearchType;
    public final TextView tvStartDate;

    protected HistorySettingBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout llDateInput
        , LinearLayout llSearchType
        , TextView tv1Month
        , TextView tv3Month
        , TextView tvEndDate
        , TextView tvFirstTab
        , TextView tvInput
        , TextView tvPrevMonth
        , TextView tvSearchType
        , TextView tvStartDate
    ) {
        super(bindingComponent, root, localFieldCount);
        this.llDateInput = llDateInput;
        this.llSearchType = llSearchType;
        this.tv1Month = tv1Month;
        this.tv3Month = tv3Month;
        this.tvEndDate = tvEndDate;
        this.tvFirstTab = tvFirstTab;
        this.tvInput = tvInput;
        this.tvPrevMonth = tvPrevMonth;
        this.tvSearchType = tvSearchType;
        this.tvStartDate = tvStartDate;
    }
}
