/*
 * Gives the view_bonus_card layout a binding type with two ways in: inflate builds the view tree
 * from that layout, attaching it to root only when attachToRoot is true, and bind wraps a tree
 * that already exists. Both hand the layout id and the default binding component to
 * ViewDataBinding and cast what comes back to this type.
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
 * Abstract base for view_bonus_card. Included by f_client_details, which only forwards invalidation, checks and lifecycle to it.
 * It holds no views and no variables.
 */
public abstract class ViewBonusCardBinding extends ViewDataBinding {
  protected ViewBonusCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBonusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ViewBonusCardBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.view_bonus_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBonusCardBinding bind(@NonNull View view) {
    return (ViewBonusCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.view_bonus_card);
  }
}
