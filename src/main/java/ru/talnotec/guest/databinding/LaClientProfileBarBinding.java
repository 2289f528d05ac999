/*
 * Declares the binding type for la_client_profile_bar; it exposes no views or variables and
 * forwards its constructor arguments unchanged to ViewDataBinding.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for la_client_profile_bar. It holds no views and no variables.
 */
public abstract class LaClientProfileBarBinding extends ViewDataBinding {
  protected LaClientProfileBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
