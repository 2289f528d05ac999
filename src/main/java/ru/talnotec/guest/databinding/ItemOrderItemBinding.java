/*
 * Gives item_order_item a binding type that passes the component, root view and field count
 * straight to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_order_item. It holds no views and no variables.
 */
public abstract class ItemOrderItemBinding extends ViewDataBinding {
  protected ItemOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
