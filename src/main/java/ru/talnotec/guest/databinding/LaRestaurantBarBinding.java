/*
 * Declares the binding type for la_restaurant_bar, with no views or variables of its own; the
 * constructor hands its arguments straight to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for la_restaurant_bar. It holds no views and no variables.
 */
public abstract class LaRestaurantBarBinding extends ViewDataBinding {
  protected LaRestaurantBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
