/*
 * Tracks a single invalidate-all bit for d_date_picker, which declares no variables and no mapped
 * views. The constructor marks the bit and asks for a rebind, and the pass just zeroes it.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for d_date_picker with only what the mapper needs: no views of its own and no variables.
 */
public class DDatePickerBindingImpl extends DDatePickerBinding {
    // dirty flags: 0x1 invalidate all
    private long flags = -1L;

    public DDatePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The tag only served the mapper.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending value with 0x1, which the next pass clears without touching a
            // view.
            flags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        // Shares the instance lock with invalidateAll and executeBindings.
        return flags != 0;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is refused, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected synchronized void executeBindings() {
        flags = 0;
    }
}
