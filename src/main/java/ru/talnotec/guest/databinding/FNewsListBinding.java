/*
 * Base binding type for the news list screen that holds its recycler view and toolbar as final
 * fields. Its static inflate and bind entry points build the binding through DataBindingUtil's
 * default component and cast it to this type.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for f_news_list: the toolbar and the list of the restaurant's news.
 */
public abstract class FNewsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The recycler view comes before the toolbar here, so a subclass must pass the views in that
   * order even if its slots run the other way.
   */
  protected FNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FNewsListBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_news_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FNewsListBinding bind(@NonNull View view) {
    return (FNewsListBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.f_news_list);
  }
}
