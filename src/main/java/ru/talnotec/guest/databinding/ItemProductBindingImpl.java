/*
 * Turns the item and currency values into the two text views of item_product. Each setter stores
 * its value, sets its own dirty bit and schedules a rebind; executeBindings later takes all
 * pending bits at once and rewrites only the views those bits affect. The name view depends on the
 * item alone, while the price view depends on both the item and the currency.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the dish name, and its price with the currency variable.
 */
public class ItemProductBindingImpl extends ItemProductBinding {

    /**
     * Both stay null, so mapBindings has no included layouts or id-only views to look up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    // dirty flags: 0x1 item, 0x2 currency, 0x4 invalidate all
    private long flags = -1L;

    public ItemProductBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a 3-slot array; the private constructor casts slot 1 to nameText and
        // slot 2 to priceText, and a view of another type there throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemProductBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        // The child tags are cleared as well, once both views have been mapped.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Sets flags to 0x4 in place of the all-ones start value, so the first pass writes both
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the 0x4 bit alone already selects every view, so bits
                // set earlier add nothing.
                flags = 0x4L;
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
        // A known id runs its setter and returns true, and any other id returns false; a value of
        // the wrong type makes the cast throw ClassCastException.
        if (ru.talnotec.guest.BR.item == variableId) {
            setItem((ru.talnotec.guest.core.model.talnotec.ProductItem) variable);
        }
        else if (ru.talnotec.guest.BR.currency == variableId) {
            setCurrency((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.talnotec.guest.core.model.talnotec.ProductItem item) {
        // The field is written before the lock is taken; then bit 0x1 is set, observers of BR.item
        // are told, and requestRebind schedules executeBindings.
        this.item = item;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.item);
        super.requestRebind();
    }

    @Override
    public void setCurrency(@Nullable java.lang.String currency) {
        // Same steps as setItem with bit 0x2, so setting both before a pass gives 0x3 and a single
        // rebind.
        this.currency = currency;
        synchronized(this) {
            flags |= 0x2L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.currency);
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
            dirtyFlags = flags;
            // Bits are read and zeroed under the lock, so a setter called while views are being
            // written leaves fresh bits for the next pass rather than losing them.
            flags = 0;
        }
        ru.talnotec.guest.core.model.talnotec.ProductItem item = this.item;
        java.lang.String currency = this.currency;
        java.lang.String itemName = null;
        java.math.BigDecimal itemPrice = null;

        // Example: only setCurrency since the last pass gives 0x2; 0x2 & 0x7 is nonzero, so name
        // and price are read, but 0x2 & 0x5 is 0, so nameText is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null item, both stay null, so the name is cleared and bindAmount gets a
                // null price.
                if (item != null) {
                    itemName = item.getProduct().getName();
                    itemPrice = item.getProduct().getPrice();
                }
        }
        // 0x5 covers item and invalidate-all only; the currency bit never rewrites the name.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        // The price is written with the currency, so a change of either rebinds it.
        if ((dirtyFlags & 0x7L) != 0) {
            ru.talnotec.guest.view.adapter.BindingKt.bindAmount(this.priceText, itemPrice, null, null, currency);
        }
    }
}
