/*
 * Base binding type for the delivery info layout. It forwards the component, root and
 * observed-field count to ViewDataBinding and adds no views.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_delivery_info. It holds no views and no variables.
 */
public abstract class FDeliveryInfoBinding extends ViewDataBinding {
  protected FDeliveryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
