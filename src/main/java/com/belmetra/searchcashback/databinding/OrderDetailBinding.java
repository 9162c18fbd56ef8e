package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class OrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_symbol, 1);
        sViewsWithIds.put(R.id.tv_goods_name, 2);
        sViewsWithIds.put(R.id.tv_order_money, 3);
        sViewsWithIds.put(R.id.tv_order_point, 4);
        sViewsWithIds.put(R.id.tv_payment_coin_name, 5);
        sViewsWithIds.put(R.id.tv_payment_date, 6);
        sViewsWithIds.put(R.id.tv_total_order_money, 7);
    }

    public final ImageView ivSymbol;
    public final TextView tvGoodsName;
    public final TextView tvOrderMoney;
    public final TextView tvOrderPoint;
    public final TextView tvPaymentCoinName;
    public final TextView tvPaymentDate;
    public final TextView tvTotalOrderMoney;
    private long mDirtyFlags = -1L;

    // views
    private final View mboundView0;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivSymbol = (ImageView) bindings[1];
        this.tvGoodsName = (TextView) bindings[2];
        this.tvOrderMoney = (TextView) bindings[3];
        this.tvOrderPoint = (TextView) bindings[4];
        this.tvPaymentCoinName = (TextView) bindings[5];
        this.tvPaymentDate = (TextView) bindings[6];
        this.tvTotalOrderMoney = (TextView) bindings[7];
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
