/*
 * Binding type for f_restaurants that exposes its two RecyclerViews and its ProgressBar as final
 * fields, set once by the subclass from the views found in the layout. inflate builds the view
 * tree and the binding together from the layout id, while bind wraps a tree inflated elsewhere;
 * both use the default binding component and cast the result.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for f_restaurants: the brand list, the restaurant list and the progress
 * shown while a list is empty.
 */
public abstract class FRestaurantsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView brands;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView restaurants;

  /**
   * Only stores the views the subclass took from its mapped array; the fields never change after
   * this.
   */
  protected FRestaurantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView brands, ProgressBar progressBar, RecyclerView restaurants) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brands = brands;
    this.progressBar = progressBar;
    this.restaurants = restaurants;
  }

  @NonNull
  public static FRestaurantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FRestaurantsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_restaurants, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FRestaurantsBinding bind(@NonNull View view) {
    return (FRestaurantsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.f_restaurants);
  }
}
