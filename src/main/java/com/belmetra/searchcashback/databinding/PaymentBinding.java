package com.belmetra.searchcashback.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.searchcashback.R;

public class PaymentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_payment, 1);
        sViewsWithIds.put(R.id.cb_fees, 2);
        sViewsWithIds.put(R.id.cb_refund, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.tv_coin_type, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_money_to_coin, 8);
        sViewsWithIds.put(R.id.tv_my_coin, 9);
        sViewsWithIds.put(R.id.tv_payment_coin, 10);
        sViewsWithIds.put(R.id.tv_point, 11);
        sViewsWithIds.put(R.id.tv_user_point, 12);
    }

    public final Button btnPayment;
    public final CheckBox cbFees;
    public final CheckBox cbRefund;
    public final ImageView ivArrow;
    public final TextView tvCoinType;
    public final TextView tvDate;
    public final TextView tvMoney;
    public final TextView tvMoneyToCoin;
    public final TextView tvMyCoin;
    public final TextView tvPaymentCoin;
    public final TextView tvPoint;
    public final TextView tvUserPoint;
    private long mDirtyFlags = -1L;

    // views
    private final View mboundView0;

    public PaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnPayment = (Button) bindings[1];
        this.cbFees = (CheckBox) bindings[2];
        this.cbRefund = (CheckBox) bindings[3];
        this.ivArrow = (ImageView) bindings[4];
        this.tvCoinType = (TextView) bindings[5];
        this.tvDate = (TextView) bindings[6];
        this.tvMoney = (TextView) bindings[7];
        this.tvMoneyToCoin = (TextView) bindings[8];
        this.tvMyCoin = (TextView) bindings[9];
        this.tvPaymentCoin = (TextView) bindings[10];
        this.tvPoint = (TextView) bindings[11];
        this.tvUserPoint = (TextView) bindings[12];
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
