/*
 * Keeps one dirty state for a layout with nothing to bind. Construction marks it dirty and asks
 * for a rebind. hasPendingBindings stays true until executeBindings, which that rebind runs,
 * clears it, and a later invalidateAll starts the cycle again. Every read and write of flags holds
 * the instance lock, while requestRebind is called after the lock is released.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for view_bonus_card: no variables, nothing to execute.
 */
public class ViewBonusCardBindingImpl extends ViewBonusCardBinding {

    // dirty flags: 0x1 invalidate all
    private long flags = -1L;

    public ViewBonusCardBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        setRootTag(root);
        // The -1 start value is replaced here, so right after construction flags is exactly 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
