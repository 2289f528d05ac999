/*
 * Drives the editor flow for one order item. It either adds a product with optional specificities
 * or changes the specificities of an existing item. addProduct and setSpecificities each reset the
 * state, load data through the interactors, fill the fields and build a list of actions.
 * dispatchAction then walks that list by actionIndex. The view answers through
 * confirmSpecificities, which advances, or cancelAndGoBack, which steps back, and running past the
 * list completes the chosen operation and saves. A dispatch or a finish that happens while no view
 * is attached is held in pendingDispatch or the FINISH operation and replayed on the next bind.
 */
package ru.talnotec.guest.presentation

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.NoSuchElementException

import ru.talnotec.guest.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.Specificity
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.view.ItemEditorView
import ru.talnotec.util.addTo
import ru.talnotec.util.isZero

class ItemEditorPresenter(
    context: Context,
    dispatcher: Dispatcher,
    private val productsInteractor: ProductsInteractor,
    private val ordersInteractor: OrdersInteractor) :
    BasePresenter<ItemEditorView>(context, dispatcher)
{
    // ACTION

    enum class Action {
        UNDEFINED,
        CANCEL,
        UNIT_GROUP,
        SET_SPECIFICITIES,
        END
    }

    // OPERATION

    enum class Operation {
        NO_REQUEST,
        ADD_PRODUCT,
        SET_COUNT,
        SET_SPECIFICITIES,
        FINISH
    }

    // FIELDS

    private var actions = mutableListOf(Action.UNDEFINED)
    private var actionIndex = 0
    /**
     * Set when a dispatch finds no view, so onBindView can repeat it.
     */
    private var pendingDispatch = false


    /**
     * Chooses what completeOperation does once the action list runs out.
     */
    private var operation = Operation.NO_REQUEST

    /**
     * Working state of the item being edited; reset restores these placeholders before each new
     * flow.
     */
    private var product = Product(0L)
    private var orderItem = OrderItem("")
    private var itemCount = BigDecimal.ZERO
    private var specificities: List<ItemSpecificity> = emptyList()

    // ACTIONS


    private fun dispatchAction() {
        val activeView = activeView
        // Without a view nothing is shown or saved yet, and the step is kept for the next bind.
        if (activeView == null) {
            pendingDispatch = true
            return
        }
        when (currentAction()) {
            // UNIT_GROUP and UNDEFINED are pass-through steps that move straight on to the next
            // action.
            Action.UNIT_GROUP -> advance()
            Action.SET_SPECIFICITIES -> {
                val presentationSpecificities = specificities
                    .map { specificity -> PresentationItemSpecificity(specificity) }
                activeView.showItem(
                    itemId = product.id,
                    specificities = presentationSpecificities,
                    count = itemCount)
            }
            Action.UNDEFINED -> advance()
            // END covers both an empty list and an index past the last action, and it starts the
            // save for the current operation.
            Action.END -> completeOperation()
            // CANCEL is reached by stepping back before the first action.
            Action.CANCEL -> activeView.clearSelection()
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun completeOperation() {
        val view = activeView ?: return
        when (operation) {
            Operation.ADD_PRODUCT -> addProductToOrder()
            // The message is empty unless the edited count differs from the order item's stored
            // count.
            Operation.SET_COUNT -> view.finishWithMessage(
                message = if (orderItem.count != itemCount) getString(R.string.info_order_item_count_changed)
                    else "")
            Operation.SET_SPECIFICITIES -> saveSpecificities()
            else -> view.finishWithMessage("unknown operation request")
        }
    }

    private fun currentAction(): Action {
        // The checks run in this order, so an empty list gives END even after goBack has made the
        // index negative. For example, with actions [SET_SPECIFICITIES], index 0 gives
        // SET_SPECIFICITIES, 1 gives END and -1 gives CANCEL.
        return when {
            actions.isEmpty() -> Action.END
            actionIndex < 0 -> Action.CANCEL
            actionIndex >= actions.size -> Action.END
            else -> actions[actionIndex]
        }
    }

    /**
     * Marking FINISH lets the next bind still call finishWithMessage when a save finishes while no
     * view is attached.
     */
    private fun viewOrFinish(): ItemEditorView? {
        val view = activeView
        if (view == null) {
            operation = Operation.FINISH
        }
        return view
    }

    private fun advance() {
        actionIndex++
        dispatchAction()
    }

    private fun goBack() {
        actionIndex--
        dispatchAction()
    }

    /**
     * Drops the earlier flow's data, including a pending dispatch, so that state does not carry
     * into the new request.
     */
    private fun reset() {
        operation = Operation.NO_REQUEST
        setActions(mutableListOf(Action.UNDEFINED))
        actionIndex = 0
        pendingDispatch = false
        product = Product(0L)
        orderItem = OrderItem("")
        itemCount = BigDecimal.ZERO
        specificities = emptyList()
    }

    // BIND

    // Replays the action requested while no view was attached.
    override fun onBindView(view: ItemEditorView) {
        // A pending dispatch takes precedence over a FINISH mark, and FINISH finishes with an
        // empty message rather than the success text.
        when {
            pendingDispatch -> {
                dispatchAction()
                pendingDispatch = false
            }
            operation == Operation.FINISH -> view.finishWithMessage("")
            else -> {}
        }
    }

    // UPDATE ORDER ITEM

    private fun saveSpecificities() {
        // Errors are handled once in doOnError, which reports them and clears the selection. The
        // subscribe error consumer is empty only so the error is still consumed.
        val disposable = ordersInteractor
            .saveItemSpecificities(
                itemId = orderItem.id,
                specificities = specificities,
                count = itemCount)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer(::reportErrorAndClose))
            .subscribe(io.reactivex.functions.Action {
                viewOrFinish()?.finishWithMessage(getString(R.string.info_item_specificities_changed))
            }, Consumer<Throwable> { /* reported by doOnError */ })
        disposable.addTo(disposables)
    }

    private fun addProductToOrder() {
        // An order item with an empty id, as left by reset, is not saved and the view is not
        // finished.
        if(orderItem.id.isEmpty()) return
        val disposable = ordersInteractor
            .updateOrderItem(
                item = orderItem,
                itemCount = itemCount,
                specificities = specificities)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer(::reportErrorAndClose))
            .subscribe(io.reactivex.functions.Action {
                viewOrFinish()?.finishWithMessage(getString(R.string.info_product_added))
            }, Consumer<Throwable> { /* reported by doOnError */ })
        disposable.addTo(disposables)
    }

    fun cancelAndGoBack() {
        // The editor closes first. goBack then lowers actionIndex, and below zero that dispatches
        // CANCEL and clears the selection.
        activeView?.closeEditor()
        goBack()
    }

    private fun reportErrorAndClose(e: Throwable) {
        // viewOrFinish marks FINISH when no view is attached, so the next bind still finishes the
        // screen.
        handleError(e)
        viewOrFinish()?.clearSelection()
    }

    // ADD PRODUCT

    private fun setActions(value: MutableList<Action>) {
        // Every new action list starts from its first step.
        actions = value
        actionIndex = 0
    }

    fun addProduct(productId: Long, initialCount: BigDecimal = BigDecimal.ZERO) {
        reset()
        // Both streams must emit before zip pairs them, and firstOrError takes only the first
        // pair. If either stream completes empty, the result fails with NoSuchElementException.
        val disposable = Flowable
            .zip(
                productsInteractor.getProduct(productId),
                productsInteractor.getSpecificities(productId),
                BiFunction { product: Product, productSpecificities: List<Specificity> ->
                    Pair(product, productSpecificities)
                })
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                prepareAddProduct(it.first, it.second, initialCount)
                // With an empty action list this goes straight to END and saves; otherwise it
                // shows the specificities editor.
                dispatchAction()
            }, Consumer { e -> handleProductError(e, productId) })
        disposable.addTo(disposables)
    }

    private fun handleProductError(e: Throwable, productId: Long) {
        // firstOrError signals an empty result with NoSuchElementException, which is shown as
        // product not found with the id. Other errors go to the generic handler.
        if(e is NoSuchElementException) {
            showError(getString(R.string.error_product_not_found, productId))
        } else {
            handleError(e)
        }
        viewOrFinish()?.clearSelection()
    }

    fun setSpecificities(itemId: String, itemCount: BigDecimal) {
        reset()
        val disposable = ordersInteractor
            .getOrderItem(itemId, OrderItem("", isActive = false))
            .flatMap { item ->
                if (!item.isActive) {
                    throw NoSuchElementException(getString(R.string.error_order_item_not_found))
                }
                // combineLatest keeps emitting on later changes, but firstOrError below uses only
                // the first combination.
                Flowable.combineLatest(
                    productsInteractor.getProductOrDefault(item.productId, Product(0L, isActive = false)),
                    ordersInteractor.getItemSpecificities(itemId),
                    BiFunction { product: Product, itemSpecificities: List<ItemSpecificity> ->
                        OrderItemBundle(product, item, itemSpecificities)
                    })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .subscribe(Consumer {
                prepareSpecificities(it.first, it.second, it.third, itemCount)
                dispatchAction()
            }, ::reportErrorAndClose)
        disposable.addTo(disposables)
    }

    private fun prepareSpecificities(
        product: Product,
        item: OrderItem,
        specificities: List<ItemSpecificity>,
        itemCount: BigDecimal)
    {
        // Set before the actions, so the END reached after confirmSpecificities saves through
        // saveSpecificities.
        operation = Operation.SET_SPECIFICITIES
        this.product = product
        this.itemCount = itemCount
        orderItem = item
        this.specificities = specificities
        setActions(mutableListOf(Action.SET_SPECIFICITIES))
    }

    private fun prepareAddProduct(
        product: Product,
        productSpecificities: List<Specificity>,
        itemCount: BigDecimal)
    {
        // Starting from an empty list means the product is added directly unless SET_SPECIFICITIES
        // is appended below.
        setActions(mutableListOf())
        operation = Operation.ADD_PRODUCT
        this.product = product
        this.orderItem = ordersInteractor.createOrderItem(product, itemCount)
        // The count comes from the created order item, not from the passed value.
        this.itemCount = orderItem.count
        this.specificities = emptyList()
        // Invisible products and products without specificities are added with no specificities
        // and no editor.
        if(!productsInteractor.isProductVisible(product)) return
        if(productSpecificities.isEmpty()) return

        val filteredSpecificities = productSpecificities
            .filter { specificity -> !specificity.isCommon && !specificity.isGroup }
        // A single free specificity whose gravity lies within the product range is applied once,
        // at its own price, without the editor. For example, gravityMin 100, gravityMax 300,
        // gravity 200 and price 0 qualify. With gravityMin 0 the editor is shown instead.
        if (product.gravityMin > 0 &&
            filteredSpecificities.size == 1 &&
            filteredSpecificities[0].gravity >= product.gravityMin &&
            filteredSpecificities[0].gravity <= product.gravityMax &&
            filteredSpecificities[0].price.isZero)
        {
            val specificity = ordersInteractor
                .createItemSpecificity(orderItem.id, filteredSpecificities[0].id)
            // The applied specificity gets sort 0, count 1 and the source price, which the check
            // above requires to be zero.
            specificity.sort = 0
            specificity.price = filteredSpecificities[0].price
            specificity.count = 1
            this.specificities = listOf(specificity)
            return
        }
        // Otherwise the editor step is shown, then END adds the product with whatever
        // specificities the view confirms.
        actions.add(Action.SET_SPECIFICITIES)
    }

    fun confirmSpecificities(
        count: BigDecimal,
        itemSpecificities: List<PresentationItemSpecificity>)
    {
        // The editor closes before the step advances. With a single SET_SPECIFICITIES action, the
        // next step is END and the save starts.
        activeView?.closeEditor()
        itemCount = count
        // The view's values replace the stored specificities. Each one is made for the order item
        // id and the model id, then takes the model's sort, price and count.
        specificities = itemSpecificities.map { model ->
            ordersInteractor
                .createItemSpecificity(orderItem.id, model.specificityId)
                .apply {
                    this.sort = model.sort
                    this.price = model.price
                    this.count = model.count
                }
        }
        advance()
    }
}
