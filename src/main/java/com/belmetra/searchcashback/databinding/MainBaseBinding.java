/*
 * Wraps a nested MainPagerBaseBinding as one final field, so the pager's views are reached through
 * mainContent.
 */
package com.belmetra.searchcashback.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class MainBaseBinding extends ViewDataBinding {
  public final MainPagerBaseBinding mainContent;

  protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MainPagerBaseBinding mainContent
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContent = mainContent;
    // Registers mainContent as contained in this binding, so its pending-binding work is tied to
    // this parent.
    setContainedBinding(this.mainContent);
  }
}
