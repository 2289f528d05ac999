/*
 * Declares the binding for item_product: two text views taken from the layout and two bindable
 * values, a ProductItem and a currency string, that subclasses turn into text. Callers either
 * inflate a new view or attach to one that already exists; both paths use the default binding
 * component and the item_product layout from the ru.talnotec.guest.beerhouse resources, and values
 * arrive through the abstract setters.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.String;
import ru.talnotec.guest.core.model.talnotec.ProductItem;

/**
 * Abstract base for item_product: a dish of the menu with its price in the restaurant's
 * currency.
 */
public abstract class ItemProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * Last value passed to setItem, returned as is by getItem; may be null.
   */
  @Bindable
  protected ProductItem item;

  /**
   * Last value passed to setCurrency, returned by getCurrency; may be null.
   */
  @Bindable
  protected String currency;

  protected ItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public abstract void setItem(@Nullable ProductItem item);

  @Nullable
  public ProductItem getItem() {
    return item;
  }

  public abstract void setCurrency(@Nullable String currency);

  @Nullable
  public String getCurrency() {
    return currency;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on item_product mapping to this binding type; attachToRoot decides whether
    // the new view is added to root.
    return (ItemProductBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_product instead of inflating a new one.
    return (ItemProductBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_product);
  }
}
