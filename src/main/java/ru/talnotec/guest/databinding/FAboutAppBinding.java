/*
 * Base binding type for the about-app layout. It forwards the component, root and observed-field
 * count to ViewDataBinding and adds nothing.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_about_app. It holds no views and no variables.
 */
public abstract class FAboutAppBinding extends ViewDataBinding {
  protected FAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
