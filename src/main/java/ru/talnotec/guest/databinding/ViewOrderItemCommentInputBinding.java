/*
 * Gives view_order_item_comment_input a binding type of its own; the constructor just forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for view_order_item_comment_input. It holds no views and no variables.
 */
public abstract class ViewOrderItemCommentInputBinding extends ViewDataBinding {
  protected ViewOrderItemCommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
