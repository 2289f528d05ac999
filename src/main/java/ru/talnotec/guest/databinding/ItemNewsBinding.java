/*
 * Binding type for item_news rows with the title and description TextViews as final fields and one
 * bindable NewsItem. The subclass implements setItem to store the item and schedule a rebind, and
 * getItem returns whatever was last stored. inflate or bind create the binding for the item_news
 * layout using the default component and cast it.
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
 * Abstract base for item_news: a row of the news list.
 */
public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setItem; null is accepted and binds null to both texts.
   */
  @Bindable
  protected NewsItem item;

  protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable NewsItem item);

  @Nullable
  public NewsItem getItem() {
    return item;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemNewsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View view) {
    return (ItemNewsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_news);
  }
}
