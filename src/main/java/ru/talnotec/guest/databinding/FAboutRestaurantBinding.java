/*
 * Base binding type for the restaurant info screen. It stores the views found in the layout as
 * final fields and keeps the restaurant as a bindable value that only a subclass can set. Static
 * inflate and bind entry points use DataBindingUtil's default component and cast the result, which
 * holds only if the layout's binding extends this class.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import ru.talnotec.guest.presentation.model.Restaurant;

/**
 * Abstract base holding the views of f_about_restaurant, its included contacts binding and
 * the bindable restaurant. The contacts and the description take turns under the tabs.
 */
public abstract class FAboutRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * A nested binding for the included contacts layout, not a view; the contacts views are reached
   * through it.
   */
  @NonNull
  public final ViewAboutRestaurantContactsBinding contactsLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView restaurantDescription;

  /**
   * Protected and written only by a subclass's setRestaurant, so getRestaurant returns null until
   * a restaurant is set.
   */
  @Bindable
  protected Restaurant restaurant;

  protected FAboutRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ViewAboutRestaurantContactsBinding contactsLayout, View divider,
      TextView nameText, TabLayout tabLayout, TextView phoneText, TextView restaurantDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contactsLayout = contactsLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.tabLayout = tabLayout;
    this.phoneText = phoneText;
    this.restaurantDescription = restaurantDescription;
  }

  public abstract void setRestaurant(@Nullable Restaurant restaurant);

  @Nullable
  public Restaurant getRestaurant() {
    return restaurant;
  }

  @NonNull
  public static FAboutRestaurantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the inflated root to a parent later, as with
    // LayoutInflater.
    return (FAboutRestaurantBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_about_restaurant, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FAboutRestaurantBinding bind(@NonNull View view) {
    // The layout id tells the library which binding to build for this view.
    return (FAboutRestaurantBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.f_about_restaurant);
  }
}
