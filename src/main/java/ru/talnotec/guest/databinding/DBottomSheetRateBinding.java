/*
 * Base type for the d_bottom_sheet_rate binding, holding only what ViewDataBinding keeps for the
 * root and its component.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for d_bottom_sheet_rate. It holds no views and no variables.
 */
public abstract class DBottomSheetRateBinding extends ViewDataBinding {
  protected DBottomSheetRateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
