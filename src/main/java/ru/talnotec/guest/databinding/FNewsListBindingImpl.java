/*
 * Data binding for the news list layout that binds no data. mapBindings collects the toolbar and
 * recycler view by id into a three-slot array, and the private constructor hands them to the base
 * class. After that only the flags word changes: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the object's lock.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for f_news_list: the views are found by id, nothing is bound.
 */
public class FNewsListBindingImpl extends FNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.toolbar, 1);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.recyclerView, 2);
    }

    // dirty flags: 0x1 invalidate all
    private long flags = -1L;

    public FNewsListBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * The base class takes the recycler view first, so slot 2 is passed before slot 1; casting in
     * slot order would throw ClassCastException.
     */
    private FNewsListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with the one invalidate-all bit and schedules the first pass,
        // which does nothing but clear it.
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
