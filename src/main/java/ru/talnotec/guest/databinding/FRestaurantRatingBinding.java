/*
 * Abstract binding type for f_restaurant_rating whose constructor passes the binding component,
 * root view and observed-field count straight to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_restaurant_rating. It holds no views and no variables.
 */
public abstract class FRestaurantRatingBinding extends ViewDataBinding {
  protected FRestaurantRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
