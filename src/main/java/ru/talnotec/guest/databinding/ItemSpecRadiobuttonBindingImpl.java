/*
 * Shows one option on a RadioButton that is the layout root. Its text comes from the specif name,
 * and it is checked when the specif count is above zero. Each source has its own dirty bit, so a
 * name change rewrites only the text and a count change only the checked state, while a new specif
 * or invalidateAll rewrites both. Clicks go through one listener, attached on the first full pass,
 * which hands the current specif to the callback's selectRadioItem.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the option name and whether it is chosen. A click selects it through the callback.
 */
public class ItemSpecRadiobuttonBindingImpl extends ItemSpecRadiobuttonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    @NonNull
    private final android.widget.RadioButton rootRadioButton;
    /**
     * Runs selectRadioItem with the current callback and specif; a click is dropped while either
     * is null.
     */
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            ru.talnotec.guest.view.adapter.GravityMonitor callback = ItemSpecRadiobuttonBindingImpl.this.callback;
            ru.talnotec.guest.presentation.model.SpecificityObservable specif = ItemSpecRadiobuttonBindingImpl.this.specif;
            if (callback != null && specif != null) {
                callback.selectRadioItem(specif);
            }
        }
    };
    // dirty flags: 0x1 specif.name, 0x2 specif.count, 0x4 specif, 0x8 callback, 0x10 invalidate all
    private long flags = -1L;

    public ItemSpecRadiobuttonBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot for the root view; the tables are null since there are no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemSpecRadiobuttonBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 observed fields: specif.name, specif.count.
        super(bindingComponent, root, 2);
        // The root itself is the button; its tag is cleared and setRootTag stores this binding on
        // it.
        this.rootRadioButton = (android.widget.RadioButton) bindings[0];
        this.rootRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks of executeBindings, so this bit alone causes the
                // listener, text and checked state to be set.
                flags = 0x10L;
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
        // Dispatches by BR id; an id this layout does not declare changes nothing and returns
        // false.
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
            flags |= 0x4L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.specif);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ru.talnotec.guest.view.adapter.GravityMonitor callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings, so a new callback changes nothing on
            // screen; the listener reads the field when clicked.
            flags |= 0x8L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of observed field N raises dirty bit 1 << N.
        if (fieldId == ru.talnotec.guest.BR._all) {
            synchronized(this) {
                // Name is local field 0 and count local field 1, so a count change raises 1 << 1 =
                // 0x2.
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
        androidx.databinding.ObservableField<java.lang.Integer> specifCount = null;
        boolean specifChosen = false;

        // 0x15 is name 0x1, specif 0x4 and invalidate-all 0x10; a lone count change gives 0x2 &
        // 0x15 = 0 and skips this block.
        if ((dirtyFlags & 0x15L) != 0) {
                if (specif != null) {
                    specifName = specif.getName();
                }
                updateRegistration(0, specifName);
                if (specifName != null) {
                    specifNameGet = specifName.get();
                }
        }
        // 0x16 is count 0x2, specif 0x4 and invalidate-all 0x10; registering slot 1 here moves the
        // count listener to the new specif's field.
        if ((dirtyFlags & 0x16L) != 0) {
                if (specif != null) {
                    specifCount = specif.getCount();
                }
                updateRegistration(1, specifCount);
                if (specifCount != null) {
                    // chosen while the count is above zero
                    java.lang.Integer count = specifCount.get();
                    // A count of 2 checks the button; a count of 0, a negative count or a null
                    // value leaves specifChosen false.
                    specifChosen = count != null && count > 0;
                }
        }
        // The listener reads callback and specif when clicked, so it is set once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootRadioButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rootRadioButton, specifNameGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // This also unchecks: with a null specif or count field, specifChosen stays false and
            // is written as such.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rootRadioButton, specifChosen);
        }
    }
}
