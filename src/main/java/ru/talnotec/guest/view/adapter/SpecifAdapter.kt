/*
 * Shows option groups, each followed by its child options, as one flat list. Each child appears as
 * a counter stepper, radio button or checkbox, picked by its flags. Every change through a toggle,
 * radio pick or stepper step goes through refreshItem. That call sums the children into the group
 * count, recomputes the priced total against the limit, and resets every child's raise and lower
 * flags and every bound stepper. Availability is only recomputed by setItems or a change, so a
 * limit set after setItems takes effect at the next change.
 */
package ru.talnotec.guest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import java.math.BigDecimal

import ru.talnotec.guest.BR
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.databinding.ItemSpecCounterBinding
import ru.talnotec.guest.presentation.model.SpecificityObservable
import ru.talnotec.guest.view.adapter.binding.BindingViewHolder
import ru.talnotec.guest.view.adapter.binding.CollectionAdapter
import ru.talnotec.guest.view.widget.CountStepper
import ru.talnotec.util.dec
import ru.talnotec.util.equalsTo
import ru.talnotec.util.getOrZero
import ru.talnotec.util.inc

class SpecifAdapter : CollectionAdapter<SpecificityObservable>(), GravityMonitor,
        CountStepper.Callback {

    /**
     * Receives the new total on every setTotal call, including the reset to 0 at the start of
     * setItems.
     */
    private var callback: Callback? = null

    /**
     * Budget in the same units as price; with the default 0, remaining is 0, so only zero-priced
     * or already-chosen single items can be raised.
     */
    private var limit = 0
    /**
     * Sum of count times price over all non-group items.
     */
    private var total = 0

    private fun setTotal(newTotal: Int) {
        total = newTotal
        callback?.onTotalChanged(total)
    }

    /**
     * Only items that allow multiples and are not radio get the counter layout.
     */
    private fun isCounter(specif: SpecificityObservable) = specif.isMultiple && !specif.isRadio

    /**
     * Clamps at zero, for example limit 500 and total 620 give 0 rather than -120.
     */
    private fun getRemaining(): Int {
        val diff = limit - total
        return if (diff > 0)
            diff
        else
            0
    }

    /**
     * Reads the item through the stepper's tag set in onBindViewHolder; the stepper stays enabled
     * while either direction is still possible.
     */
    private fun updateStepper(stepper: CountStepper) {
        val specif = stepper.tag as SpecificityObservable
        if (specif.isIncreaseAvailable.get()!!) {
            stepper.clearMaxReached()
        } else {
            stepper.markMaxReached()
        }
        if (specif.isDecreaseAvailable.get()!!) {
            stepper.clearMinReached()
        } else {
            stepper.markMinReached()
        }
        if (specif.isIncreaseAvailable.get()!! || specif.isDecreaseAvailable.get()!!) {
            stepper.enable()
        } else {
            stepper.disable()
        }
    }

    // Recomputes for every child item whether its count may still be raised or lowered
    private fun updateAvailability() {
        // Taken once, so every child is judged against the same remaining budget.
        val remaining = getRemaining()
        items.filter { !it.isGroup }
                .groupBy { it.parentId }
                .forEach { (parentId, children) ->
                    val parent = findById(parentId)
                    children.forEach { child ->
                        child.isDecreaseAvailable.set(child.count.getOrZero() > 0)
                        // Raising needs the price to fit the remaining budget or the item to be a
                        // single already-chosen one, and a radio parent must have a zero count;
                        // for example, remaining 100 and a chosen single item priced 150 still
                        // passes.
                        child.isIncreaseAvailable.set(
                                (child.price <= remaining || (!child.isMultiple && child.count.getOrZero() > 0))
                                        && (!parent.isRadio || parent.count.equalsTo(0))
                        )
                    }
                }

        updateSteppers()
    }

    /**
     * Each steppers entry is refreshed against the item in its current tag, so a recycled stepper
     * reflects the item it now shows.
     */
    private val steppers = mutableListOf<CountStepper>()

    private fun updateSteppers() {
        steppers.forEach { stepper ->
            updateStepper(stepper)
        }
    }

    /**
     * For example, counts 2 and 1 at prices 50 and 30 give 2*50 + 1*30 = 130.
     */
    private fun recalcTotal() {
        val newTotal = items.filter { !it.isGroup }
                .sumBy { it.count.getOrZero() * it.price }
        setTotal(newTotal)
    }

    fun setLimit(newLimit: Int) {
        limit = newLimit
    }

    /**
     * The layout resource id is used as the view type, and onCreateViewHolder inflates it
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        val specif = items[position]
        return when {
            specif.isGroup -> R.layout.item_spec_group
            isCounter(specif) -> R.layout.item_spec_counter
            specif.isRadio -> R.layout.item_spec_radiobutton
            else -> R.layout.item_spec_checkbox
        }
    }

    /**
     * Kept so refreshActiveStepper can scan the visible children of each attached list.
     */
    private val recyclerViews = mutableListOf<RecyclerView>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViews.add(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerViews.remove(recyclerView)
    }

    /**
     * Order matters: availability reads the group count and the remaining budget, so both must be
     * updated first.
     */
    private fun refreshItem(specif: SpecificityObservable) {
        updateGroupCount(specif.parentId)
        recalcTotal()
        updateAvailability()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun getSelectedItems(): List<SpecificityObservable> =
            items.filter { !it.isGroup && it.count.getOrZero() > 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false)
        // Only counter rows have a stepper, and it reports back to this adapter.
        if (binding is ItemSpecCounterBinding) {
            binding.itemSpecCounterStepper.callback = this
        }
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val specif = getItem(position)
        holder.binding.setVariable(BR.specif, specif)
        holder.binding.setVariable(BR.callback, this)

        val binding = holder.binding
        if (binding is ItemSpecCounterBinding) {
            val count = specif.count.get()!!
            val stepper = binding.itemSpecCounterStepper
            // The tag links the stepper to its item, and every stepper callback here casts it
            // back.
            stepper.tag = specif
            steppers.add(stepper)
            stepper.setCount(BigDecimal(count))
            updateStepper(stepper)
        }
        binding.executePendingBindings()
    }

    override fun onStepperFocusLost() {
        refreshActiveStepper()
    }

    /**
     * Flips between 0 and 1 regardless of the previous count.
     */
    override fun toggleItem(item: SpecificityObservable) {
        if (item.count.getOrZero() > 0) {
            item.count.set(0)
        } else {
            item.count.set(1)
        }
        refreshItem(item)
    }

    /**
     * Id of the item whose stepper was expanded last; 0 means none.
     */
    private var activeId: Long = 0

    override fun onExpand(stepper: CountStepper) {
        (stepper.tag as? SpecificityObservable)?.let {
            // Collapses the previously expanded stepper before recording the new one.
            refreshActiveStepper()
            activeId = it.id
        }
    }

    override fun onIncrease(stepper: CountStepper) {
        val specif = stepper.tag as SpecificityObservable
        // The step is refused when the price exceeds the budget left, for example remaining 40 and
        // price 50.
        if (specif.price <= getRemaining()) {
            specif.count.inc()
            refreshItem(specif)
            val count = specif.count.get()!!
            stepper.setCount(BigDecimal(count))
        }
    }

    /**
     * Throws if no item has groupId, since findById uses first.
     */
    private fun updateGroupCount(groupId: Long) {
        val group = items.filter { it.parentId == groupId }
        val count = group.sumBy { it.count.getOrZero() }
        findById(groupId).count.set(count)
    }

    override fun onCollapse(stepper: CountStepper) {
        (stepper.tag as? SpecificityObservable)?.let {
            // Clears the record only if the collapsing stepper is the one recorded.
            if (activeId == it.id) {
                activeId = 0
            }
        }
    }

    // Collapses the visible stepper of the item that was expanded last
    private fun refreshActiveStepper() {
        // Nothing was expanded, or the last one already collapsed.
        if (activeId == 0L) return
        recyclerViews.forEach { recyclerView ->
            val layoutManager = recyclerView.layoutManager ?: return@forEach
            repeat(layoutManager.childCount) {
                val view = layoutManager.getChildAt(it) ?: return@repeat
                val stepper = view.findViewById<CountStepper>(
                        R.id.itemSpecCounterStepper)
                        ?: return@repeat
                (stepper.tag as? SpecificityObservable)
                        ?.let {
                            if (it.id == activeId) {
                                stepper.collapse()
                            }
                        }
            }
        }
    }

    /**
     * Zeroes every radio sibling in the same group before choosing this one, so at most one stays
     * selected.
     */
    override fun selectRadioItem(item: SpecificityObservable) {
        items.filter { it.isRadio && it.parentId == item.parentId }.forEach {
            it.count.set(0)
        }
        item.count.set(1)
        refreshItem(item)
    }

    private fun findById(id: Long) = items.first { it.id == id }

    /**
     * Rebuilds the list as each parent followed by its children sorted by name, with parents in
     * the order their ids first appear among children. Children whose parent is absent are
     * dropped, and groups without children are left out.
     */
    override fun setItems(newItems: List<SpecificityObservable>) {
        setTotal(0)
        val children = newItems.filter { !it.isGroup }
        val parentChild = children.groupBy { it.parentId }
        val parentIds = parentChild.keys
        val parents = parentIds.mapNotNull { parentId -> newItems.firstOrNull { it.id == parentId } }
        val result = mutableListOf<SpecificityObservable>()
        parents.forEach { parent ->
            result.add(parent)
            val parentItems = parentChild[parent.id]?.
                    sortedBy { it.name.get() } ?: return@forEach
            parentItems.forEach {
                // Adds onto the parent's existing count without resetting it first, for example 0
                // plus children 2 and 1 gives 3.
                parent.count.set(parent.count.getOrZero() + it.count.getOrZero())
            }
            result.addAll(parentItems)
        }
        items = result
        // Total and availability are derived only after items is replaced, since both read it.
        recalcTotal()
        updateAvailability()
    }

    override fun onDecrease(stepper: CountStepper) {
        val specif = stepper.tag as SpecificityObservable
        // A count already at zero leaves the stepper unchanged.
        if (specif.count.getOrZero() > 0) {
            specif.count.dec()
            val count = specif.count.get()!!
            stepper.setCount(BigDecimal(count))
            refreshItem(specif)
        }
    }

    /**
     * Implemented by the screen that shows the running total.
     */
    interface Callback {

        fun onTotalChanged(total: Int)

    }

}
