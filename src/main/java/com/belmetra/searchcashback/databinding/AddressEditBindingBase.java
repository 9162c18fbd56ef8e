/*
 * Holds typed references to the widgets of one address-editing layout, so callers reach the save
 * button, the address and phone inputs, the back image, containers and divider lines without
 * looking them up. A concrete subclass finds the views and passes them to the protected
 * constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding and then stores each view once in a final field.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AddressEditBindingBase extends  ViewDataBinding {
    public final Button btnSave;
    public final EditText etAddress;
    public final EditText etPhoneNumber;
    public final ImageView ivBack;
    public final CashbackUserBaseBinding friendBody;
    public final LinearLayout llContent;
    public final LinearLayout llInputAddress;
    public final LinearLayout llInputPhone;
    public final RelativeLayout rootLayout;
    public final TextView tvTitle;
    public final View vLineAddress;
    public final View vLinePhone;

    protected AddressEditBindingBase(Object bindingComponent, View root, int localFieldCount
        , Button btnSave
        , EditText etAddress
        , EditText etPhoneNumber
        , ImageView ivBack
        , CashbackUserBaseBinding friendBody
        , LinearLayout llContent
        , LinearLayout llInputAddress
        , LinearLayout llInputPhone
        , RelativeLayout rootLayout
        , TextView tvTitle
        , View vLineAddress
        , View vLinePhone
    ) {
        // Java requires the superclass to be built before any field is set; these three values are
        // passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.etAddress = etAddress;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.friendBody = friendBody;
        // Registers the nested binding as contained in this one through
        // ViewDataBinding.setContainedBinding, so the nested binding is tied to this parent
        // binding rather than acting alone.
        setContainedBinding(this.friendBody);
        this.llContent = llContent;
        this.llInputAddress = llInputAddress;
        this.llInputPhone = llInputPhone;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
        this.vLineAddress = vLineAddress;
        this.vLinePhone = vLinePhone;
    }
}
