/*
 * Pushes the fields of a client details object into the name, birthday and email inputs of the
 * create-client form. The public constructor runs mapBindings to gather ten slots, and the private
 * one casts them into the base class's view fields. setClientDetails, or setVariable with
 * BR.client, stores the object, sets dirty bit 0x1 and schedules a rebind. executeBindings then
 * takes the flags under the lock and, if either bit is set, reads the three strings and writes
 * them to the inputs.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills the name, birthday and email inputs from clientDetails. The binding is one-way: what
 * the guest types is read from the inputs, not written back.
 */
public class FCreateClientBindingImpl extends FCreateClientBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Views found by id take slots 4 to 9. Slots 1 to 3 hold the inputs that carry
        // expressions.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.toolbar, 4);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.nameLayout, 5);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.phoneLayout, 6);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.phoneInput, 7);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.birthdayLayout, 8);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.emailLayout, 9);
    }

    // dirty flags: 0x1 clientDetails, 0x2 invalidate all
    private long flags = -1L;

    public FCreateClientBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 10 must be one more than the highest slot, 9, or mapBindings would have no
        // place for the email layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    /**
     * Arguments follow the base constructor's order, not slot order, so each index must match the
     * slot of the view it is cast to. A wrong index stores the wrong view or throws
     * ClassCastException.
     */
    private FCreateClientBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (ru.talnotec.guest.view.widget.TextInputPhone) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        // The root tag only served the mapper, so it is cleared.
        root.setTag(null);
        // The three inputs carried tags only so mapBindings could place them in their slots;
        // clearing the tags leaves them free.
        this.birthdayInput.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.client is accepted. The cast throws ClassCastException for a non-null value of
        // another type, while null is stored as is.
        if (ru.talnotec.guest.BR.client == variableId) {
            setClientDetails((ru.talnotec.guest.presentation.model.ClientDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientDetails(@Nullable ru.talnotec.guest.presentation.model.ClientDetails clientDetails) {
        // There is no equality check: setting the same object again still marks bit 0x1 and
        // rebinds.
        this.clientDetails = clientDetails;
        synchronized(this) {
            flags |= 0x1L;
        }
        // Observers of this binding's own properties hear of the change under the same id that
        // setVariable accepts.
        notifyPropertyChanged(ru.talnotec.guest.BR.client);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.presentation.model.ClientDetails clientDetails = this.clientDetails;
        java.lang.String clientDetailsName = null;
        java.lang.String clientDetailsBirthday = null;
        java.lang.String clientDetailsEmail = null;

        // A null clientDetails leaves the three strings null, which clears the inputs.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clientDetails != null) {
                    clientDetailsName = clientDetails.getName();
                    clientDetailsBirthday = clientDetails.getBirthday();
                    clientDetailsEmail = clientDetails.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter compares the value with the current text and skips the write when
            // nothing changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayInput, clientDetailsBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, clientDetailsEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, clientDetailsName);
        }
    }
}
