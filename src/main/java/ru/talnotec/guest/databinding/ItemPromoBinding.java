/*
 * Declares the binding for item_promo: a title view from the layout and a bindable NewsItem that
 * subclasses turn into text. Callers inflate the item_promo layout from the
 * ru.talnotec.guest.beerhouse resources, or attach to a view that already holds it, with the
 * default binding component in both cases.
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

import ru.talnotec.guest.presentation.model.NewsItem;

/**
 * Abstract base for item_promo: a page of the promo pager, one news of the restaurant.
 */
public abstract class ItemPromoBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Last value given to setItem and read back by getItem; may be null.
   */
  @Bindable
  protected NewsItem item;

  protected ItemPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable NewsItem item);

  @Nullable
  public NewsItem getItem() {
    return item;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast relies on item_promo mapping to this binding type; attachToRoot controls whether
    // the view joins root.
    return (ItemPromoBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_promo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from item_promo.
    return (ItemPromoBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_promo);
  }
}
