/*
 * Abstract binding for the main screen's layout: it holds the root FrameLayout as container, and
 * its static inflate and bind build or attach a binding through the default binding component,
 * while ActMainNavigationBindingImpl does the binding work.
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
 * Abstract base for act_main_navigation, the main screen: the root is the container its fragments go into.
 */
public abstract class ActMainNavigationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActMainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActMainNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and binds it; with attachToRoot false, root only
    // supplies layout parameters and the new view is not added to it.
    return (ActMainNavigationBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.act_main_navigation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActMainNavigationBinding bind(@NonNull View view) {
    return (ActMainNavigationBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.act_main_navigation);
  }
}
