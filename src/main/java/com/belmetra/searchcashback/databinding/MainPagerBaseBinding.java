/*
 * Exposes the views of a pager screen as final fields set once by a subclass constructor: a
 * ViewPager, a menu ImageView, a LinearLayout and four FrameLayouts. MainBaseBinding reaches these
 * views through its mainContent field.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class MainPagerBaseBinding extends ViewDataBinding {
  public final ViewPager cardPager;
  public final ImageView ivMenu;
  public final FrameLayout flCoinMall;
  public final LinearLayout llDotBody;
  public final FrameLayout flPoint;
  public final FrameLayout flTransportationCard;
  public final FrameLayout flWallet;

  /**
   * Arguments are matched only by position, and four parameters share the FrameLayout type, so
   * swapping two of them still compiles but binds the wrong view to a field.
   */
  protected MainPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ViewPager cardPager
      , ImageView ivMenu
      , FrameLayout flCoinMall
      , LinearLayout llDotBody
      , FrameLayout flPoint
      , FrameLayout flTransportationCard
      , FrameLayout flWallet
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPager = cardPager;
    this.ivMenu = ivMenu;
    this.flCoinMall = flCoinMall;
    this.llDotBody = llDotBody;
    this.flPoint = flPoint;
    this.flTransportationCard = flTransportationCard;
    this.flWallet = flWallet;
  }
}
