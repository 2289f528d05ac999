/*
 * Declares the binding for the item_spec_group layout, whose one variable, specif, is a
 * SpecificityObservable. Callers get an instance from inflate or bind, and both resolve the layout
 * with the default binding component. setSpecif is left to the concrete subclass, which stores the
 * value and schedules a rebind. getSpecif returns whatever was stored last, possibly null.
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

/**
 * Abstract base for item_spec_group: the name of an options group.
 */
public abstract class ItemSpecGroupBinding extends ViewDataBinding {
  @Bindable
  protected SpecificityObservable specif;

  protected ItemSpecGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpecif(@Nullable SpecificityObservable specif);

  @Nullable
  public SpecificityObservable getSpecif() {
    return specif;
  }

  @NonNull
  public static ItemSpecGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemSpecGroupBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_spec_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpecGroupBinding bind(@NonNull View view) {
    return (ItemSpecGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_spec_group);
  }
}
