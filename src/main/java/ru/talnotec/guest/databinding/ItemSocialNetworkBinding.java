/*
 * Declares the binding type for item_social_network, exposing one text view for the network's type
 * and holding the bindable SocialNetwork item. The static inflate and bind use DataBindingUtil's
 * default component with the item_social_network layout id, and cast the result to this type.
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

import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork;

/**
 * Abstract base for item_social_network: one social network of the restaurant.
 */
public abstract class ItemSocialNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView typeText;

  /**
   * Written by setItem in the subclass, which then schedules the rebind that shows its type.
   */
  @Bindable
  protected SocialNetwork item;

  /**
   * typeText arrives already looked up and stays fixed for the life of the binding.
   */
  protected ItemSocialNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeText = typeText;
  }

  public abstract void setItem(@Nullable SocialNetwork item);

  @Nullable
  public SocialNetwork getItem() {
    return item;
  }

  @NonNull
  public static ItemSocialNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ItemSocialNetworkBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.item_social_network, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSocialNetworkBinding bind(@NonNull View view) {
    return (ItemSocialNetworkBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.item_social_network);
  }
}
