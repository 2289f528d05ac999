/*
 * Binding type for item_brand rows that exposes the name and news-count TextViews as final fields
 * and holds one bindable BrandItem. The subclass implements setItem to store the item and schedule
 * a rebind, and getItem returns the stored item. inflate or bind build the binding for the
 * item_brand layout with the default component.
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

import ru.talnotec.guest.presentation.model.BrandItem;

/**
 * Abstract base for item_brand: a row of the brand list with its unread news count.
 */
public abstract class ItemBrandBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView newsCountText;

  /**
   * Stored by the subclass's setItem; a null item is allowed and is bound as a null name with a
   * count of 0.
   */
  @Bindable
  protected BrandItem item;

  protected ItemBrandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView newsCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.newsCountText = newsCountText;
  }

  public abstract void setItem(@Nullable BrandItem item);

  @Nullable
  public BrandItem getItem() {
    return item;
  }

  @NonNull
  public static ItemBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemBrandBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_brand, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBrandBinding bind(@NonNull View view) {
    return (ItemBrandBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_brand);
  }
}
