/*
 * Gives item_product_history a binding type that passes the component, root view and field count
 * on to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_product_history. It holds no views and no variables.
 */
public abstract class ItemProductHistoryBinding extends ViewDataBinding {
  protected ItemProductHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
