package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for d_date_picker: the pickers are found by id, nothing is bound.
 */
public class DDatePickerBindingImpl extends DDatePickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.dayPicker, 1);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.monthPicker, 2);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.yearPicker, 3);
    }

    // dirty flags: 0x1 invalidate all
    private long flags = -1L;

    public DDatePickerBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private DDatePickerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.NumberPicker) bindings[1]
                , (android.widget.NumberPicker) bindings[2]
                , (android.widget.NumberPicker) bindings[3]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        setRootTag(root);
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
