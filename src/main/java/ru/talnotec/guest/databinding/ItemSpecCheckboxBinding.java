/*
 * Declares the binding type for item_spec_checkbox. It binds no child views of its own and holds
 * two bindable variables: the SpecificityObservable option and the GravityMonitor that receives
 * clicks. The subclass renders the option and reads both variables when a click happens. inflate
 * and bind use the item_spec_checkbox layout id with DataBindingUtil's default component, and cast
 * the result to this type.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnotec.guest.presentation.model.SpecificityObservable;
import ru.talnotec.guest.view.adapter.GravityMonitor;

/**
 * Abstract base for item_spec_checkbox: an option that is chosen or not.
 */
public abstract class ItemSpecCheckboxBinding extends ViewDataBinding {
  /**
   * The subclass registers this option's observable fields for updates.
   */
  @Bindable
  protected SpecificityObservable specif;

  /**
   * Read at click time, so replacing it needs no new listener.
   */
  @Bindable
  protected GravityMonitor callback;

  protected ItemSpecCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpecif(@Nullable SpecificityObservable specif);

  @Nullable
  public SpecificityObservable getSpecif() {
    return specif;
  }

  public abstract void setCallback(@Nullable GravityMonitor callback);

  @Nullable
  public GravityMonitor getCallback() {
    return callback;
  }

  @NonNull
  public static ItemSpecCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemSpecCheckboxBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_spec_checkbox, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpecCheckboxBinding bind(@NonNull View view) {
    return (ItemSpecCheckboxBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_spec_checkbox);
  }
}
