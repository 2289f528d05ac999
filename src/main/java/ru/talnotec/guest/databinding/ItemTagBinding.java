/*
 * Declares the binding type for item_tag; it exposes no views or variables and only passes its
 * construction arguments to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for item_tag. It holds no views and no variables.
 */
public abstract class ItemTagBinding extends ViewDataBinding {
  protected ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
