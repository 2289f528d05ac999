/*
 * Renders a SpecificityObservable as a single CheckBox: the text comes from the name field, the
 * checked state from the count, and the enabled state from the increase and decrease availability
 * flags. It observes those four ObservableFields through updateRegistration, so onFieldChange
 * raises their dirty bits and a model change redraws only the affected property. setSpecif and
 * setCallback raise their own bits, and executeBindings takes and clears all flags under the lock.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the option name and whether it is chosen; it is enabled while the weight limit lets it be
 * chosen, or while it is chosen. A click toggles it through the callback.
 */
public class ItemSpecCheckboxBindingImpl extends ItemSpecCheckboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    /**
     * The root view is the check box itself, found in slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.CheckBox rootCheckBox;
    /**
     * Runs toggleItem with the current callback and specif; a click is dropped while either
     * is null.
     */
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            ru.talnotec.guest.view.adapter.GravityMonitor callback = ItemSpecCheckboxBindingImpl.this.callback;
            ru.talnotec.guest.presentation.model.SpecificityObservable specif = ItemSpecCheckboxBindingImpl.this.specif;
            if (callback != null && specif != null) {
                callback.toggleItem(specif);
            }
        }
    };
    // dirty flags: 0x1 specif.name, 0x2 specif.count, 0x4 specif.isIncreaseAvailable, 0x8 specif.isDecreaseAvailable, 0x10 specif, 0x20 callback, 0x40 invalidate all
    private long flags = -1L;

    public ItemSpecCheckboxBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings gets 1 slot because the root check box is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemSpecCheckboxBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 4 observed fields: specif.name, specif.count, specif.isIncreaseAvailable, specif.isDecreaseAvailable.
        super(bindingComponent, root, 4);
        this.rootCheckBox = (android.widget.CheckBox) bindings[0];
        this.rootCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 has a bit of its own and every mask in executeBindings includes it, so one
                // pass rewrites the text, checked state and enabled state.
                flags = 0x40L;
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
        else if (ru.talnotec.guest.BR.callback == variableId) {
            setCallback((ru.talnotec.guest.view.adapter.GravityMonitor) variable);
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
            // 0x10 is in all three property masks, because a new specif means new fields to read
            // and register.
            flags |= 0x10L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.specif);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ru.talnotec.guest.view.adapter.GravityMonitor callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 0x20 appears in none of the masks, so a new callback changes no view during the
            // rebind.
            flags |= 0x20L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of observed field N raises dirty bit 1 << N.
        if (fieldId == ru.talnotec.guest.BR._all) {
            synchronized(this) {
                // Example: a change in the count field, local id 1, sets 0x2, which the 0x52 mask
                // picks up to redo only the checked state.
                flags |= 1L << localFieldId;
            }
            return true;
        }
        // Notifications for any other field id are ignored and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed together, so changes arriving mid-pass are kept for the next
            // rebind.
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.SpecificityObservable specif = this.specif;
        androidx.databinding.ObservableField<java.lang.String> specifName = null;
        java.lang.String specifNameGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> specifCount = null;
        boolean specifChosen = false;
        androidx.databinding.ObservableField<java.lang.Boolean> specifIncrease = null;
        androidx.databinding.ObservableField<java.lang.Boolean> specifDecrease = null;
        boolean specifEnabled = false;

        // 0x51 is the name bit, the specif bit and invalidate-all. updateRegistration moves the
        // listener for id 0 to the new name field, or drops it when specif or its name is null.
        if ((dirtyFlags & 0x51L) != 0) {
                if (specif != null) {
                    specifName = specif.getName();
                }
                updateRegistration(0, specifName);
                if (specifName != null) {
                    specifNameGet = specifName.get();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {
                if (specif != null) {
                    specifCount = specif.getCount();
                }
                // Id 1 follows the count field, so its changes set 0x2.
                updateRegistration(1, specifCount);
                if (specifCount != null) {
                    // chosen while the count is above zero
                    java.lang.Integer count = specifCount.get();
                    // Example: a count of 2 checks the box; 0, null or a null specif leave it
                    // unchecked.
                    specifChosen = count != null && count > 0;
                }
        }
        // Enabled while the option may still be raised, or lowered once it is chosen.
        if ((dirtyFlags & 0x5cL) != 0) {
                // Both flags are read and registered together, because a change in either can flip
                // enabled.
                if (specif != null) {
                    specifIncrease = specif.isIncreaseAvailable();
                    specifDecrease = specif.isDecreaseAvailable();
                }
                updateRegistration(2, specifIncrease);
                updateRegistration(3, specifDecrease);
                // Example: increase FALSE and decrease TRUE gives enabled; both null or both FALSE
                // disable the box.
                specifEnabled = (specifIncrease != null && java.lang.Boolean.TRUE.equals(specifIncrease.get()))
                        || (specifDecrease != null && java.lang.Boolean.TRUE.equals(specifDecrease.get()));
        }
        // The listener reads callback and specif when clicked, so it is set once.
        if ((dirtyFlags & 0x40L) != 0) {
            this.rootCheckBox.setOnClickListener(clickListener);
        }
        // Each property is written under the same mask used to compute it, so an untouched
        // property keeps its view state.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rootCheckBox, specifNameGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rootCheckBox, specifChosen);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            this.rootCheckBox.setEnabled(specifEnabled);
        }
    }
}
