/*
 * Declares the binding for the restaurant contacts view, exposing seven views as public final
 * fields and one variable, restaurant. inflate and bind resolve the view_about_restaurant_contacts
 * layout with the default component. The concrete subclass locates the views, passes them to the
 * constructor and implements setRestaurant. getRestaurant returns the last value stored, possibly
 * null.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.talnotec.guest.presentation.model.Restaurant;

/**
 * Abstract base for view_about_restaurant_contacts, the contacts tab of the restaurant
 * screen: address, the small map that opens the full one, rating, review and photo
 * actions, and the social networks.
 */
public abstract class ViewAboutRestaurantContactsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView estimate;

  /**
   * Typed as a plain View, so holders of the binding get no map-specific methods from this field.
   */
  @NonNull
  public final View mapView;

  @NonNull
  public final Button photoButton;

  /**
   * The binding itself attaches no listener to this overlay or to either button; any click
   * handling comes from the code holding the binding.
   */
  @NonNull
  public final View ratingBarClickableOverlay;

  @NonNull
  public final Button reviewButton;

  @NonNull
  public final RecyclerView socialContainer;

  /**
   * Only its address is read during a binding pass.
   */
  @Bindable
  protected Restaurant restaurant;

  protected ViewAboutRestaurantContactsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressText, TextView estimate, View mapView,
      Button photoButton, View ratingBarClickableOverlay, Button reviewButton,
      RecyclerView socialContainer) {
    // Views are assigned once here and the fields are final, so a binding always refers to the
    // same views.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.estimate = estimate;
    this.mapView = mapView;
    this.photoButton = photoButton;
    this.ratingBarClickableOverlay = ratingBarClickableOverlay;
    this.reviewButton = reviewButton;
    this.socialContainer = socialContainer;
  }

  public abstract void setRestaurant(@Nullable Restaurant restaurant);

  @Nullable
  public Restaurant getRestaurant() {
    return restaurant;
  }

  @NonNull
  public static ViewAboutRestaurantContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ViewAboutRestaurantContactsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.view_about_restaurant_contacts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAboutRestaurantContactsBinding bind(@NonNull View view) {
    return (ViewAboutRestaurantContactsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.view_about_restaurant_contacts);
  }
}
