/*
 * Base binding type for the third delivery step layout. It hands the component, root and
 * observed-field count to ViewDataBinding and holds no views.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_delivery_step_third. It holds no views and no variables.
 */
public abstract class FDeliveryStepThirdBinding extends ViewDataBinding {
  protected FDeliveryStepThirdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
