/*
 * Abstract base for a binding that exposes a back ImageView, a root RelativeLayout and a title
 * TextView. A subclass finds and casts these views, then passes them in, and callers read them
 * directly through the public final fields.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final RelativeLayout rlRoot;
  public final TextView tvTitle;

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView ivBack
      , RelativeLayout rlRoot
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }
}
