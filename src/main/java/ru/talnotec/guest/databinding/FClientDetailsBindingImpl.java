/*
 * Fills the client details screen from two bound values: the client's details, and a restaurant
 * whose currency formats the amounts. The setters set separate dirty bits (0x1 for the restaurant,
 * 0x2 for the client) and request a rebind. executeBindings snapshots the bits and reads only the
 * values those bits make stale. It then derives visibility for the birthday, email, id and the
 * sum/credit group, and writes the views. The QR code card and the bonus card are included
 * bindings inside cardsLayout; invalidation, pending checks, the lifecycle owner and each pass are
 * forwarded to both.
 */
package ru.talnotec.guest.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;

public class FClientDetailsBindingImpl extends FClientDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        // There are twenty slots. Index 0 is the root, 1 to 8 are the bound views, 9 and 10 the
        // two included bindings, and 11 to 19 the id-only views listed below.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(20);
        // Both includes sit in the view at index 3, the cardsLayout; their bindings land at 9 and
        // 10 in the order the layout names are listed.
        INCLUDED_LAYOUTS.setIncludes(3,
                new String[] {"view_qr_code_card", "view_bonus_card"},
                new int[] {9, 10},
                new int[] {ru.talnotec.guest.beerhouse.R.layout.view_qr_code_card,
                        ru.talnotec.guest.beerhouse.R.layout.view_bonus_card});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.primaryBackground, 11);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.toolbar, 12);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.sumHint, 13);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.creditHint, 14);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.whiteBackground, 15);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.orderHistoryLayout, 16);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.privacyPolicyLayout, 17);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.restoreAccountLayout, 18);
        VIEW_IDS.put(ru.talnotec.guest.beerhouse.R.id.backButton, 19);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final ru.talnotec.guest.databinding.ViewQrCodeCardBinding qrCodeCardBinding;
    @Nullable
    private final ru.talnotec.guest.databinding.ViewBonusCardBinding bonusCardBinding;
    // dirty flags: 0x1 restaurant, 0x2 clientDetails, 0x4 invalidate all; higher bits mark evaluated branches
    private long flags = -1L;

    public FClientDetailsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FClientDetailsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[16]
                , (android.view.View) bindings[11]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[ 7]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[12]
                , (androidx.constraintlayout.widget.Group) bindings[ 6]
                , (android.view.View) bindings[15]
        );
        this.birthdayText.setTag(null);
        this.cardsLayout.setTag(null);
        this.creditValue.setTag(null);
        this.emailText.setTag(null);
        this.idText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qrCodeCardBinding = (ru.talnotec.guest.databinding.ViewQrCodeCardBinding) bindings[9];
        // setContainedBinding makes this binding the card's container, so rebind requests from the
        // card go through this binding.
        setContainedBinding(this.qrCodeCardBinding);
        this.bonusCardBinding = (ru.talnotec.guest.databinding.ViewBonusCardBinding) bindings[10];
        setContainedBinding(this.bonusCardBinding);
        this.sumValue.setTag(null);
        this.nameText.setTag(null);
        this.valuesGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation also invalidates both cards before the single rebind
                // request.
                flags = 0x4L;
        }
        qrCodeCardBinding.invalidateAll();
        bonusCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) {
                return true;
            }
        }
        // Pending work in either card counts as pending for the whole screen.
        if (qrCodeCardBinding.hasPendingBindings()) {
            return true;
        }
        if (bonusCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (ru.talnotec.guest.BR.restaurant == variableId) {
            setRestaurant((ru.talnotec.guest.core.model.talnotec.entity.Restaurant) variable);
        }
        else
        if (ru.talnotec.guest.BR.client == variableId) {
            setClientDetails((ru.talnotec.guest.presentation.model.ClientDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRestaurant(@Nullable ru.talnotec.guest.core.model.talnotec.entity.Restaurant restaurant) {
        // Sets only 0x1, so a new restaurant re-runs just the two amount bindings with its
        // currency.
        this.restaurant = restaurant;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.restaurant);
        super.requestRebind();
    }
    @Override
    public void setClientDetails(@Nullable ru.talnotec.guest.presentation.model.ClientDetails clientDetails) {
        // Sets 0x2, which refreshes every text and visibility on the screen as well as the
        // amounts.
        this.clientDetails = clientDetails;
        synchronized(this) {
            flags |= 0x2L;
        }
        notifyPropertyChanged(ru.talnotec.guest.BR.client);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        qrCodeCardBinding.setLifecycleOwner(lifecycleOwner);
        bonusCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so changes inside the bound
        // objects reach the views only through the setters or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flags;
            flags = 0;
        }
        ru.talnotec.guest.core.model.talnotec.entity.Restaurant restaurant = this.restaurant;
        ru.talnotec.guest.presentation.model.ClientDetails clientDetails = this.clientDetails;
        java.lang.String restaurantCurrency = null;
        java.math.BigDecimal clientDetailsSum = null;
        java.math.BigDecimal clientDetailsCredit = null;
        boolean sumNotZero = false;
        java.lang.String clientDetailsName = null;
        java.lang.String clientDetailsId = null;
        java.lang.String clientDetailsBirthday = null;
        java.lang.String clientDetailsEmail = null;
        java.lang.String clientIdTitle = null;
        boolean clientIdNotEmpty = false;
        int birthdayVisibility = 0;
        int emailVisibility = 0;
        int valuesVisibility = 0;

        // 0x7 is any change. Sum and credit are read even when only the restaurant changed,
        // because the amounts below need both the numbers and the currency.
        if ((dirtyFlags & 0x7L) != 0) {

                if (restaurant != null) {
                    restaurantCurrency = restaurant.getCurrency();
                }

                if (clientDetails != null) {
                    clientDetailsSum = clientDetails.getSum();
                    clientDetailsCredit = clientDetails.getCredit();
                }

                if ((dirtyFlags & 0x6L) != 0) {
                    // A null sum counts as zero. For example, a sum of 150 gives compareTo 1, so
                    // sumNotZero is true and 0x10 is set. A sum of 0 or null sets 0x8, which later
                    // lets the credit decide.
                    sumNotZero = (clientDetailsSum != null ? clientDetailsSum.compareTo(BigDecimal.ZERO) : 0) != 0;
                    if (sumNotZero) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                if ((dirtyFlags & 0x6L) != 0) {
                    if (clientDetails != null) {
                        clientDetailsName = clientDetails.getName();
                        clientDetailsId = clientDetails.getId();
                        clientDetailsBirthday = clientDetails.getBirthday();
                        clientDetailsEmail = clientDetails.getEmail();
                    }

                    // The title is formatted even for a null or empty id; whether it shows is
                    // decided by passing clientIdNotEmpty to bindVisible.
                    clientIdTitle = this.idText.getResources().getString(ru.talnotec.guest.beerhouse.R.string.title_client_id, clientDetailsId);
                    // A null id counts as length 0, so clientIdNotEmpty is false.
                    int clientIdLength = clientDetailsId != null ? clientDetailsId.length() : 0;

                    // Only an empty string hides the birthday. A null birthday leaves
                    // birthdayEmpty false, so the view stays VISIBLE with no text; email below
                    // follows the same rule.
                    boolean birthdayEmpty = false;
                    if (clientDetailsBirthday != null) {
                        birthdayEmpty = clientDetailsBirthday.isEmpty();
                    }
                    if (birthdayEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }

                    boolean emailEmpty = false;
                    if (clientDetailsEmail != null) {
                        emailEmpty = clientDetailsEmail.isEmpty();
                    }
                    if (emailEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }

                    clientIdNotEmpty = clientIdLength > 0;
                    birthdayVisibility = birthdayEmpty ? View.GONE : View.VISIBLE;
                    emailVisibility = emailEmpty ? View.GONE : View.VISIBLE;
                }
        }
        // the credit is only checked when the sum is zero
        boolean valuesNotZero = (dirtyFlags & 0x8L) != 0
                && (clientDetailsCredit != null ? clientDetailsCredit.compareTo(BigDecimal.ZERO) : 0) != 0;
        // The group shows when either amount is nonzero. A sum of 0 with a credit of 25 sets 0x8,
        // the credit test gives 1, and the group is VISIBLE. A sum of 0 with a null credit gives
        // GONE, and any nonzero sum forces VISIBLE whatever the credit is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (sumNotZero) {
                valuesNotZero = true;
            }
            if (valuesNotZero) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            valuesVisibility = valuesNotZero ? View.VISIBLE : View.GONE;
        }
        // Client-dependent views are written only when 0x2 or 0x4 is set; a restaurant-only change
        // leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, clientDetailsBirthday);
            this.birthdayText.setVisibility(birthdayVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, clientDetailsEmail);
            this.emailText.setVisibility(emailVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, clientIdTitle);
            ru.talnotec.guest.view.adapter.BindingKt.bindVisible(this.idText, clientIdNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, clientDetailsName);
            this.valuesGroup.setVisibility(valuesVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The amounts are bound on any change. Null goes to the two middle arguments, and the
            // currency is null while no restaurant is set.
            ru.talnotec.guest.view.adapter.BindingKt.bindAmount(this.creditValue, clientDetailsCredit, null, null, restaurantCurrency);
            ru.talnotec.guest.view.adapter.BindingKt.bindAmount(this.sumValue, clientDetailsSum, null, null, restaurantCurrency);
        }
        // The cards run their own pending work in the same pass, after this screen's views.
        executeBindingsOn(qrCodeCardBinding);
        executeBindingsOn(bonusCardBinding);
    }
}
