/*
 * Base binding type for the online payment layout. It passes the component, root and
 * observed-field count to ViewDataBinding and declares no views.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_online_payment. It holds no views and no variables.
 */
public abstract class FOnlinePaymentBinding extends ViewDataBinding {
  protected FOnlinePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
