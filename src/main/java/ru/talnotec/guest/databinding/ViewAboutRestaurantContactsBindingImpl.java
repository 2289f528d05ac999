/*
 * Writes the restaurant address into addressText and leaves the six other views untouched. The
 * constructor maps eight binding slots (the root, the address text and six views found by id),
 * then marks everything dirty. setRestaurant raises bit 0x1 and requests a rebind. executeBindings
 * clears flags under the lock and writes the address, or null when no restaurant is set.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the restaurant address.
 */
public class ViewAboutRestaurantContactsBindingImpl extends ViewAboutRestaurantContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Slots 2 to 7 are filled by id lookup; slot 0 is the root, and slot 1, the address text,
        // is absent here because mapBindings finds it by its binding tag.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.mapView, 2);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.ratingBarClickableOverlay, 3);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.estimate, 4);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.reviewButton, 5);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.photoButton, 6);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.socialContainer, 7);
    }

    // dirty flags: 0x1 restaurant, 0x2 invalidate all
    private long flags = -1L;

    public ViewAboutRestaurantContactsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight slots: the root, the tagged address text and the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ViewAboutRestaurantContactsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.Button) bindings[6]
                , (android.view.View) bindings[3]
                , (android.widget.Button) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        // The address view carried a tag used only for slot lookup, so it is cleared like the
        // root's.
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x3 mask in executeBindings contains 0x2, so this bit alone rewrites the
                // address.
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
        if (ru.talnotec.guest.BR.restaurant == variableId) {
            setRestaurant((ru.talnotec.guest.presentation.model.Restaurant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRestaurant(@Nullable ru.talnotec.guest.presentation.model.Restaurant restaurant) {
        this.restaurant = restaurant;
        synchronized(this) {
            // The restaurant is not observed, so changes made inside the same object reach the
            // view only through another setRestaurant or invalidateAll.
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.restaurant);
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
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.Restaurant restaurant = this.restaurant;
        java.lang.String restaurantAddress = null;

        // Either bit rewrites the address: a new restaurant at 0x1 and invalidate-all at 0x2 both
        // pass the 0x3 mask. A null restaurant leaves the address null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (restaurant != null) {
                    restaurantAddress = restaurant.getAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, restaurantAddress);
        }
    }
}
