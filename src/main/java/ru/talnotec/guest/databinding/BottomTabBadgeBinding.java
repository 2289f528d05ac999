/*
 * Base type for the bottom_tab_badge binding, holding only what ViewDataBinding keeps for the root
 * and its component.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for bottom_tab_badge. It holds no views and no variables.
 */
public abstract class BottomTabBadgeBinding extends ViewDataBinding {
  protected BottomTabBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
