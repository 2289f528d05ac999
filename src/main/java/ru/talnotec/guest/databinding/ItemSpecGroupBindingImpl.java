/*
 * Keeps one TextView, the layout root, showing the name of the current specif. Setting specif, or
 * a change to its name ObservableField, raises a bit in flags and asks for a rebind.
 * executeBindings later takes a snapshot of flags, clears them and writes the name to the view.
 * Only flags is touched under the lock, so bits raised while a pass runs survive for the next
 * pass.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the group name, and follows its changes.
 */
public class ItemSpecGroupBindingImpl extends ItemSpecGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    @NonNull
    private final android.widget.TextView rootText;
    // dirty flags: 0x1 specif.name, 0x2 specif, 0x4 invalidate all
    private long flags = -1L;

    public ItemSpecGroupBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings gets one slot, index 0, for the root; both lookup tables are null because
        // the layout has no includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemSpecGroupBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 observed fields: specif.name.
        super(bindingComponent, root, 1);
        // The root is the TextView itself; its tag is cleared, and setRootTag then stores this
        // binding on the view so it can be found from it.
        this.rootText = (android.widget.TextView) bindings[0];
        this.rootText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: the 0x7 mask in executeBindings contains 0x4, so
                // this one bit rewrites everything.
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
        if (ru.talnotec.guest.BR.specif == variableId) {
            setSpecif((ru.talnotec.guest.presentation.model.SpecificityObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecif(@Nullable ru.talnotec.guest.presentation.model.SpecificityObservable specif) {
        this.specif = specif;
        synchronized(this) {
            flags |= 0x2L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.specif);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of observed field N raises dirty bit 1 << N.
        if (fieldId == ru.talnotec.guest.BR._all) {
            synchronized(this) {
                // The name field is local field 0, so its change raises 1 << 0 = 0x1.
                flags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.SpecificityObservable specif = this.specif;
        androidx.databinding.ObservableField<java.lang.String> specifName = null;
        java.lang.String specifNameGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (specif != null) {
                    specifName = specif.getName();
                }
                // Moves the listener for local field 0 to the current name field; with a null
                // specif or name nothing is observed, so replacing specif stops updates from the
                // old name.
                updateRegistration(0, specifName);
                if (specifName != null) {
                    specifNameGet = specifName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rootText, specifNameGet);
        }
    }
}
