/*
 * Abstract binding for the news screen: it exposes the title and description TextViews and the
 * news variable, which setNews stores and getNews returns, and its static inflate and bind build a
 * binding through the default binding component.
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
 * Abstract base for act_news: one news with its title and text.
 */
public abstract class ActNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected NewsItem news;

  protected ActNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public abstract void setNews(@Nullable NewsItem news);

  @Nullable
  public NewsItem getNews() {
    return news;
  }

  @NonNull
  public static ActNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActNewsBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.act_news, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActNewsBinding bind(@NonNull View view) {
    // view must be the root of an inflated act_news view; the default component is the one set
    // through DataBindingUtil, null when none was set.
    return (ActNewsBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.act_news);
  }
}
