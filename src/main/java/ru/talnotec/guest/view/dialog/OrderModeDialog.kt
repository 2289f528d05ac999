/*
 * A dialog that asks whether the order is for the restaurant, for delivery or for pickup, showing
 * only the choices that the sale target and the delivery types passed to newInstance allow. Each
 * button and a cancel report to the host's Callback, which findCallback looks up on every event.
 * The dialog does not close itself on a choice; OrderModeCallback stores the mode and then
 * dismisses it. Touching outside does not cancel the dialog, so only a choice or a real cancel
 * ends it.
 */
package ru.talnotec.guest.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.databinding.DOrderModeBinding
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.util.setVisible

class OrderModeDialog : BaseDialogFragment() {

    /**
     * A back press cancels and reaches onCancelled; touching outside cannot, because of
     * setCanceledOnTouchOutside(false) below.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        findCallback(Callback::class.java)?.onCancelled(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val inflater = activity.layoutInflater
        val binding = DataBindingUtil.inflate<DOrderModeBinding>(inflater, R.layout.d_order_mode, null, false)
        // If no Callback is found, a click does nothing and the dialog stays open.
        binding.restaurant.setOnClickListener { findCallback(Callback::class.java)?.onRestaurantSelected(this) }
        binding.delivery.setOnClickListener { findCallback(Callback::class.java)?.onDeliverySelected(this) }
        binding.pickup.setOnClickListener { findCallback(Callback::class.java)?.onPickupSelected(this) }
        // Both casts are to non-null types, so a dialog whose arguments lack these entries throws
        // here.
        val target = arguments?.getSerializable(EXTRA_SALE_TARGET) as SaleTarget
        val deliveryTypes = arguments?.getSerializable(EXTRA_DELIVERY_TYPES) as List<DeliveryType>
        // For example, a target of DELIVERY with only PICKUP shows only pickup, and RESTAURANT
        // shows only the restaurant. Any other target shows the restaurant plus the delivery
        // options that appear in the list.
        binding.restaurant.setVisible(target != SaleTarget.DELIVERY)
        binding.delivery.setVisible(target != SaleTarget.RESTAURANT && deliveryTypes.contains(DeliveryType.COURIER))
        binding.pickup.setVisible(target != SaleTarget.RESTAURANT && deliveryTypes.contains(DeliveryType.PICKUP))
        val title = inflater.inflate(R.layout.d_title, null) as TextView
        title.text = resources.getString(R.string.title_dialog_select_order_mode)
        val builder = AlertDialog.Builder(activity)
                .setCustomTitle(title)
        return builder.setView(binding.root).create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    interface Callback {

        fun onCancelled(dialog: OrderModeDialog)

        fun onRestaurantSelected(dialog: OrderModeDialog)

        fun onDeliverySelected(dialog: OrderModeDialog)

        fun onPickupSelected(dialog: OrderModeDialog)
    }

    companion object {

        const val EXTRA_SALE_TARGET: String = "SALE_TARGET"
        const val EXTRA_DELIVERY_TYPES: String = "DELIVERY_TYPES"

        /**
         * The list must itself be Serializable or the cast throws; newInstance writes into the
         * arguments bundle that the fragment already holds.
         */
        fun newInstance(saleTarget: SaleTarget, deliveryTypes: List<DeliveryType>): OrderModeDialog {
            val dialog = OrderModeDialog()
            dialog.arguments?.putSerializable(EXTRA_SALE_TARGET, saleTarget)
            dialog.arguments?.putSerializable(EXTRA_DELIVERY_TYPES, deliveryTypes as Serializable)
            return dialog
        }
    }
}

/**
 * The dialog's Callback that sets the chosen mode through the app's RestaurantsInteractor
 * (setOrderMode; the current order follows it) and closes the dialog; a cancel leaves the mode as
 * it was. A host implements Callback by delegation: `OrderModeDialog.Callback by OrderModeCallback()`.
 */
class OrderModeCallback : OrderModeDialog.Callback {

    /**
     * Left empty, so a cancel keeps the current order mode.
     */
    override fun onCancelled(dialog: OrderModeDialog) {
    }

    override fun onRestaurantSelected(dialog: OrderModeDialog) = select(dialog, OrderMode.RESTAURANT)

    override fun onDeliverySelected(dialog: OrderModeDialog) = select(dialog, OrderMode.DELIVERY)

    override fun onPickupSelected(dialog: OrderModeDialog) = select(dialog, OrderMode.PICKUP)

    /**
     * The host activity must be a BaseActivity or the cast throws; the mode is stored before the
     * dialog is dismissed.
     */
    private fun select(dialog: OrderModeDialog, orderMode: OrderMode) {
        (dialog.activity as BaseActivity).component.restaurantsInteractor().setOrderMode(orderMode)
        dialog.dismiss()
    }
}
