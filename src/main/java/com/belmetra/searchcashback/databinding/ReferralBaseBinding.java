/*
 * Holds seven final view references for a referral layout, set once by a subclass constructor: a
 * Button, an ImageView, a FrameLayout and four TextViews.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ReferralBaseBinding extends ViewDataBinding {
  public final Button button;
  public final ImageView ivBack;
  public final FrameLayout flContainer;
  public final TextView tvCopy;

  public final TextView tvRefereeCode;
  public final TextView tvRefereeCount;
  public final TextView tvTitle;
  /**
   * The four TextView parameters are matched by position, so tvCopy, tvRefereeCode, tvRefereeCount
   * and tvTitle must be passed in that order or the fields point at the wrong views.
   */
  protected ReferralBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button button
      , ImageView ivBack
      , FrameLayout flContainer
      , TextView tvCopy
      , TextView tvRefereeCode
      , TextView tvRefereeCount
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivBack = ivBack;
    this.flContainer = flContainer;
    this.tvCopy = tvCopy;
    this.tvRefereeCode = tvRefereeCode;
    this.tvRefereeCount = tvRefereeCount;
    this.tvTitle = tvTitle;
  }
}
