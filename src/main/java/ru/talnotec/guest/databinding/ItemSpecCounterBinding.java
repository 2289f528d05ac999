/*
 * Declares the binding type for item_spec_counter, exposing the CountStepper view and holding the
 * bindable SpecificityObservable option and GravityMonitor callback. The subclass writes the
 * option name and routes row clicks to the callback; the stepper is only handed out through
 * itemSpecCounterStepper. inflate and bind use the item_spec_counter layout id with
 * DataBindingUtil's default component, and cast the result to this type.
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
import ru.talnotec.guest.view.widget.CountStepper;

/**
 * Abstract base for item_spec_counter: an option counted with a stepper.
 */
public abstract class ItemSpecCounterBinding extends ViewDataBinding {
  /**
   * The subclass binds nothing to it, so anything the stepper shows is set through this field.
   */
  @NonNull
  public final CountStepper itemSpecCounterStepper;

  @Bindable
  protected SpecificityObservable specif;

  /**
   * Read when the row is clicked.
   */
  @Bindable
  protected GravityMonitor callback;

  protected ItemSpecCounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountStepper itemSpecCounterStepper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSpecCounterStepper = itemSpecCounterStepper;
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
  public static ItemSpecCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemSpecCounterBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_spec_counter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpecCounterBinding bind(@NonNull View view) {
    return (ItemSpecCounterBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_spec_counter);
  }
}
