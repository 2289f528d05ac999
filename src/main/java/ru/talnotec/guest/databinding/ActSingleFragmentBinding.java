/*
 * Exposes the FrameLayout of act_single_fragment as the final field container. inflate creates the
 * layout and the binding together, while bind attaches a binding to a view already inflated from
 * that layout.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for act_single_fragment, the single-fragment screen: the root is the container its fragments go into.
 */
public abstract class ActSingleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActSingleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the root view here, so container and getRoot refer to the same
    // FrameLayout.
    this.container = container;
  }

  @NonNull
  public static ActSingleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library returns ViewDataBinding, hence the cast.
    return (ActSingleFragmentBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.act_single_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSingleFragmentBinding bind(@NonNull View view) {
    return (ActSingleFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.act_single_fragment);
  }
}
