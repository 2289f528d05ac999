/*
 * Gives view_email_input a binding type of its own; the constructor only passes the component,
 * root and observed-field count to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for view_email_input. It holds no views and no variables.
 */
public abstract class ViewEmailInputBinding extends ViewDataBinding {
  protected ViewEmailInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
