/*
 * Base type for the d_review binding, holding only what ViewDataBinding keeps for the root and its
 * component.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for d_review. It holds no views and no variables.
 */
public abstract class DReviewBinding extends ViewDataBinding {
  protected DReviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
