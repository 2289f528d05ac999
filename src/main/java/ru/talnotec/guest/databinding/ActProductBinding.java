/*
 * Holds the four views of the product layout as final fields, plus the bindable product that the
 * subclass's setProduct stores before it schedules a rebind. Callers get an instance from inflate
 * for a fresh layout or from bind for a view that is already inflated, and then pass it a Product.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnotec.guest.presentation.model.Product;

/**
 * Abstract base for act_product: the product screen with its image, name, price and the
 * button that adds it to the order.
 */
public abstract class ActProductBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  /**
   * Only the subclass's setProduct writes this field, and getProduct reads it back. It is null
   * until a product is set.
   */
  @Bindable
  protected Product product;

  protected ActProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, TextView nameText, TextView priceText,
      ImageView productImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.nameText = nameText;
    this.priceText = priceText;
    this.productImage = productImage;
  }

  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    return product;
  }

  @NonNull
  public static ActProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates act_product through the library with the default component. The result is cast
    // because the library returns the base ViewDataBinding type.
    return (ActProductBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.act_product, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActProductBinding bind(@NonNull View view) {
    // Wraps a view already inflated from act_product, using the same default component as inflate.
    return (ActProductBinding)bind(DataBindingUtil.getDefaultComponent(), view, ru.talnotec.guest.beerhouse.R.layout.act_product);
  }
}
