/*
 * Declares the binding type for item_restaurant_horizontal, exposing its address and name text
 * views and the bindable RestaurantItem shown in them. Unlike the item_restaurant binding, it has
 * no news count view. The static inflate and bind pass the item_restaurant_horizontal layout id
 * and DataBindingUtil's default component, and cast the result to this type.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnotec.guest.presentation.model.RestaurantItem;

/**
 * Abstract base for item_restaurant_horizontal: a card of the list under the restaurants map.
 */
public abstract class ItemRestaurantHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  /**
   * Set only through setItem in the subclass, which marks it dirty and schedules a rebind.
   */
  @Bindable
  protected RestaurantItem item;

  /**
   * Both views arrive already found and are stored final, so they never change after construction.
   */
  protected ItemRestaurantHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable RestaurantItem item);

  @Nullable
  public RestaurantItem getItem() {
    return item;
  }

  @NonNull
  public static ItemRestaurantHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemRestaurantHorizontalBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_restaurant_horizontal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRestaurantHorizontalBinding bind(@NonNull View view) {
    return (ItemRestaurantHorizontalBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_restaurant_horizontal);
  }
}
