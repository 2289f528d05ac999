/*
 * Declares the booking screen's binding. Each view of the f_booking layout is a public final
 * field, and the bound Booking is held in a bindable field. The binding is built from the layout
 * through inflateInternal, and the concrete subclass supplies setBooking and fills the fields
 * through the protected constructor.
 */
package ru.talnotec.guest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.talnotec.guest.presentation.model.Booking;
import ru.talnotec.guest.view.widget.TextInputPhone;

public abstract class FBookingBinding extends ViewDataBinding {
  @NonNull
  public final Group bookingFieldsGroup;

  @NonNull
  public final Group bookingSuccessGroup;

  @NonNull
  public final ImageView bookingSuccessImage;

  @NonNull
  public final TextView bookingSuccessText;

  @NonNull
  public final TextView bookingSuccessTitle;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputEditText guestCountInput;

  @NonNull
  public final LinearLayout guestCountContainer;

  @NonNull
  public final TextInputPhone phoneInput;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final Button sendOrderFab;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextInputEditText timeInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a booking is set; getBooking returns it exactly as stored.
   */
  @Bindable
  protected Booking booking;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * Each view argument is stored unchanged in the field of the same name.
   */
  protected FBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group bookingFieldsGroup, Group bookingSuccessGroup, ImageView bookingSuccessImage,
      TextView bookingSuccessText, TextView bookingSuccessTitle, LinearLayout dateContainer,
      TextInputEditText dateInput,
      TextInputEditText guestCountInput, LinearLayout guestCountContainer,
      TextInputPhone phoneInput, LinearLayout phoneContainer, Button sendOrderFab,
      LinearLayout timeContainer, TextInputEditText timeInput, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingFieldsGroup = bookingFieldsGroup;
    this.bookingSuccessGroup = bookingSuccessGroup;
    this.bookingSuccessImage = bookingSuccessImage;
    this.bookingSuccessText = bookingSuccessText;
    this.bookingSuccessTitle = bookingSuccessTitle;
    this.dateContainer = dateContainer;
    this.dateInput = dateInput;
    this.guestCountInput = guestCountInput;
    this.guestCountContainer = guestCountContainer;
    this.phoneInput = phoneInput;
    this.phoneContainer = phoneContainer;
    this.sendOrderFab = sendOrderFab;
    this.timeContainer = timeContainer;
    this.timeInput = timeInput;
    this.toolbar = toolbar;
  }

  /**
   * FBookingBindingImpl stores the value, marks it dirty and schedules a rebind; null is accepted
   * and clears the bound inputs.
   */
  public abstract void setBooking(@Nullable Booking booking);

  @Nullable
  public Booking getBooking() {
    return booking;
  }

  @NonNull
  public static FBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for R.layout.f_booking.
    // With attachToRoot true, the new views are added to root.
    return (FBookingBinding)inflateInternal(inflater, ru.talnotec.guest.beerhouse.R.layout.f_booking, root, attachToRoot, _bindingComponent);
  }
}
