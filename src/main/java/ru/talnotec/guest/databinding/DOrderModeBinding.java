/*
 * Holds the three DeliveryButton views of d_order_mode as final fields named delivery, pickup and
 * restaurant, with no variables to set. The subclass supplies the buttons from an id lookup.
 * inflate builds the layout and the binding together, and bind wraps a view that is already
 * inflated.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnotec.guest.view.widget.DeliveryButton;

/**
 * Abstract base for d_order_mode: the three order modes that OrderModeDialog shows or hides
 * and listens to.
 */
public abstract class DOrderModeBinding extends ViewDataBinding {
  @NonNull
  public final DeliveryButton delivery;

  @NonNull
  public final DeliveryButton pickup;

  @NonNull
  public final DeliveryButton restaurant;

  /**
   * The parameter order is delivery, pickup, restaurant. The subclass must pass the mapped views
   * in this order, not in their slot order.
   */
  protected DOrderModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DeliveryButton delivery, DeliveryButton pickup, DeliveryButton restaurant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delivery = delivery;
    this.pickup = pickup;
    this.restaurant = restaurant;
  }

  @NonNull
  public static DOrderModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast narrows the ViewDataBinding that the library returns.
    return (DOrderModeBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.d_order_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DOrderModeBinding bind(@NonNull View view) {
    return (DOrderModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.d_order_mode);
  }
}
