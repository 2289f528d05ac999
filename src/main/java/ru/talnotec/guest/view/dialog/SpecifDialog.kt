/*
 * Shows a product's specificities in a list with a count stepper and reports the user's choice
 * through Callback. The presenter drives it: onCreate passes the launch arguments to
 * updateSelection, and the presenter answers with showSpecifications, which stores the product and
 * fills the adapter. The adapter reports the chosen total to onTotalChanged, which enables the
 * choose button only inside the product's gravity range. Pressing choose copies the list's counts
 * into the product, hands it to the presenter, and the presenter's showSpecificityList call sends
 * the result on. Every cancel path ends in onDialogCancelled.
 */
package ru.talnotec.guest.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import java.math.BigDecimal
import javax.inject.Inject
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.databinding.FrSpecificitiesBinding
import ru.talnotec.guest.presentation.SpecifPresenter
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.model.ProductWithSpecificities
import ru.talnotec.guest.presentation.model.SpecificityObservable
import ru.talnotec.guest.presentation.view.SpecifView
import ru.talnotec.guest.view.adapter.SpecifAdapter
import ru.talnotec.guest.view.widget.CountStepper
import ru.talnotec.util.getOrZero
import ru.talnotec.util.setOnSingleClickListener

class SpecifDialog : PresenterDialog<SpecifPresenter, SpecifView>(), SpecifView, SpecifAdapter.Callback, CountStepper.Callback {

    interface Callback {

        /**
         * Called from showSpecificityList with the product's current count and the list the
         * presenter passes there.
         */
        fun onSpecificitiesChosen(count: BigDecimal, itemSpecificities: List<PresentationItemSpecificity>)
        fun onDialogCancelled(dialog: SpecifDialog)
    }

    @Inject
    public override lateinit var presenter: SpecifPresenter

    private lateinit var binding: FrSpecificitiesBinding

    /**
     * Stays null until showSpecifications runs, and showCount, showSpecificityList and
     * onTotalChanged's progress line dereference it with !!.
     */
    private var product: ProductWithSpecificities? = null

    private val adapter = SpecifAdapter().apply {
        setCallback(this@SpecifDialog)
    }

    // Resets all counts of the product and copies the counts chosen in the list back into it
    private fun applySpecificities() {
        // onPause can run before the presenter has delivered a product, so there is nothing to
        // write back yet.
        product ?: return
        // Zeroing everything first means a specificity that is no longer selected ends at 0. A
        // selected id with no match in the product is skipped.
        product!!.specificities.forEach { specificity ->
            specificity.count = 0
        }
        adapter.getSelectedItems().forEach { chosenSpecificity ->
            product!!.specificities.firstOrNull { specificity ->
                specificity.id == chosenSpecificity.id
            }?.count = chosenSpecificity.count.getOrZero()
        }
        presenter.setProduct(product!!)
    }

    override fun showCount() {
        binding.countStepper.setCount(product!!.count)
    }

    override fun onTotalChanged(total: Int) {
        product ?: return
        // Enabled only when gravityMin <= total <= gravityMax, so with min 2 and max 5 a total of
        // 5 enables the button and 6 disables it.
        val enabled = !(product!!.gravityMin > total || product!!.gravityMax < total)
        getButton(Dialog.BUTTON_POSITIVE)?.run {
            isEnabled = enabled
            if (enabled) {
                setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
            } else {
                setTextColor(ContextCompat.getColor(context!!, R.color.disabled))
            }
        }
        // Progress is measured against gravityMin, not gravityMax: with min 4, a total of 1 gives
        // 25, and a total of 6 gives 150.
        binding.specificProgressBar.progress = ((total * 100f) / product!!.gravityMin).toInt()
    }

    override fun cancel() {
        // The base cancel is not called, so this only reports to the callback.
        findCallback(Callback::class.java)?.onDialogCancelled(this)
    }

    override fun showSpecificityList(itemSpecificities: List<PresentationItemSpecificity>) {
        findCallback(Callback::class.java)?.onSpecificitiesChosen(product!!.count, itemSpecificities)
    }

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        findCallback(Callback::class.java)?.onDialogCancelled(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restoring from saved state, the launch arguments are not sent to the presenter
        // again.
        if (savedInstanceState == null) {
            arguments?.let { bundle ->
                val productId = bundle.getLong("productId")
                val itemSpecificities = bundle.getParcelableArrayList<PresentationItemSpecificity>("itemSpecificities") ?: listOf()
                // The count arrives as the string written by newInstance, which keeps the
                // BigDecimal's exact value.
                val itemCount = BigDecimal(bundle.getString("itemCount"))
                presenter.updateSelection(productId, itemSpecificities, itemCount)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.fr_specificities, null, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = this.adapter

        // Both buttons get null listeners here. Their real click handlers are attached in onStart
        // through getButton, which only returns the buttons once the dialog is showing.
        val dialog = AlertDialog.Builder(activity!!)
                .setView(binding.root)
                .setPositiveButton(R.string.title_dialog_button_choose, null)
                .setNegativeButton(R.string.title_dialog_button_cancel, null)
                .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onPause() {
        super.onPause()

        // Writes the current list choices into the product and passes it to the presenter whenever
        // the dialog pauses, not only on choose.
        applySpecificities()
    }

    override fun onStart() {
        super.onStart()
        getButton(Dialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
        // The choose button starts in the disabled color, but it stays clickable until the first
        // onTotalChanged call sets isEnabled.
        getButton(Dialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context!!, R.color.disabled))
        getButton(Dialog.BUTTON_NEGATIVE)?.setOnSingleClickListener {
            presenter.cancelView()
        }
        getButton(Dialog.BUTTON_POSITIVE)?.setOnSingleClickListener {
            // The counts must be copied into the product before the presenter is asked for the
            // result, or it would read stale counts.
            applySpecificities()
            presenter.showItemSpecificities()
        }
    }

    override val viewContract: SpecifView
        get() = this

    override fun showSpecifications(productWithSpecificities: ProductWithSpecificities) {
        product = productWithSpecificities
        binding.countStepper.expand()
        binding.countStepper.callback = this
        // The adapter receives gravityMax as its limit.
        adapter.setLimit(productWithSpecificities.gravityMax)
        binding.product = productWithSpecificities
        showCount()
        // The list edits the SpecificityObservable objects built here, so product counts change
        // only through applySpecificities.
        // A radio option is one of a group where only one may be chosen (the group's isOneInGroup).
        val groups = productWithSpecificities.specificities.filter { it.isGroup }.associateBy { it.id }
        // An item whose groupId matches no group takes its own isOneInGroup. Group rows look
        // themselves up only if a group lists its own id as groupId.
        adapter.setItems(productWithSpecificities.specificities.map { specificity ->
            SpecificityObservable(specificity.id,
                    ObservableField(specificity.name),
                    specificity.isGroup, (groups[specificity.groupId] ?: specificity).isOneInGroup, specificity.isRepeat, specificity.groupId, specificity.gravity,
                    ObservableField(specificity.count), currency = productWithSpecificities.currency
            )
        })
    }

    override fun onIncrease(stepper: CountStepper) {
        presenter.increaseCount()
    }

    override fun onDecrease(stepper: CountStepper) {
        presenter.decreaseCount()
    }

    override fun onCollapse(stepper: CountStepper) {
    }

    override fun onExpand(stepper: CountStepper) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(productId: Long, itemSpecificities: List<PresentationItemSpecificity>, itemCount: BigDecimal): SpecifDialog {
            val dialog = SpecifDialog()
            (dialog.arguments ?: Bundle().also { dialog.arguments = it }).apply {
                putLong("productId", productId)
                putParcelableArrayList("itemSpecificities", ArrayList(itemSpecificities))
                putString("itemCount", itemCount.toString())
            }
            return dialog
        }
    }
}
