/*
 * Collects eleven views of one layout into public final fields fixed at construction: a Button,
 * two EditTexts, two ImageViews, a RelativeLayout and five TextViews. Callers read and change
 * these views directly. No observable state is declared here, so any binding beyond holding views
 * is left to ViewDataBinding or subclasses.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final Button btn;
  public final EditText etNickname;
  public final EditText etReferee;
  public final ImageView ivBack;
  public final ImageView ivLevel;
  public final RelativeLayout rlRoot;
  public final TextView tvEmail;
  public final TextView tvLevel;
  public final TextView tvName;
  public final TextView tvPhone;
  public final TextView tvTitle;

  /**
   * Five TextView and two EditText parameters share types, so the argument order alone decides
   * which field gets which view, for example tvName versus tvPhone.
   */
  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btn
      , EditText etNickname
      , EditText etReferee
      , ImageView ivBack
      , ImageView ivLevel
      , RelativeLayout rlRoot
      , TextView tvEmail
      , TextView tvLevel
      , TextView tvName
      , TextView tvPhone
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.etNickname = etNickname;
    this.etReferee = etReferee;
    this.ivBack = ivBack;
    this.ivLevel = ivLevel;
    this.rlRoot = rlRoot;
    this.tvEmail = tvEmail;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }
}
