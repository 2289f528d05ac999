/*
 * Base binding type for the guest's client details screen. It keeps each view found in the layout
 * as a final field and holds two bindable values, a restaurant and the client details, whose
 * setters are left to the subclass. The getters return whatever the last setter stored, or null
 * before any call. The static inflate and bind methods build the binding through DataBindingUtil's
 * default component and cast it to this type.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnotec.guest.core.model.talnotec.entity.Restaurant;
import ru.talnotec.guest.presentation.model.ClientDetails;

/**
 * Abstract base holding the views of f_client_details and its two bindable variables: the
 * guest's card (clientDetails) and the restaurant whose currency the amounts use.
 */
public abstract class FClientDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final ConstraintLayout cardsLayout;

  @NonNull
  public final TextView creditHint;

  @NonNull
  public final TextView creditValue;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final LinearLayout orderHistoryLayout;

  @NonNull
  public final View primaryBackground;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final LinearLayout restoreAccountLayout;

  @NonNull
  public final TextView sumHint;

  @NonNull
  public final TextView sumValue;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View toolbar;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references
   * rather than to one view.
   */
  @NonNull
  public final Group valuesGroup;

  @NonNull
  public final View whiteBackground;

  /**
   * This restaurant type comes from the core entity package, unlike the presentation-model
   * restaurant used by the restaurant info binding, so the two are not interchangeable.
   */
  @Bindable
  protected Restaurant restaurant;

  @Bindable
  protected ClientDetails clientDetails;

  /**
   * Each argument is stored in the field of the same name. A subclass must pass the views in
   * exactly this order, and since many share a type, a swapped pair still compiles but points a
   * field at the wrong view.
   */
  protected FClientDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView birthdayText, ConstraintLayout cardsLayout,
      TextView creditHint, TextView creditValue, TextView emailText, TextView idText,
      LinearLayout orderHistoryLayout, View primaryBackground, LinearLayout privacyPolicyLayout,
      LinearLayout restoreAccountLayout, TextView sumHint, TextView sumValue, TextView nameText,
      View toolbar, Group valuesGroup, View whiteBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.birthdayText = birthdayText;
    this.cardsLayout = cardsLayout;
    this.creditHint = creditHint;
    this.creditValue = creditValue;
    this.emailText = emailText;
    this.idText = idText;
    this.orderHistoryLayout = orderHistoryLayout;
    this.primaryBackground = primaryBackground;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.restoreAccountLayout = restoreAccountLayout;
    this.sumHint = sumHint;
    this.sumValue = sumValue;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.valuesGroup = valuesGroup;
    this.whiteBackground = whiteBackground;
  }

  public abstract void setRestaurant(@Nullable Restaurant restaurant);

  @Nullable
  public Restaurant getRestaurant() {
    return restaurant;
  }

  /**
   * Abstract: the subclass decides how the stored value reaches the views.
   */
  public abstract void setClientDetails(@Nullable ClientDetails clientDetails);

  @Nullable
  public ClientDetails getClientDetails() {
    return clientDetails;
  }

  @NonNull
  public static FClientDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the view is inflated without layout params from a
    // parent.
    return (FClientDetailsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_client_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FClientDetailsBinding bind(@NonNull View view) {
    return (FClientDetailsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.f_client_details);
  }
}
