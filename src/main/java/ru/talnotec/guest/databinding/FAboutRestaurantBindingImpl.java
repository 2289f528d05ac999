/*
 * Binds a restaurant's name, phone and description into the about screen's text views and drives
 * an included contacts binding alongside it. Pending work is a bit mask guarded by this binding's
 * lock. setRestaurant and invalidateAll set bits and request a rebind. executeBindings then takes
 * and clears the mask, refreshes the texts when the restaurant or invalidate-all bits are set, and
 * finally runs the contacts binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the contacts binding, so both stay in step.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the about-restaurant screen. It fills the restaurant name, phone and description,
 * and forwards invalidation, pending checks, lifecycle and execution to the included contacts
 * binding.
 */
public class FAboutRestaurantBindingImpl extends FAboutRestaurantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // There are 9 slots, matching the count passed to mapBindings. The constructor reads every
        // index from 0 to 8.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);
        // The include lives in the view at index 1, the contentLayout. Its binding is stored at
        // index 4, which the constructor passes on as contactsLayout.
        INCLUDED_LAYOUTS.setIncludes(1,
                new String[] {"view_about_restaurant_contacts"},
                new int[] {4},
                new int[] {ru.talnotec.guest.beerhouse.R.layout.view_about_restaurant_contacts});
        // These views have ids but no bound expressions; mapBindings places them at the given
        // indices so the constructor can hand them to the base class.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.tabLayout, 5);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.divider, 6);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.backButton, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // dirty flags: 0x1 contacts, 0x2 restaurant, 0x4 invalidate all
    private long flags = -1L;

    public FAboutRestaurantBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FAboutRestaurantBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is the contacts binding,
        // which onFieldChange routes below.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[7]
                , (ru.talnotec.guest.databinding.ViewAboutRestaurantContactsBinding) bindings[ 4]
                , (android.view.View) bindings[ 6]
                , (android.widget.TextView) bindings[ 3]
                , (com.google.android.material.tabs.TabLayout) bindings[ 5]
                , (android.widget.TextView) bindings[ 2]
                , (android.widget.TextView) bindings[ 8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views.
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.restaurantDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the texts are filled, or cleared
        // while restaurant is null, when that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in, because a full pass covers every branch and
                // the other bits add nothing.
                flags = 0x4L;
        }
        contactsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean this binding has work; otherwise the answer depends on the
            // contacts binding alone.
            if (flags != 0) {
                return true;
            }
        }
        if (contactsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and nothing is stored.
        if (ru.talnotec.guest.BR.restaurant == variableId) {
            setRestaurant((ru.talnotec.guest.presentation.model.Restaurant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRestaurant(@Nullable ru.talnotec.guest.presentation.model.Restaurant restaurant) {
        // The field is written before the flag is set under the lock, so a pass that sees 0x2 also
        // reads the new restaurant.
        this.restaurant = restaurant;
        synchronized(this) {
            flags |= 0x2L;
        }
        // notifyPropertyChanged informs this binding's listeners of BR.restaurant; requestRebind
        // only schedules executeBindings rather than running it now.
        notifyPropertyChanged(ru.talnotec.guest.BR.restaurant);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The contacts binding is given the same owner as this one.
        contactsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContactsChanged((ru.talnotec.guest.databinding.ViewAboutRestaurantContactsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContactsChanged(ru.talnotec.guest.databinding.ViewAboutRestaurantContactsBinding Contacts, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the contacts binding itself as changed and sets 0x1. Returning true
            // makes the base class request a rebind; any other field id is ignored.
            case 0: {
                synchronized(this) {
                    flags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = flags;
            flags = 0;
        }
        java.lang.String restaurantName = null;
        ru.talnotec.guest.presentation.model.Restaurant restaurant = this.restaurant;
        java.lang.String restaurantPhone = null;
        java.lang.String restaurantDescription = null;

        // 0x6 means the restaurant changed or everything was invalidated. A null restaurant leaves
        // name, phone and description null, which clears the three texts.
        if ((dirtyFlags & 0x6L) != 0) {



                if (restaurant != null) {
                    restaurantName = restaurant.getName();
                    restaurantPhone = restaurant.getPhone();
                    restaurantDescription = restaurant.getDescription();
                }
        }
        // 0x1 alone skips this block, so a contacts change touches none of the three texts and
        // only reaches the executeBindingsOn call below.
        if ((dirtyFlags & 0x6L) != 0) {

            ru.talnotec.guest.view.adapter.BindingKt.bindText(this.nameText, restaurantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, restaurantPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restaurantDescription, restaurantDescription);
        }
        // Runs the contacts binding's pending work within this pass, whether or not any bit was
        // set here.
        executeBindingsOn(contactsLayout);
    }
}
