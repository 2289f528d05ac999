/*
 * Gives item_order_min_sum a binding type that passes the component, root view and field count on
 * to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_order_min_sum. It holds no views and no variables.
 */
public abstract class ItemOrderMinSumBinding extends ViewDataBinding {
  protected ItemOrderMinSumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
