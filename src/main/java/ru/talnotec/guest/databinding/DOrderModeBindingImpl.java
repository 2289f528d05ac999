/*
 * Finds the three mode buttons of d_order_mode by id and hands them to the base class. There are
 * no variables, so the binding pass only clears the invalidate-all bit that the constructor sets.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for d_order_mode: the buttons are found by id, nothing is bound.
 */
public class DOrderModeBindingImpl extends DOrderModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new android.util.SparseIntArray();
        // Each id gets a slot in the array that mapBindings returns: restaurant 1, delivery 2 and
        // pickup 3. Slot 0 is left for the root.
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.restaurant, 1);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.delivery, 2);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.pickup, 3);
    }

    // dirty flags: 0x1 invalidate all
    private long flags = -1L;

    public DOrderModeBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots: the root plus the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * The slots are reordered for the base constructor: delivery is bindings[2], pickup is
     * bindings[3] and restaurant is bindings[1]. Swapping two indices would still compile but
     * would wire the wrong button to each field.
     */
    private DOrderModeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ru.talnotec.guest.view.widget.DeliveryButton) bindings[2]
                , (ru.talnotec.guest.view.widget.DeliveryButton) bindings[3]
                , (ru.talnotec.guest.view.widget.DeliveryButton) bindings[1]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending state collapses to 0x1, which schedules a pass that does nothing but
                // clear it.
                flags = 0x1L;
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
        // This layout declares no variable, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            flags = 0;
        }
    }
}
