/*
 * Base binding type for the orders history layout. It forwards the component, root and
 * observed-field count to ViewDataBinding and declares no views.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_orders_history. It holds no views and no variables.
 */
public abstract class FOrdersHistoryBinding extends ViewDataBinding {
  protected FOrdersHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
