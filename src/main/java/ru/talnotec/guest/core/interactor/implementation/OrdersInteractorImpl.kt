/*
 * Keeps the guest's orders and their items in step between the local database, the remote guest
 * API and the screens. Two BehaviorSubjects hold the open in-restaurant order and the open
 * delivery order, and both are reloaded from the database whenever the restaurant key changes. A
 * third subject, currentOrderSubject, mirrors whichever of the two the session order mode selects,
 * and most public methods read or observe it. Cart edits write OrderItem and ItemSpecificity rows
 * and recompute item totals. Send, connect and payment methods post the stored VIRTUAL items to
 * the API, then mark them POSTED or move them to a server-assigned order id.
 */
package ru.talnotec.guest.core.interactor.implementation

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.util.Comparator
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import ru.talnotec.guest.core.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.exception.ConnectOrderException
import ru.talnotec.guest.core.exception.SendOrderItemsException
import ru.talnotec.guest.core.interactor.OrdersInteractor
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.interactor.RestaurantsInteractor
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.ProductOrderData
import ru.talnotec.guest.core.model.talnotec.SocialNetworkProduct
import ru.talnotec.guest.core.model.talnotec.api.AddForPaymentData
import ru.talnotec.guest.core.model.talnotec.api.AddItemsData
import ru.talnotec.guest.core.model.talnotec.api.DeliveryData
import ru.talnotec.guest.core.model.talnotec.api.TalnotecApi
import ru.talnotec.guest.core.model.talnotec.api.OrderData
import ru.talnotec.guest.core.model.talnotec.api.OrderReview
import ru.talnotec.guest.core.model.talnotec.api.PaymentRequestData
import ru.talnotec.guest.core.model.talnotec.api.ReviewData
import ru.talnotec.guest.core.model.talnotec.api.ServiceRequestData
import ru.talnotec.guest.core.model.talnotec.api.isFail
import ru.talnotec.guest.core.model.talnotec.api.model.ConnectOrderData
import ru.talnotec.guest.core.model.talnotec.api.prepareFilePart
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.Order
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.OrderItemStatus
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus
import ru.talnotec.guest.core.model.talnotec.entity.OrderTotal
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.RequestType
import ru.talnotec.guest.core.model.talnotec.entity.StopList
import ru.talnotec.guest.core.storage.GuestDatabase
import ru.talnotec.guest.core.storage.preference.ConnectionPrefs
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.guest.core.storage.preference.SessionPrefs
import ru.talnotec.util.currentTimeSeconds
import ru.talnotec.util.generateId
import ru.talnotec.util.isExpired
import ru.talnotec.util.isMultipleOf
import ru.talnotec.util.isNonZero
import ru.talnotec.util.isPositive
import ru.talnotec.util.isZero
import ru.talnotec.util.nonNullValue
import ru.talnotec.util.roundUpToBasis
import ru.talnotec.util.subscribeOnIo
import ru.talnotec.util.subscribeOnNewThread

/**
 * CheckResult is suppressed because several calls drop the returned Disposable, such as the
 * subscriptions started from init and recalculateItemTotal().subscribe(). This class does not keep
 * those subscriptions, so it never disposes them.
 */
@SuppressLint("CheckResult")
internal class OrdersInteractorImpl(
  private val context: Context,
  internal val prefs: PrefsContract,
  internal val talnotecApi: TalnotecApi,
  internal val database: GuestDatabase,
  internal val dispatcher: Dispatcher,
  val productsInteractor: ProductsInteractor,
  val restaurantsInteractor: RestaurantsInteractor
) : OrdersInteractor {

  /**
   * Sorts orders by ascending date.
   */
  override val orderComparator: Comparator<Order> = compareBy { it.date }

  /**
   * The open in-restaurant order. observeActualOrders replaces it with the stored one, or with a
   * new unsaved order when none is stored.
   */
  private val restaurantOrderSubject = BehaviorSubject.createDefault(createRestaurantOrder())
  /**
   * The open delivery order (deliveryStatus NEW_DELIVERY), fed the same way as the restaurant
   * order.
   */
  private val deliveryOrderSubject = BehaviorSubject.createDefault(createDeliveryOrder())
  /**
   * Holds whichever of the two orders the order mode selects. It starts as a separate new
   * restaurant order with its own id, until the combineLatest in observeActualOrders first emits.
   */
  private val currentOrderSubject = BehaviorSubject.createDefault(createRestaurantOrder())
  /**
   * True while the current order has a VIRTUAL item with a non-zero count, that is, items not yet
   * sent. Only observeSyncStatuses writes it.
   */
  private val orderSyncRequiredSubject = BehaviorSubject.createDefault(false)

  /**
   * Used by getItemWithProduct as the fallback value for a missing product, so an empty lookup
   * still yields a Single. doOnSuccess then turns that fallback into an error.
   */
  private val defaultProduct = Product(id = 0L)

  /**
   * Starts the long-lived subscriptions at construction. Every later read of the order subjects
   * depends on observeActualOrders feeding them.
   */
  init {
    observeActualOrders()
    observeSyncStatuses()
    removeOverdueOrders()
  }

  /**
   * Service request types are offered only while the current order is an active restaurant order.
   * Otherwise this emits an empty list, and it re-evaluates on every order or request-type change.
   */
  override val requestTypes: Flowable<List<RequestType>>
    get() {
      return Flowable.combineLatest(
        getCurrentOrder(),
        database.requestTypeDao().getRequestTypes(true),
        BiFunction { order: Order, requests: List<RequestType> ->
          if (!order.isRestaurantOrderActive()) emptyList<RequestType>() else requests
        })
    }

  /**
   * Reading this property has side effects. Once subscribed, it takes the delivery order's VIRTUAL
   * items as of the first emission and marks them POSTED. It also stores the delivery order as
   * UNPAYED with delivery status POSTED.
   */
  override val orderItems: Single<List<OrderItem>>
    get() {
      // The delivery order is captured when the property is read, not when the Single is
      // subscribed.
      val deliveryOrder = deliveryOrderSubject.nonNullValue
      return database.orderItemDao().getItemsByOrderIds(
        orderIds = arrayOf(deliveryOrder.id),
        statuses = defaultStatuses
      )
        .first(emptyList())
        .doOnSuccess { items ->
          items.forEach { it.status = OrderItemStatus.POSTED }
          // Once the items are POSTED they no longer match defaultStatuses, so a second read
          // returns an empty list.
          database.orderItemDao().insert(items)
          // Delivery status POSTED is not among the statuses observeActualOrders asks for, so a
          // fresh delivery order takes this one's place in deliveryOrderSubject.
          deliveryOrder.status = OrderStatus.UNPAYED
          deliveryOrder.deliveryStatus = DeliveryStatus.POSTED
          database.orderDao().insert(deliveryOrder)
        }
    }

  /**
   * Detaches the restaurant order from its table. When it has one, uniqueTableId is reset to 0 and
   * the order is stored. The work runs only on subscription.
   */
  override fun submitOrders(): Completable {
    return Completable.fromCallable {
      val order = restaurantOrderSubject.nonNullValue
      if (order.hasTable()) {
        order.clearTableAndSave()
        database.orderDao().insert(order)
      }
    }
      .subscribeOnIo()
  }

  /**
   * Emits only when the sync flag actually changes. LATEST keeps just the newest value for slow
   * consumers.
   */
  override fun observeHasActiveOrders() =
    orderSyncRequiredSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

  /**
   * Returns false when the subject is still empty, for delivery orders, and for restaurant orders
   * without a table.
   */
  override fun isOrderingEnabled(): Boolean {
    val order = currentOrderSubject.value ?: return false
    return !isDeliveryOrder(order) && order.hasTable()
  }

  /**
   * Loads the restaurant order's unsent VIRTUAL items (first emission, empty if none) and chooses
   * a path. With a table, the items go through sendWithPayment, and an empty list is an error.
   * Without a table, no items gives an empty PaymentProcess; otherwise the items are added to the
   * order with no payment step.
   */
  override fun sendOrderItems(): Single<PaymentProcess> {
    return Single.fromCallable { restaurantOrderSubject.nonNullValue }
      .flatMap { order ->
        database.orderItemDao().getItemsByOrderIds(
          orderIds = arrayOf(order.id),
          statuses = defaultStatuses
        )
          .first(emptyList())
          .map { order to it }
      }
      .flatMap { (order, orderItems) ->
        when {
          order.hasTable() -> {
            // A throw inside flatMap becomes onError of the returned Single, which then reaches
            // the doOnError below.
            if (orderItems.isEmpty()) throw SendOrderItemsException(
              context.getString(R.string.error_no_order_items)
            )
            sendWithPayment(order, orderItems)
          }
          // An order without a table and without items succeeds with a default PaymentProcess and
          // sends nothing.
          orderItems.isEmpty() -> Single.just(PaymentProcess())
          else -> sendItemsInternal(order.id, orderItems)
            .map { PaymentProcess() }
        }
      }
      .doOnError { error ->
        if (error is SendOrderItemsException) {
          // On a SendOrderItemsException the table link is dropped, so the guest has to connect to
          // a table again. The order is read again from the subject at failure time, not taken
          // from the flatMap.
          val order = restaurantOrderSubject.nonNullValue
          if (order.hasTable()) {
            order.clearTableAndSave()
          }
        }
      }
  }

  /**
   * Editable only while the order is NEW or UNPAYED and not prepaid. clearCart sets isPrepaid, so
   * after it this emits false.
   */
  override fun isOrderEditable(): Flowable<Boolean> {
    return getCurrentOrder().map { it.status in arrayOf(OrderStatus.NEW, OrderStatus.UNPAYED) && !it.isPrepaid }
  }

  override fun isStopListEmpty() = !prefs.session.hasStopList()

  /**
   * Order history query. NEW orders and the NEW_DELIVERY status are left out of both status sets
   * passed to the DAO.
   */
  override val orders: Flowable<List<Order>>
    get() {
      val orderStatuses = arrayOf(
        OrderStatus.UNPAYED,
        OrderStatus.PAYED,
        OrderStatus.PRE_CHECK
      )
      val deliveryStatuses = arrayOf(
        DeliveryStatus.IN_RESTAURANT,
        DeliveryStatus.POSTED,
        DeliveryStatus.COOKING,
        DeliveryStatus.READY,
        DeliveryStatus.SENT,
        DeliveryStatus.REJECT_REQUESTED,
        DeliveryStatus.REJECT_CONFIRMED,
        DeliveryStatus.DELIVERED
      )
      return database.orderDao().getByStatuses(orderStatuses, deliveryStatuses)
    }

  override fun isCartEmpty() = prefs.session.isCartEmpty

  /**
   * With LATEST backpressure, a slow consumer sees only the newest current order.
   */
  override fun getCurrentOrder(): Flowable<Order> = currentOrderSubject.toFlowable(BackpressureStrategy.LATEST)

  /**
   * The request is built when the method is called, so it carries the id of the order that is
   * current at call time, not at subscription.
   */
  override fun getOrderPaymentUrl(): Single<String> {
    val request = PaymentRequestData(
      prefs.device.deviceId,
      prefs.connection.restaurantKey,
      currentOrderSubject.nonNullValue.id
    )
    return talnotecApi.guestApi.paymentRequest(request)
      .subscribeOnIo()
      .map { response -> response.formUrl }
  }

  /**
   * Reloads the current order's items in all statuses, CANCELED included, whenever the order, any
   * item row or any specificity row changes. The 100 ms debounce folds a burst of writes, such as
   * deleting specificities and then their item, into one reload. switchMapSingle drops a reload
   * still in flight when a newer one starts.
   */
  override fun getActualOrderItems(): Flowable<List<OrderItem>> {
    return Flowable.combineLatest(
      currentOrderSubject.toFlowable(BackpressureStrategy.LATEST),
      database.itemSpecificityDao().observeAll(),
      database.orderItemDao().observeAll(),
      Function3 { order: Order, _: Any, _: Any -> order.id }
    )
      .debounce(100, TimeUnit.MILLISECONDS)
      .switchMapSingle { orderId ->
        database.orderItemDao()
          .getItemsByOrderIds(
            orderIds = arrayOf(orderId),
            statuses = allStatuses
          )
          .first(emptyList())
      }
      .subscribeOnNewThread()
  }

  override fun observeRestaurantTotal(): Flowable<OrderTotal> {
    return restaurantOrderSubject.observeTotal()
  }

  /**
   * A response that isFail reports is turned into an IllegalStateException carrying resultInfo,
   * which fails the Completable.
   */
  override fun requestService(requestTypeId: Long): Completable {
    val request = ServiceRequestData(
      prefs.device.deviceId,
      prefs.connection.restaurantKey,
      currentOrderSubject.nonNullValue.id,
      requestTypeId
    )
    return talnotecApi.guestApi.sendServiceRequest(request)
      .subscribeOnIo()
      .doOnSuccess { response ->
        if (response.isFail) throw IllegalStateException(response.resultInfo)
      }
      .toCompletable()
  }

  override fun sendReview(
    orderReview: OrderReview,
    attachedFiles: List<Uri>
  ): Completable {
    val orderReviewData = ReviewData(
      deviceId = prefs.device.deviceId,
      key = prefs.connection.restaurantKey,
      orderReview = orderReview
    )
    // A review without an order id is tied to the current order only when that order is an active
    // restaurant order. Delivery orders and unconnected restaurant orders leave the id unset.
    if (orderReview.orderId.isEmpty()) {
      val currentOrder = currentOrderSubject.nonNullValue
      if (currentOrder.isRestaurantOrderActive()) {
        orderReviewData.orderId = currentOrder.id
      }
    }
    // File parts are built when the method is called. Each Uri is read through the content
    // resolver under the form field name "file[]".
    val fileParts = attachedFiles.map { prepareFilePart(context.contentResolver, "file[]", it) }
    return talnotecApi.guestApi.sendOrderReview(orderReviewData, fileParts)
      .subscribeOnIo()
      .doOnSuccess { response ->
        if (response.isFail) throw IllegalStateException(response.resultInfo)
      }
      .toCompletable()
  }

  // Orders left without activity for two hours are removed
  private fun removeOverdueOrders() {
    // Scans NEW orders with delivery status NEW_DELIVERY or IN_RESTAURANT, together with the first
    // emission of each order's items. The check runs every time the orders query emits, not on a
    // timer.
    database.orderDao().getByStatuses(
      arrayOf(OrderStatus.NEW),
      arrayOf(DeliveryStatus.NEW_DELIVERY, DeliveryStatus.IN_RESTAURANT)
    )
      .flatMap { Flowable.fromIterable(it) }
      .flatMap { order ->
        database.orderItemDao().observeItemsByOrderId(order.id)
          .take(1)
          .map { items -> order to items }
      }
      .subscribe({ (order, items) ->
        val lastItem = items.maxByOrNull { it.date }
        // && binds tighter than ||. So this reads: the order has items and its newest item is
        // expired, or it has none and the order itself is expired. For example, items dated 1000
        // and 5000 are judged by 5000 alone.
        if (lastItem != null && isExpired(lastItem.date, 7200L) ||
          items.isEmpty() && isExpired(order.date, 7200L)
        ) {
          // deleteOrder blocks on the item query, on whichever thread delivered this emission.
          deleteOrder(order.id)
        }
      }, {
        // An error is logged and ends this subscription, so no further overdue checks run for this
        // instance.
        dispatcher.logError(it)
      })
  }

  /**
   * Feeds the three order subjects. Stored open orders for the current restaurant key go to the
   * restaurant and delivery subjects. The order chosen by order mode goes to currentOrderSubject.
   */
  private fun observeActualOrders() {
    // The key stream only triggers a reload, and the key itself is read from prefs. startWith
    // makes the first load happen even if nothing is emitted (the key stream never completes, so
    // defaultIfEmpty would not), and switchMap drops the previous key's orders on a reload.
    prefs.connection.observeLong(ConnectionPrefs.PREF_RESTAURANT_KEY)
      .startWith(0L)
      .map { prefs.connection.restaurantKey.toString() }
      .switchMap { restaurantKey ->
        database.orderDao().getByRestaurantAndStatuses(
          restaurantKey,
          arrayOf(
            OrderStatus.NEW,
            OrderStatus.UNPAYED,
            OrderStatus.PRE_CHECK
          ),
          arrayOf(
            DeliveryStatus.NEW_DELIVERY,
            DeliveryStatus.IN_RESTAURANT
          )
        )
      }
      .map { orders -> orders.associateBy { it.deliveryStatus } }
      .subscribe { actualOrders ->
        restaurantOrderSubject.onNext(
          actualOrders[DeliveryStatus.IN_RESTAURANT] ?: createRestaurantOrder()
        )
        // associateBy keeps the last order for each delivery status, so with two open
        // IN_RESTAURANT orders only the later one in the result is used. A missing status yields a
        // new unsaved order, with a fresh id on each query emission.
        deliveryOrderSubject.onNext(
          actualOrders[DeliveryStatus.NEW_DELIVERY] ?: createDeliveryOrder()
        )
      }
    // Re-selects the current order when either order or the order mode changes. The mode value
    // itself is ignored and orderMode is read from prefs. startWith(0L) lets the first selection
    // happen before any mode change. The combined stream exists only for the onNext side effect
    // below.
    Flowable.combineLatest(
      restaurantOrderSubject.toFlowable(BackpressureStrategy.LATEST),
      deliveryOrderSubject.toFlowable(BackpressureStrategy.LATEST),
      prefs.session.observeLong(SessionPrefs.PREF_ORDER_MODE).startWith(0L),
      Function3 { restOrder: Order, deliveryOrder: Order, _: Long ->
        (if (prefs.session.orderMode == OrderMode.RESTAURANT) restOrder else deliveryOrder).also {
          currentOrderSubject.onNext(it)
        }
      }
    )
      .subscribe()
  }

  /**
   * Recomputes the sync flag on every current-order change and on any change to the item table.
   * switchMapSingle abandons an older query when a newer trigger arrives.
   */
  private fun observeSyncStatuses() {
    Flowable.combineLatest(
      currentOrderSubject.toFlowable(BackpressureStrategy.LATEST),
      database.orderItemDao().observeAll(),
      BiFunction { order: Order, _: Any -> order }
    )
      .switchMapSingle { order ->
        database.orderItemDao().getItemsByOrderIds(
          orderIds = arrayOf(order.id),
          statuses = defaultStatuses
        )
          .first(emptyList())
          .map { items -> items.any { it.status == OrderItemStatus.VIRTUAL && it.count.isNonZero } }
      }
      .distinctUntilChanged()
      .subscribe {
        orderSyncRequiredSubject.onNext(it)
      }
  }

  /**
   * Fails with NoSuchElementException when the item id is unknown or the item's product is missing
   * from the menu. The product Maybe becomes a Single by falling back to defaultProduct, which
   * doOnSuccess then rejects.
   */
  private fun getItemWithProduct(itemId: String): Single<Pair<OrderItem, Product>> =
    getOrderItem(itemId)
      .map {
        it.firstOrNull() ?: throw NoSuchElementException(
          context.getString(R.string.error_order_item_not_found)
        )
      }
      .flatMap { item ->
        database.menuDao().getProductById(item.productId)
          .map { item to it }
          .toSingle(item to defaultProduct)
      }
      .doOnSuccess { (item, product) ->
        if (product == defaultProduct)
          throw NoSuchElementException(
            context.getString(
              R.string.error_product_not_found, item.productId
            )
          )
      }

  /**
   * Adds each item's stored total, which may include specificities as set by recalculateItemTotal,
   * rather than price × count. An empty list gives zero.
   */
  private fun List<OrderItem>.sum(): BigDecimal {
    var sum = BigDecimal.ZERO
    forEach { sum += it.total }
    return sum
  }

  /**
   * The delivery charge is the price of the first charge product whose range holds the items
   * total. For example, a total of 700 with ranges [0, 500] and [500, 0] picks the second, because
   * an upper bound of 0 is open. No match, or an empty list, gives zero; the charge is stored as
   * productsTotal.
   */
  private fun List<OrderItem>.computeTotal(products: List<Product>): OrderTotal {
    val itemsTotal = sum()
    val deliveryTotal = when {
      isEmpty() -> BigDecimal.ZERO
      else -> products
        .findByPrice(itemsTotal)?.price ?: BigDecimal.ZERO
    }
    return OrderTotal(
      itemsTotal = itemsTotal,
      productsTotal = deliveryTotal,
      virtualItemsCount = filter { it.status == OrderItemStatus.VIRTUAL }.size
    )
  }

  /**
   * Price × count only, without specificities.
   */
  private fun OrderItem.computeTotal() = count * price

  /**
   * The first listed product wins when ranges overlap. For example, 500 fits both [0, 500] and
   * [500, 0], so the earlier one is taken.
   */
  private fun List<Product>.findByPrice(price: BigDecimal) =
    firstOrNull {
      price.isInRange(
        from = it.priceFrom,
        to = it.priceTo
      )
    }

  // With zeroToUnbounded set, a zero upper bound leaves the range open
  private fun BigDecimal.isInRange(from: BigDecimal, to: BigDecimal, zeroToUnbounded: Boolean = true): Boolean {
    if (zeroToUnbounded) {
      // Both bounds are inclusive. For example, 500 is in [100, 500]. With to = 0, 10000 is in
      // [100, 0] but 50 is not.
      return !(this < from || !to.isZero && this > to)
    }
    return !(this < from || this > to)
  }

  private fun OrderItem.updateTotal() {
    total = computeTotal()
  }

  /**
   * Sets the count and the plain total. Nothing is stored here.
   */
  private fun OrderItem.updateCount(value: BigDecimal) {
    count = value
    updateTotal()
  }

  private fun OrderItem.addCount(value: BigDecimal) {
    // The result is clamped at zero. For example, count 2 plus -3 gives 0, not -1.
    count = (count + value).takeIf { it.isPositive } ?: BigDecimal.ZERO
    updateTotal()
  }

  /**
   * Adds to the current count, then saves the item, or deletes it when the count has reached zero.
   */
  private fun OrderItem.changeCount(value: BigDecimal) {
    addCount(value)
    saveOrDeleteItem()
  }

  /**
   * Replaces the count rather than adding to it, then saves or deletes the item.
   */
  private fun OrderItem.addToOrder(count: BigDecimal) {
    updateCount(count)
    saveOrDeleteItem()
  }

  /**
   * An in-restaurant order counts as active once it is connected, either by an order code other
   * than "0" (set by connectToOrder) or by a table.
   */
  private fun Order.isRestaurantOrderActive() = !isDeliveryOrder(this) && (code != "0" || uniqueTableId != 0L)

  /**
   * Mutates this instance and stores it. A uniqueTableId of 0 means no table, as hasTable checks.
   */
  private fun Order.clearTableAndSave() {
    uniqueTableId = 0L
    database.orderDao().insert(this)
  }

  /**
   * Always valid while the session check is disabled. Otherwise the delivery charge in
   * productsTotal must be positive.
   */
  private fun isOrderTotalValid(orderTotal: OrderTotal) =
    !prefs.session.isProductsTotalCheckEnabled() || orderTotal.productsTotal.isPositive

  // saves the item with a recalculated total, or deletes it when its count is not positive
  private fun OrderItem.saveOrDeleteItem() {
    when {
      // The save finishes later on the IO scheduler, while the delete below runs synchronously on
      // the caller's thread.
      count.isPositive -> recalculateItemTotal().subscribe()
      else -> removeItemById(id)
    }
  }

  private fun Order.hasTable(): Boolean = uniqueTableId != 0L

  /**
   * Specificities are deleted before the item row.
   */
  private fun removeItemById(id: String) {
    deleteItemSpecificities(id)
    database.orderItemDao().delete(id)
  }

  private fun removeOrderItems(orderId: String) {
    // Blocks the calling thread until the item query first emits.
    database.orderItemDao().observeItemsByOrderId(orderId)
      .blockingFirst()
      .forEach { deleteItemSpecificities(it.id) }
    database.orderItemDao().deleteByOrderId(orderId)
  }

  private fun deleteItemSpecificities(itemId: String) {
    database.itemSpecificityDao().deleteByItemId(itemId)
  }

  /**
   * Items and their specificities are removed before the order row.
   */
  private fun deleteOrder(orderId: String) {
    removeOrderItems(orderId)
    database.orderDao().delete(orderId)
  }

  /**
   * total = price × count + per-unit specificity sum × count. For example, price 300, count 2 and
   * specificities worth 50 per unit give 600 + 100 = 700. The item is then written back with
   * insert.
   */
  private fun OrderItem.recalculateItemTotal(): Completable {
    return getItemSpecificitiesTotal(id)
      .map { specificitiesTotal ->
        total = computeTotal() + specificitiesTotal * count
        Log.d("###", count.toString())
        database.orderItemDao().insert(this)
      }
      .subscribeOnIo()
      .toCompletable()
  }

  /**
   * Sums value × count over every stored specificity of the item, active or not. For example, 30 ×
   * 1 + 10 × 2 = 50. No rows gives zero.
   */
  private fun getItemSpecificitiesTotal(itemId: String): Single<BigDecimal> {
    return database.itemSpecificityDao().getByItemId(itemId)
      .first(emptyList())
      .map { specifs ->
        specifs.fold(BigDecimal.ZERO) { total, specif -> total + specif.value * specif.count.toBigDecimal() }
      }
  }

  /**
   * Takes the first emission of the item query, or an empty list if it completes without emitting.
   */
  private fun getOrderItem(itemId: String): Single<List<OrderItem>> =
    database.orderItemDao()
      .observeItemsById(itemId)
      .first(emptyList())

  /**
   * switchMap drops the previous order's item stream when the order changes. Delivery orders also
   * get a delivery charge; restaurant orders get only the items total and the VIRTUAL count.
   */
  private fun BehaviorSubject<Order>.observeTotal(): Flowable<OrderTotal> {
    return toFlowable(BackpressureStrategy.LATEST)
      .subscribeOnNewThread()
      .switchMap { order ->
        database.orderItemDao()
          .getItemsByOrderIds(
            orderIds = arrayOf(order.id),
            statuses = activeStatuses
          )
          .switchMapSingle { items ->
            when {
              isDeliveryOrder(order) -> database.menuDao()
                .getDeliveryChargeProducts()
                .first(emptyList())
                .map { items.computeTotal(it) }
              else -> Single.just(
                OrderTotal(
                  itemsTotal = items.sum(),
                  virtualItemsCount = items.filter { it.status == OrderItemStatus.VIRTUAL }.size
                )
              )
            }
          }
      }
  }

  /**
   * Gets a fresh id and isStored = false, so the first addItemWithSpecifics stores it in the
   * database.
   */
  private fun createRestaurantOrder(): Order {
    return Order(
      id = generateId(),
      status = OrderStatus.NEW,
      date = currentTimeSeconds(),
      deliveryStatus = DeliveryStatus.IN_RESTAURANT,
      restaurantKey = prefs.connection.restaurantKey.toString()
    ).also { it.isStored = false }
  }

  /**
   * Same as createRestaurantOrder, but with delivery status NEW_DELIVERY.
   */
  private fun createDeliveryOrder(): Order {
    return Order(
      id = generateId(),
      status = OrderStatus.NEW,
      date = currentTimeSeconds(),
      deliveryStatus = DeliveryStatus.NEW_DELIVERY,
      restaurantKey = prefs.connection.restaurantKey.toString()
    ).also { it.isStored = false }
  }

  /**
   * Runs in one fromCallable on IO and blocks on DB reads. The first item of an unsaved order
   * stores the order and skips matching, since there can be no items yet. Otherwise an existing
   * item with the same guest code, product and active specificities absorbs the count. If there is
   * none, the new item is saved with its specificities.
   */
  private fun addItemWithSpecifics(
    item: OrderItem,
    count: BigDecimal,
    specifications: List<ItemSpecificity>
  ): Completable {
    return Completable
      .fromCallable {
        var matchingItem: OrderItem? = null

        val order = currentOrderSubject.nonNullValue
        // isStored is set on the subject's instance, so later calls take the matching branch.
        if (!order.isStored) {
          database.orderDao().insert(order)
          order.isStored = true
        } else {
          matchingItem = findMatchingItem(order.id, item, specifications)
        }

        dispatcher.logAddItem(
          isDeliveryOrder(currentOrderSubject.nonNullValue),
          item.price, item.productId.toString(),
          currentOrderSubject.nonNullValue.id
        )

        if (matchingItem != null) {
          // The count is added. For example, adding 2 to an item of 3 gives 5; a negative count
          // can bring it to zero and delete it.
          matchingItem.changeCount(count)
        } else {
          // Specificities are written before the item so that recalculateItemTotal, reached
          // through addToOrder, includes them in the total.
          saveItemSpecificitiesInternal(item.id, specifications).blockingAwait()
          item.orderId = order.id
          item.addToOrder(count)
        }
      }
      .subscribeOnIo()
  }

  /**
   * Blocking. Returns the first VIRTUAL candidate whose active specificity key equals the
   * requested one, or null.
   */
  private fun findMatchingItem(
    orderId: String, item: OrderItem,
    specifications: List<ItemSpecificity>
  ): OrderItem? {
    database.orderItemDao()
      .findItems(orderId, item.guestCode, item.productId, orderItemStatuses)
      .blockingFirst()
      .also {
        for (orderItem in it) {
          val matches = database.itemSpecificityDao()
            .getByItemId(orderItem.id)
            .map { it.specificsMatch(specifications) }
            .blockingFirst(false)

          if (matches) return orderItem
        }
      }
    return null
  }

  private fun List<ItemSpecificity>.specificsMatch(specifications: List<ItemSpecificity>) =
    getSpecifsHash(this) == getSpecifsHash(specifications)

  /**
   * Builds an order-independent key from active specificities. For example, active {id 7, count 1}
   * and {id 3, count 2} give "3:2;7:1". Inactive entries are ignored, so sets that differ only in
   * those entries match.
   */
  private fun getSpecifsHash(specifications: List<ItemSpecificity>) =
    specifications.asSequence()
      .filter { it.active }
      .sortedBy { it.specificId }
      .joinToString(";") { "${it.specificId}:${it.count}" }

  /**
   * Replaces all of the item's specificities. The passed objects are mutated: each gets this item
   * id and is marked active.
   */
  private fun saveItemSpecificitiesInternal(itemId: String, specifications: List<ItemSpecificity>): Completable {
    return Completable
      .fromCallable {
        deleteItemSpecificities(itemId)
        specifications.forEach {
          it.itemId = itemId
          it.active = true
        }
        database.itemSpecificityDao().insert(specifications)
      }
      .subscribeOnIo()
  }

  /**
   * Recalculates a copy that carries the new count. Because recalculateItemTotal inserts that
   * copy, the stored count becomes count. For an unknown item id the specificities are still saved
   * and no total is computed.
   */
  override fun saveItemSpecificities(
    itemId: String,
    specificities: List<ItemSpecificity>,
    count: BigDecimal
  ): Completable {
    return saveItemSpecificitiesInternal(itemId, specificities)
      .andThen(
        getOrderItem(itemId).flatMapCompletable { items ->
          items.firstOrNull()?.copy(count = count)?.recalculateItemTotal() ?: Completable.complete()
        }
      )
  }

  override fun updateOrderItem(
    item: OrderItem,
    itemCount: BigDecimal,
    specificities: List<ItemSpecificity>
  ): Completable {
    // If the stop list does not allow the count, this completes without changing anything.
    return isRestEnough(item.productId, itemCount)
      .flatMapCompletable { isRestEnough ->
        if (isRestEnough) addItemWithSpecifics(item, itemCount, specificities) else Completable.complete()
      }
      .subscribeOnIo()
  }

  /**
   * Stock is enough when the product has no stop-list entry, or the entry's min is at least the
   * count. For example, min 3 allows 2 but not 5. getStopList already drops entries for products
   * the current order holds as VIRTUAL when min is positive, so those products pass. An empty
   * stream yields true.
   */
  private fun isRestEnough(productId: Long, count: BigDecimal): Single<Boolean> {
    return getStopList(productId)
      .map { stopLists ->
        stopLists.firstOrNull { it.productId == productId }?.let { it.min >= count } ?: true
      }
      .first(true)
  }

  /**
   * Re-points every item of order from to order to and writes the items back.
   */
  private fun moveOrderItems(from: String, to: String): Single<List<OrderItem>> {
    return database.orderItemDao().observeItemsByOrderId(from)
      .first(emptyList())
      .map { items -> items.onEach { it.orderId = to } }
      .doOnSuccess { database.orderItemDao().insert(it) }
  }

  /**
   * A digits-only string is treated as a table code. Anything else is parsed as an order-connect
   * payload and sent to the API together with the device id and restaurant key.
   */
  override fun connectOrder(rawData: String): Completable {
    return if (TextUtils.isDigitsOnly(rawData)) {
      connectToTable(rawData)
    } else {
      val data = ConnectOrderData.parse(rawData)
      data.deviceId = prefs.device.deviceId
      data.restaurantKey = prefs.connection.restaurantKey
      connectToOrder(data)
    }
  }

  /**
   * Uses the first table that matches the code and stores the current order with that table id. No
   * match fails with ConnectOrderException.
   */
  private fun connectToTable(tableCode: String): Completable {
    return database.tableDao().getTableByUniqueCode(tableCode)
      .subscribeOnIo()
      .map { tables ->
        if (tables.isEmpty()) {
          throw ConnectOrderException(context.getString(R.string.error_table_not_found))
        }
        tables.first()
      }
      .map { table ->
        val order = currentOrderSubject.value!!
        order.uniqueTableId = table.id
        database.orderDao().insert(order)
      }
      .toCompletable()
  }

  /**
   * On success the current order takes the server's order id, its old row is deleted and its items
   * are moved to the new id. The code comes from data.orderId, and becomes "0", the no-code value,
   * when that is missing.
   */
  private fun connectToOrder(data: ConnectOrderData): Completable {
    return talnotecApi.guestApi.connectOrder(data)
      .subscribeOnIo()
      .flatMap { response ->
        if (response.isFail) {
          throw ConnectOrderException(response.resultInfo)
        }
        val order = currentOrderSubject.value!!
        val oldOrderId = order.id
        val newOrderId = response.orderId
        // Only NEW becomes UNPAYED; any other status is kept.
        if (order.status == OrderStatus.NEW) {
          order.status = OrderStatus.UNPAYED
        }
        // The subject's instance is changed in place, and later observeActualOrders emissions pick
        // up the stored row.
        order.id = response.orderId
        val code = data.orderId
        order.code = if (code.isNullOrEmpty()) "0" else code
        database.orderDao().insert(order)
        database.orderDao().delete(oldOrderId)
        moveOrderItems(oldOrderId, newOrderId)
      }
      .toCompletable()
  }

  override fun canCancelItem(orderItem: OrderItem) = orderItem.status == OrderItemStatus.VIRTUAL

  /**
   * Every delivery status other than IN_RESTAURANT counts as delivery, including POSTED and
   * DELIVERED.
   */
  override fun isDeliveryOrder(order: Order): Boolean = order.deliveryStatus != DeliveryStatus.IN_RESTAURANT

  /**
   * Prepay is offered only for an in-restaurant order with neither an order code nor a table,
   * whose total passes isOrderTotalValid.
   */
  override fun canPrepayOrder(order: Order, orderTotal: OrderTotal): Boolean =
    !isDeliveryOrder(order) && order.code == "0" && !order.hasTable() && isOrderTotalValid(orderTotal)

  /**
   * Stores the given version on the delivery order held by the subject.
   */
  private fun updateDraftVersion(version: Long): Single<Long> {
    return Single.fromCallable {
      val deliveryOrder = deliveryOrderSubject.nonNullValue
      deliveryOrder.draftVersion = version
      database.orderDao().insert(deliveryOrder)
    }.subscribeOnIo()
  }

  /**
   * Sends the items with their specificities for payment at the order's table. A failed response
   * or a blank payment URL is a SendOrderItemsException.
   */
  private fun sendWithPayment(order: Order, items: List<OrderItem>): Single<PaymentProcess> {
    return database.itemSpecificityDao()
      .getByItemIds(*items.map { it.id }.toTypedArray()).firstOrError()
      .map { specifs -> OrderData(order.id, items, specifs) }
      .flatMap { orderData ->
        val data = AddForPaymentData(
          prefs.connection.restaurantKey,
          prefs.device.deviceId,
          order.uniqueTableId,
          orderData
        )
        talnotecApi.guestApi.addForPayment(data)
          .map { response -> response to orderData }
      }
      .map { (response, data) ->
        if (response.isFail) {
          throw SendOrderItemsException(response.resultInfo)
        }
        val formUrl = response.formUrl
        if (formUrl.isNullOrBlank()) {
          throw SendOrderItemsException(context.getString(R.string.error_no_payment_url))
        }
        // The logged total is price × count, without specificities. For example, 250 × 2 + 100 × 1
        // = 600.
        val total = data.items.fold(BigDecimal.ZERO) { acc, item -> acc + item.price * item.count }
        dispatcher.logPayment(true, total, data.items.size, data.id)
        PaymentProcess(true, formUrl)
      }
  }

  /**
   * Items are marked POSTED and stored only after the API accepts them. A failed response throws,
   * so nothing is marked.
   */
  private fun sendItemsInternal(orderId: String, orderItems: List<OrderItem>) =
    database.itemSpecificityDao()
      .getByItemIds(*orderItems.map { it.id }.toTypedArray()).firstOrError()
      .flatMap { specifications ->
        val data = AddItemsData(
          prefs.device.deviceId,
          prefs.connection.restaurantKey,
          orderId,
          orderItems,
          specifications
        )
        talnotecApi.guestApi.addItems(data).map { response -> response to data }
      }
      .doOnSuccess { (response, data) ->
        if (response.isFail) {
          throw SendOrderItemsException(response.resultInfo)
        }
        val sentItems = data.items
        sentItems.forEach { it.status = OrderItemStatus.POSTED }
        database.orderItemDao().insert(sentItems)
      }

  /**
   * Sends or calculates the delivery order from its VIRTUAL items, plus a delivery-charge item
   * when a charge range matches. Having no items is a SendOrderItemsException.
   */
  override fun sendDeliveryOrder(
    deliveryData: DeliveryData,
    payOnline: Boolean,
    bonusSum: BigDecimal,
    isDraft: Boolean
  ): Single<PaymentProcess> {
    val order = deliveryOrderSubject.nonNullValue
    val orderId = order.id
    val draftUpdate: Single<*> = if (isDraft) {
      // The version is raised on the subject's instance when the method is called, even if the
      // Single is never subscribed. For example, version 4 becomes 5 and is then stored.
      order.draftVersion = order.draftVersion + 1L
      updateDraftVersion(order.draftVersion)
    } else {
      Single.just(Unit)
    }
    return draftUpdate
      .flatMapPublisher {
        database.orderItemDao().getItemsByOrderIds(arrayOf(orderId), defaultStatuses)
      }
      .firstOrError()
      .flatMap { items ->
        if (items.isEmpty()) {
          throw SendOrderItemsException(context.getString(R.string.error_sending_no_items))
        }
        database.menuDao().getDeliveryChargeProducts()
          .first(emptyList())
          .map { deliveryPrices -> items to deliveryPrices }
      }
      .flatMap { (items, deliveryPrices) ->
        val deliveryProduct = deliveryPrices.findByPrice(items.sum())
        val orderItems = if (deliveryProduct != null) {
          // The count is 1 unless createOrderItem replaces it by the charge product's multiplicity
          // rule.
          val deliveryItem = createOrderItem(deliveryProduct, BigDecimal.ONE)
          deliveryItem.orderId = orderId
          items + deliveryItem
        } else {
          items
        }
        // Specificities are looked up only for the stored items; the charge item has none.
        database.itemSpecificityDao()
          .getByItemIds(*items.map { it.id }.toTypedArray()).firstOrError()
          .map { specifs -> OrderData(orderId, orderItems, specifs) }
      }
      .flatMap { orderData ->
        // A draft is only calculated; its calculation is stored by the response mapper.
        SendDeliveryOrderMapper(this, deliveryData, payOnline, bonusSum, isDraft, order, orderId)
          .apply(orderData)
          .subscribeOnIo()
      }
  }

  override fun observeCalculatedOrder(orderId: String): Flowable<CalculatedOrder> =
    database.calculatedOrderDao()
      .observeCalculatedOrder(orderId)
      .subscribeOnNewThread()

  /**
   * The ids are order ids. The result holds only items in sent or kitchen statuses, without
   * VIRTUAL or CANCELED.
   */
  override fun getOrderItemsByIds(ids: Array<String>): Flowable<List<OrderItem>> {
    val postedStatuses = arrayOf(
      OrderItemStatus.POSTED, OrderItemStatus.TRAKTIR, OrderItemStatus.IN_PROGRESS,
      OrderItemStatus.MARK_PRINTED, OrderItemStatus.COOKED, OrderItemStatus.GIVEN
    )
    return database.orderItemDao().getItemsByOrderIds(ids, postedStatuses)
  }

  /**
   * A zero count, or one that fails isMultipleOf(product.multiplicity), is replaced by
   * multiplicity.roundUpToBasis(ONE). The new item is VIRTUAL and its total is price × count,
   * without specificities.
   */
  override fun createOrderItem(product: Product, initialCount: BigDecimal): OrderItem {
    var count = initialCount
    if (!count.isNonZero || !count.isMultipleOf(product.multiplicity)) {
      count = product.multiplicity.roundUpToBasis(BigDecimal.ONE)
    }
    return OrderItem(
      id = generateId(),
      productId = product.id,
      date = currentTimeSeconds(),
      price = product.price,
      count = count,
      status = OrderItemStatus.VIRTUAL,
      creationTime = currentTimeSeconds()
    ).apply { updateTotal() }
  }

  override fun getItemSpecificities(vararg itemIds: String): Flowable<List<ItemSpecificity>> {
    return database.itemSpecificityDao().getByItemIds(*itemIds).subscribeOnNewThread()
  }

  /**
   * Both totals stay subscribed. The order stream only selects which one is passed on.
   */
  override fun getOrderTotal(current: Boolean, orderId: String): Flowable<OrderTotal> =
    Flowable.combineLatest(
      observeRestaurantTotal(),
      observeDeliveryTotal(),
      when {
        current -> getCurrentOrder()
        else -> observeOrder(orderId)
      },
      Function3 { rest: OrderTotal, delivery: OrderTotal, order: Order ->
        if (isDeliveryOrder(order)) delivery else rest
      }
    )

  override fun observeDeliveryTotal(): Flowable<OrderTotal> {
    return deliveryOrderSubject.observeTotal()
  }

  override fun observeOrder(id: String): Flowable<Order> {
    return database.orderDao().getById(id)
  }

  /**
   * Emits defaultItem while no row with this id exists, for example after the item is deleted.
   */
  override fun getOrderItem(itemId: String, defaultItem: OrderItem): Flowable<OrderItem> {
    return database.orderItemDao().observeItemsById(itemId)
      .map { it.firstOrNull() ?: defaultItem }
      .subscribeOnNewThread()
  }

  /**
   * Adds one multiplicity step when stock allows it; otherwise the Completable ends with nothing
   * changed.
   */
  override fun repeatOrder(itemId: String): Completable {
    return getItemWithProduct(itemId).flatMap { (item, product) ->
      val multiplicity = product.multiplicity
      isRestEnough(item.productId, multiplicity)
        .doOnSuccess { isEnough ->
          if (isEnough) item.changeCount(multiplicity)
        }
    }.ignoreElement().subscribeOnIo()
  }

  /**
   * Deletes the item and its specificities whatever its status.
   */
  override fun rejectOrder(itemId: String): Completable =
    Completable.fromCallable {
      removeItemById(itemId)
    }.subscribeOnIo()

  /**
   * Always marks the restaurant order prepaid. With a table it also becomes PAYED and its VIRTUAL
   * items become POSTED. Without a table the items are left as they are.
   */
  override fun clearCart(): Completable {
    return Single.fromCallable {
      restaurantOrderSubject.nonNullValue.also { order ->
        if (order.hasTable()) order.status = OrderStatus.PAYED
        order.isPrepaid = true
        database.orderDao().insert(order)
      }
    }.flatMapCompletable { order ->
      if (order.hasTable()) database.orderItemDao().getItemsByOrderIds(orderIds = arrayOf(order.id), statuses = defaultStatuses)
        .first(emptyList())
        .map { items ->
          items.forEach { it.status = OrderItemStatus.POSTED }
          database.orderItemDao().insert(items)
        }.ignoreElement() else Completable.complete()
    }.subscribeOnIo()
  }

  /**
   * Subtracts one multiplicity step. For example, count 2 with multiplicity 1 becomes 1, and count
   * 1 becomes 0, which deletes the item.
   */
  override fun confirmOrder(itemId: String): Completable {
    return getItemWithProduct(itemId).doOnSuccess { (item, product) ->
      item.changeCount(product.multiplicity.negate())
    }.ignoreElement().subscribeOnIo()
  }

  override fun createItemSpecificity(itemId: String, specificId: Long) =
    ItemSpecificity(
      itemId = itemId,
      specificId = specificId
    )

  /**
   * An item whose count is not positive is deleted instead of being saved with the comment.
   */
  override fun updateOrderComment(itemId: String, comment: String): Completable {
    return getOrderItem(itemId).map {
      it.firstOrNull() ?: throw NoSuchElementException(
        context.getString(R.string.error_order_item_not_found)
      )
    }.doOnSuccess { orderItem ->
      orderItem.comment = comment
      orderItem.saveOrDeleteItem()
    }.ignoreElement()
  }

  /**
   * Groups are filtered out first. Each remaining product is combined with stop-list availability,
   * its current cart entry, its specifications and any social-network offer. An emission from any
   * of the four sources rebuilds the whole list.
   */
  override fun addStopListToProducts(products: Flowable<List<Product>>): Flowable<List<ProductItem>> {
    return products
      .map { prods ->
        prods.filter { it.isGroup.not() }
      }
      .switchMap { prods ->
        val productIds = prods.filter { !it.isGroup }.map { it.id }.toLongArray()
        Flowable.combineLatest(
          getStopList(*productIds),
          getActualOrderItems().map { items ->
            items.filter { it.status == OrderItemStatus.VIRTUAL && it.count.isNonZero }
              .associateBy(
                { it.productId },
                {
                  // toInt truncates fractional counts, so 1.5 becomes 1. When one product has
                  // several VIRTUAL items, associateBy keeps the last one.
                  ProductOrderData(
                    it.count.toInt(),
                    it.id,
                    it.specifications
                  )
                }
              )
          },
          productsInteractor.productSpecifications.map { specifications ->
            specifications.associateBy { it.productId }
          },
          restaurantsInteractor.socialNetworks.map { social ->
            social.mapNotNull {
              // Social-network entries without a product id are skipped.
              it.productId?.let { productId ->
                productId to SocialNetworkProduct(
                  it.price,
                  it.limit
                )
              }
            }.toMap()
          },
          Function4 { stopList, orderItems, specificationsByProduct, social ->
            prods.map { prod ->
              ProductItem(
                product = prod,
                isAvailable = if (prod.isGroup) true else {
                  // A product is unavailable exactly when it still appears in the filtered stop
                  // list.
                  stopList.any { it.productId == prod.id }.not()
                },
                cartData = orderItems[prod.id],
                specifications = specificationsByProduct[prod.id] ?: listOf(),
                socialNetworkProduct = social[prod.id]
              )
            }
          })
      }
  }

  /**
   * A stop-list entry is dropped while the current order holds the product as a VIRTUAL item and
   * the entry's min is positive. The result is re-evaluated on any change to the order, its items
   * or the stop list.
   */
  override fun getStopList(vararg productIds: Long): Flowable<List<StopList>> {
    return currentOrderSubject.toFlowable(BackpressureStrategy.LATEST)
      .switchMap { order ->
        Flowable.combineLatest(
          database.orderItemDao().getItemsByOrderIds(
            orderIds = arrayOf(order.id),
            statuses = orderItemStatuses
          ),
          database.stopListDao().getStopList(productIds),
          BiFunction<List<OrderItem>, List<StopList>, List<StopList>> { items, stopList ->
            stopList.mapNotNull {
              when {
                // For example, an entry with min 2 disappears once the cart has a VIRTUAL item of
                // that product, but an entry with min 0 stays.
                items.any { item ->
                  item.status == OrderItemStatus.VIRTUAL && item.productId == it.productId && it.min.isPositive
                } -> null
                else -> it
              }
            }
          }
        )
      }
      .distinctUntilChanged()
  }

  /**
   * activeStatuses leaves out CANCELED and allStatuses includes it. orderItemStatuses and
   * defaultStatuses both select only VIRTUAL items, the unsent cart.
   */
  companion object {
    val activeStatuses = arrayOf(
      OrderItemStatus.VIRTUAL, OrderItemStatus.TRAKTIR, OrderItemStatus.POSTED,
      OrderItemStatus.IN_PROGRESS, OrderItemStatus.MARK_PRINTED, OrderItemStatus.COOKED,
      OrderItemStatus.GIVEN
    )

    val allStatuses = arrayOf(
      OrderItemStatus.VIRTUAL, OrderItemStatus.TRAKTIR, OrderItemStatus.POSTED,
      OrderItemStatus.IN_PROGRESS, OrderItemStatus.MARK_PRINTED, OrderItemStatus.COOKED,
      OrderItemStatus.GIVEN, OrderItemStatus.CANCELED
    )

    val orderItemStatuses = arrayOf(OrderItemStatus.VIRTUAL)

    val defaultStatuses = arrayOf(OrderItemStatus.VIRTUAL)
  }
}
