/*
 * Binding type for fr_specificities that exposes the count stepper, the name TextView, the
 * RecyclerView and the ProgressBar as final fields, and keeps one bindable
 * ProductWithSpecificities. A caller sets the product through the abstract setProduct, which the
 * subclass implements to store the value and schedule a rebind; getProduct simply returns what was
 * last stored. inflate and bind create the binding from the layout id with the default component
 * and cast the result.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.talnotec.guest.presentation.model.ProductWithSpecificities;
import ru.talnotec.guest.view.widget.CountStepper;

/**
 * Abstract base for fr_specificities: the options dialog of a dish, with the dish count
 * stepper, the options list and the progress of the chosen weight.
 */
public abstract class FrSpecificitiesBinding extends ViewDataBinding {
  @NonNull
  public final CountStepper countStepper;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar specificProgressBar;

  /**
   * Null is allowed; the subclass then binds a null name to nameText.
   */
  @Bindable
  protected ProductWithSpecificities product;

  protected FrSpecificitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountStepper countStepper, TextView nameText, RecyclerView recyclerView,
      ProgressBar specificProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countStepper = countStepper;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.specificProgressBar = specificProgressBar;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind; the view updates only
   * when that rebind runs.
   */
  public abstract void setProduct(@Nullable ProductWithSpecificities product);

  @Nullable
  public ProductWithSpecificities getProduct() {
    return product;
  }

  @NonNull
  public static FrSpecificitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FrSpecificitiesBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.fr_specificities, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrSpecificitiesBinding bind(@NonNull View view) {
    return (FrSpecificitiesBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.fr_specificities);
  }
}
