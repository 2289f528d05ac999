/*
 * Gives view_order_code_input its own binding type; its constructor does nothing but pass the
 * component, root and observed-field count up to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for view_order_code_input. It holds no views and no variables.
 */
public abstract class ViewOrderCodeInputBinding extends ViewDataBinding {
  protected ViewOrderCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
