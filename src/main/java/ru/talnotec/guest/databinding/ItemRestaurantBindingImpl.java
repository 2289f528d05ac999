/*
 * Renders one RestaurantItem into three text views. setItem stores the item, raises a dirty bit
 * and schedules a rebind. executeBindings later takes and clears the flags under the lock, reads
 * the name, address and number of news ids, and writes them out. Nothing inside the item is
 * observed, so a change to it shows only after setItem or invalidateAll runs again.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the restaurant name, address and the count of its unread news.
 */
public class ItemRestaurantBindingImpl extends ItemRestaurantBinding {

    /**
     * Both null: there are no included layouts and no views looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    // dirty flags: 0x1 item, 0x2 invalidate all
    private long flags = -1L;

    /**
     * mapBindings returns an array of 4; the private constructor reads slots 1 to 3.
     */
    public ItemRestaurantBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemRestaurantBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.newsCountText.setTag(null);
        // setRootTag links the root view back to this binding, then invalidateAll sets the all bit
        // so the first rebind fills every text.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x2 alone already covers every binding, so an earlier 0x1
                // needs no keeping.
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
        // Only BR.item is accepted; any other id returns false and leaves the binding unchanged,
        // and a value of another type throws on the cast.
        if (ru.talnotec.guest.BR.item == variableId) {
            setItem((ru.talnotec.guest.presentation.model.RestaurantItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ru.talnotec.guest.presentation.model.RestaurantItem item) {
        // The field is set before the dirty bit, so the scheduled rebind reads the new item.
        this.item = item;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step, so a setItem arriving during this rebind
        // raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.RestaurantItem item = this.item;
        java.lang.String itemNameText = null;
        java.lang.String itemAddressText = null;
        int newsCount = 0;

        // item changed or everything was invalidated; a null item clears the texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: an item with three news ids gives newsCount 3; a null item leaves both
                // strings null and newsCount 0.
                if (item != null) {
                    itemNameText = item.getName();
                    itemAddressText = item.getAddress();
                    newsCount = item.getNewsIds().size();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, itemAddressText);
            // the unread news count shows only when there is some
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsCountText, java.lang.String.valueOf(newsCount));
            // For a count of 0 bindVisible gets false, while the text is still set to "0".
            ru.talnotec.guest.view.adapter.BindingKt.bindVisible(this.newsCountText, newsCount > 0);
        }
    }
}
