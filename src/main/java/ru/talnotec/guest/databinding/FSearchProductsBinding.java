/*
 * Abstract binding type for f_search_products whose constructor hands the binding component, root
 * view and observed-field count directly to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_search_products. It holds no views and no variables.
 */
public abstract class FSearchProductsBinding extends ViewDataBinding {
  protected FSearchProductsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
