/*
 * Gives the f_products layout a binding type with no view fields. inflate creates the views and
 * the binding together, while bind wraps views already inflated from that layout; both pass the
 * layout id and the default binding component to the ViewDataBinding helpers and cast what they
 * return.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for f_products. ProductsFragment inflates this layout itself and finds its views by id.
 * It holds no views and no variables.
 */
public abstract class FProductsBinding extends ViewDataBinding {
  protected FProductsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FProductsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_products, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FProductsBinding bind(@NonNull View view) {
    // The cast assumes the helper builds this layout's binding for the view, so the view must have
    // been inflated from f_products.
    return (FProductsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.f_products);
  }
}
