/*
 * Renders a SpecificityObservable's name into a text view and sends clicks on the root
 * LinearLayout to the callback's onStepperFocusLost. Only the name field is observed, under local
 * id 0. setSpecif raises 0x2, setCallback 0x4 and invalidateAll 0x8, and executeBindings takes and
 * clears these flags under the lock. The CountStepper is found by id but is never bound here.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the option name. A click on the row outside the stepper tells the callback that the
 * stepper lost focus.
 */
public class ItemSpecCounterBindingImpl extends ItemSpecCounterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // A view id table exists here: the stepper's id maps to slot 2 of the bindings array.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.itemSpecCounterStepper, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    /**
     * Runs onStepperFocusLost with the current callback and specif; a click is dropped while either
     * is null.
     */
    private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View callbackArg_0) {
            ru.talnotec.guest.view.adapter.GravityMonitor callback = ItemSpecCounterBindingImpl.this.callback;
            ru.talnotec.guest.presentation.model.SpecificityObservable specif = ItemSpecCounterBindingImpl.this.specif;
            // Only the callback is checked, so a click before specif is set still reaches
            // onStepperFocusLost.
            if (callback != null) {
                callback.onStepperFocusLost();
            }
        }
    };
    // dirty flags: 0x1 specif.name, 0x2 specif, 0x4 callback, 0x8 invalidate all
    private long flags = -1L;

    public ItemSpecCounterBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: 0 holds the root layout, 1 the name text and 2 the stepper from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemSpecCounterBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 1 observed fields: specif.name.
        super(bindingComponent, root, 1
                , (ru.talnotec.guest.view.widget.CountStepper) bindings[2]
        );
        // The root layout and name text are held privately; only the stepper is exposed through
        // the base class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xb mask and is the only bit that sets the click listener, so
                // the first pass does both.
                flags = 0x8L;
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
            // 0x2 is in the 0xb mask, so a new specif rereads and re-registers its name field.
            flags |= 0x2L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.specif);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable ru.talnotec.guest.view.adapter.GravityMonitor callback) {
        this.callback = callback;
        synchronized(this) {
            // 0x4 is in no mask, so a new callback triggers a rebind that leaves the views as they
            // are.
            flags |= 0x4L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of observed field N raises dirty bit 1 << N.
        if (fieldId == ru.talnotec.guest.BR._all) {
            synchronized(this) {
                // Only local id 0 is ever registered, so a change to the name field sets 0x1.
                flags |= 1L << localFieldId;
            }
            return true;
        }
        // Other field ids report no change and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing together keeps bits raised mid-pass for the next rebind.
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.SpecificityObservable specif = this.specif;
        androidx.databinding.ObservableField<java.lang.String> specifName = null;
        java.lang.String specifNameGet = null;

        if ((dirtyFlags & 0xbL) != 0) {
                if (specif != null) {
                    specifName = specif.getName();
                }
                // Moves the id 0 listener to the current name field, or removes it when specif or
                // its name is null.
                updateRegistration(0, specifName);
                // Example: a name field holding "Extra" sets that text, while a null specif clears
                // it.
                if (specifName != null) {
                    specifNameGet = specifName.get();
                }
        }
        // The listener reads callback and specif when clicked, so it is set once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Mask 0xb: a name change (0x1), a new specif (0x2) or invalidate-all (0x8) each rewrite
        // the text.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, specifNameGet);
        }
    }
}
