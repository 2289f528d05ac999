/*
 * Declares the binding type for layout_map_marker, which offers no views or variables; it only
 * forwards its constructor arguments.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for layout_map_marker. It holds no views and no variables.
 */
public abstract class LayoutMapMarkerBinding extends ViewDataBinding {
  protected LayoutMapMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
