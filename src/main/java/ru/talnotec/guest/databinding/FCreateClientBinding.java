/*
 * Declares the binding for the client-creation form in the f_create_client layout. Each input, its
 * TextInputLayout wrapper and the toolbar are public final fields, alongside the bound
 * ClientDetails. A subclass implements setClientDetails and receives the views through the
 * protected constructor, and the static inflate methods build it from the layout.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.talnotec.guest.presentation.model.ClientDetails;
import ru.talnotec.guest.view.widget.TextInputPhone;

public abstract class FCreateClientBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText birthdayInput;

  @NonNull
  public final TextInputLayout birthdayLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputPhone phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setClientDetails is called; getClientDetails returns it exactly as stored.
   */
  @Bindable
  protected ClientDetails clientDetails;

  /**
   * _localFieldCount goes to ViewDataBinding for its table of observed fields, and each view
   * argument is kept unchanged in the field of the same name.
   */
  protected FCreateClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText birthdayInput, TextInputLayout birthdayLayout, TextInputEditText emailInput,
      TextInputLayout emailLayout, TextInputEditText nameInput, TextInputLayout nameLayout,
      TextInputPhone phoneInput, TextInputLayout phoneLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayInput = birthdayInput;
    this.birthdayLayout = birthdayLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
  }

  public abstract void setClientDetails(@Nullable ClientDetails clientDetails);

  @Nullable
  public ClientDetails getClientDetails() {
    return clientDetails;
  }

  @NonNull
  public static FCreateClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app set one, to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FCreateClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast relies on inflateInternal building the binding class registered for
    // R.layout.f_create_client; with attachToRoot true the views are added to root.
    return (FCreateClientBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_create_client, root, attachToRoot, _bindingComponent);
  }
}
