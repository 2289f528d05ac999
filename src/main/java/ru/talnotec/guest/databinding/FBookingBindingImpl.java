/*
 * Keeps a booking form and a Booking object in step in both directions. setBooking and
 * invalidateAll set dirty bits and request a rebind. executeBindings copies personsCount and
 * phoneNumber into the guest-count and phone inputs, and on a full invalidation it also installs
 * text watchers. Those watchers call the two inverse listeners, which read the current text and
 * write it into whichever booking is held at that moment. No Booking field is observed, so changes
 * made directly on the object reach the inputs only after the next setBooking or invalidateAll.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Two-way binding: edits in guestCountInput and phoneInput are written back into booking through
 * the inverse listeners below.
 */
public class FBookingBindingImpl extends FBookingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // There are no included layouts, so mapBindings gets null here.
        INCLUDED_LAYOUTS = null;
        // Indices 5 to 15 are views with ids but no bound expressions; with the root and the four
        // bound inputs at 0 to 4 they fill the 16 slots passed to mapBindings.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.toolbar, 5);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.phoneContainer, 6);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.guestCountContainer, 7);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.dateContainer, 8);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.timeContainer, 9);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.sendOrderFab, 10);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.bookingSuccessImage, 11);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.bookingSuccessTitle, 12);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.bookingSuccessText, 13);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.bookingFieldsGroup, 14);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.bookingSuccessGroup, 15);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Runs when guestCountInput's text changes. It reads this.booking at that moment, so it
     * follows later setBooking calls. If booking is null, the edit is dropped.
     */
    private InverseBindingListener personsCountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of booking.personsCount
            //         is booking.setPersonsCount((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(guestCountInput);
            // booking
            ru.talnotec.guest.presentation.model.Booking booking = FBookingBindingImpl.this.booking;
            // booking != null
            boolean bookingNotNull = false;



            bookingNotNull = booking != null;
            if (bookingNotNull) {


                // getTextString turns the whole text into a String, and it is passed on unparsed,
                // so an emptied field arrives as an empty string.
                booking.setPersonsCount(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as personsCountListener, for the phone input: it reads the booking field at
     * call time and drops the edit when the field is null.
     */
    private InverseBindingListener phoneNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of booking.phoneNumber
            //         is booking.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // booking
            ru.talnotec.guest.presentation.model.Booking booking = FBookingBindingImpl.this.booking;
            // booking != null
            boolean bookingNotNull1 = false;



            bookingNotNull1 = booking != null;
            if (bookingNotNull1) {


                booking.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flags: 0x1 booking, 0x2 invalidate all
    private long flags = -1L;

    public FBookingBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FBookingBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[ 8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[ 3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[ 2]
                , (android.widget.LinearLayout) bindings[ 7]
                , (ru.talnotec.guest.view.widget.TextInputPhone) bindings[ 1]
                , (android.widget.LinearLayout) bindings[ 6]
                , (android.widget.Button) bindings[10]
                , (android.widget.LinearLayout) bindings[ 9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[ 4]
                , (androidx.appcompat.widget.Toolbar) bindings[ 5]
        );
        // Clears the tags mapBindings used to find the bound views.
        this.dateInput.setTag(null);
        this.guestCountInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.timeInput.setTag(null);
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
        // This is the same id that setBooking passes to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (3 == variableId) {
            setBooking((ru.talnotec.guest.presentation.model.Booking) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBooking(@Nullable ru.talnotec.guest.presentation.model.Booking booking) {
        // Sets 0x1 but not 0x2, so a new booking only refreshes the two texts. The watchers from
        // the full pass stay attached and start writing to the new object, because the listeners
        // read the field on each call.
        this.booking = booking;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        java.lang.String bookingPersonsCount = null;
        ru.talnotec.guest.presentation.model.Booking booking = this.booking;
        java.lang.String bookingPhoneNumber = null;

        // 0x3 covers a new booking or a full invalidation. With a null booking both strings stay
        // null and the two inputs are cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (booking != null) {
                    // read booking.personsCount
                    bookingPersonsCount = booking.getPersonsCount();
                    // read booking.phoneNumber
                    bookingPhoneNumber = booking.getPhoneNumber();
                }
        }
        // This runs only when 0x2 is set, that is after invalidateAll, which the constructor calls
        // once. The watchers are therefore attached in the first pass and not re-added on each
        // setBooking.
        if ((dirtyFlags & 0x2L) != 0) {

            ru.talnotec.guest.view.adapter.BindingKt.bindKeyListener(this.dateInput, (android.text.method.KeyListener) null);
            // The last argument is the inverse listener; the watcher calls it on each text change
            // in guestCountInput, which writes the new text into booking's personsCount.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.guestCountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, personsCountListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumberListener);
            ru.talnotec.guest.view.adapter.BindingKt.bindKeyListener(this.timeInput, (android.text.method.KeyListener) null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writing the text fires the watcher, so personsCountListener writes the same value
            // back into booking. The round trip ends there, because no Booking field is observed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestCountInput, bookingPersonsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, bookingPhoneNumber);
        }
    }
}
