/*
 * Gives item_profile_card a binding type that only forwards the component, root view and field
 * count to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_profile_card. It holds no views and no variables.
 */
public abstract class ItemProfileCardBinding extends ViewDataBinding {
  protected ItemProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
