/*
 * Holds the hour and minute NumberPicker views of d_time_picker as final fields, with no
 * variables. inflate creates the layout and the binding together, and bind wraps a view already
 * inflated from that layout.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for d_time_picker: the hour and minute pickers of a time dialog.
 */
public abstract class DTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker hoursPicker;

  @NonNull
  public final NumberPicker minutesPicker;

  protected DTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker hoursPicker, NumberPicker minutesPicker) {
    // Both pickers are stored as given, so their ranges and values stay whatever the layout and
    // its callers set.
    super(_bindingComponent, _root, _localFieldCount);
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
  }

  @NonNull
  public static DTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library returns ViewDataBinding, which the cast narrows to this type.
    return (DTimePickerBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.d_time_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DTimePickerBinding bind(@NonNull View view) {
    // Uses the same default component as inflate.
    return (DTimePickerBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.d_time_picker);
  }
}
