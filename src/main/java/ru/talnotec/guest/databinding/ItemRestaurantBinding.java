/*
 * Declares the binding type for item_restaurant, exposing its address, name and news-count text
 * views and holding the bindable RestaurantItem that ItemRestaurantBindingImpl renders. The static
 * inflate and bind use DataBindingUtil's default component with the item_restaurant layout id and
 * cast the result to this type.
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
 * Abstract base for item_restaurant: a row of the restaurant chooser with its unread news count.
 */
public abstract class ItemRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView newsCountText;

  /**
   * Written only by setItem in the subclass, which also marks it dirty; getItem just returns it.
   */
  @Bindable
  protected RestaurantItem item;

  protected ItemRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView nameText, TextView newsCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.nameText = nameText;
    this.newsCountText = newsCountText;
  }

  /**
   * Setting the item schedules a rebind that rewrites all three texts.
   */
  public abstract void setItem(@Nullable RestaurantItem item);

  @Nullable
  public RestaurantItem getItem() {
    return item;
  }

  @NonNull
  public static ItemRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemRestaurantBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_restaurant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRestaurantBinding bind(@NonNull View view) {
    return (ItemRestaurantBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_restaurant);
  }
}
