/*
 * Keeps the product screen's texts in step with a Product. setProduct records the product and
 * marks a dirty bit, and executeBindings later copies its name into nameText and its price and
 * currency into priceText through bindAmount. The constructor maps the views, clears the tags used
 * to find them, and forces a first full pass. A long of dirty flags, guarded by the instance lock,
 * is the only state that setters and the binding pass share.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the product name and its price with the currency. The image is loaded
 * by the screen.
 */
public class ActProductBindingImpl extends ActProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new android.util.SparseIntArray();
        // Views with ids land in fixed slots: productImage in 3 and addButton in 4. Slot 0 is the
        // root, and nameText and priceText fill slots 1 and 2, which the constructor reads.
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.productImage, 3);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.addButton, 4);
    }

    // dirty flags: 0x1 product, 0x2 invalidate all
    private long flags = -1L;

    public ActProductBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ActProductBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        // These two views were found by their tags, so the tags are dropped once the views are
        // mapped.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone is enough, because executeBindings tests the mask 0x3, so a
                // full pass rewrites both texts even when the product bit is clear.
                flags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.product is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false and changes nothing.
        if (ru.talnotec.guest.BR.product == variableId) {
            setProduct((ru.talnotec.guest.presentation.model.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable ru.talnotec.guest.presentation.model.Product product) {
        this.product = product;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setProduct that arrives during
            // the pass sets its bit again and gets another pass instead of being lost.
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.Product product = this.product;
        java.lang.String productName = null;
        java.math.BigDecimal productPrice = null;
        java.lang.String productCurrency = null;

        // A null product clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                if (product != null) {
                    productName = product.getName();
                    productPrice = product.getPrice();
                    productCurrency = product.getCurrency();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productName);
            // With a null product, price and currency are both null. The two middle arguments are
            // always null here.
            ru.talnotec.guest.view.adapter.BindingKt.bindAmount(this.priceText, productPrice, null, null, productCurrency);
        }
    }
}
