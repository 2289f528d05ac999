/*
 * Gives d_nearest_restaurant_offer a typed binding with no view fields and no variables. inflate
 * and bind both obtain it with the default component.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for d_nearest_restaurant_offer. The nearest-restaurant dialog fills restName, restAddress and restIcon by id.
 * It holds no views and no variables.
 */
public abstract class DNearestRestaurantOfferBinding extends ViewDataBinding {
  protected DNearestRestaurantOfferBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DNearestRestaurantOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through the library, which creates the matching binding. The cast
    // narrows the ViewDataBinding that comes back.
    return (DNearestRestaurantOfferBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.d_nearest_restaurant_offer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DNearestRestaurantOfferBinding bind(@NonNull View view) {
    // Wraps a view already inflated from d_nearest_restaurant_offer.
    return (DNearestRestaurantOfferBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.d_nearest_restaurant_offer);
  }
}
