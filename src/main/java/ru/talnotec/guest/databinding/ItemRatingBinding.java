/*
 * Gives item_rating a binding type that only forwards the component, root view and field count to
 * ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_rating. It holds no views and no variables.
 */
public abstract class ItemRatingBinding extends ViewDataBinding {
  protected ItemRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
