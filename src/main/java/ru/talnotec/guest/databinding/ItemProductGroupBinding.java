/*
 * Declares the binding for item_product_group: one name view from the layout and a bindable
 * ProductItem that subclasses turn into text. Callers inflate the item_product_group layout from
 * the ru.talnotec.guest.beerhouse resources, or attach to a view already inflated from it, and
 * both use the default binding component.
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

import ru.talnotec.guest.core.model.talnotec.ProductItem;

/**
 * Abstract base for item_product_group: a category of the menu.
 */
public abstract class ItemProductGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * Last value passed to setItem and returned by getItem; null is allowed.
   */
  @Bindable
  protected ProductItem item;

  protected ItemProductGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  public abstract void setItem(@Nullable ProductItem item);

  @Nullable
  public ProductItem getItem() {
    return item;
  }

  @NonNull
  public static ItemProductGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on item_product_group mapping to this binding type; attachToRoot controls
    // whether the view joins root.
    return (ItemProductGroupBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_product_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductGroupBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating one.
    return (ItemProductGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_product_group);
  }
}
