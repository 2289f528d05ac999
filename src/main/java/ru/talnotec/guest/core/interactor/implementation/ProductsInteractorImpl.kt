/*
 * Reads the stored menu from the database as Flowables and joins dishes with their option groups
 * and options. productSpecifications and getSpecificities feed a product stream and
 * observeSpecificitiesForSale into combineLatest, so they emit again when either side changes.
 * Reviews go to the guest server with the device id and the current restaurant key. A failing
 * result code becomes the Completable's error.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.talnotec.guest.core.interactor.ProductsInteractor
import ru.talnotec.guest.core.model.talnotec.ProductSpecifications
import ru.talnotec.guest.core.model.talnotec.api.ProductReview
import ru.talnotec.guest.core.model.talnotec.api.ProductReviewData
import ru.talnotec.guest.core.model.talnotec.api.TalnotecApi
import ru.talnotec.guest.core.model.talnotec.api.isFail
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.model.talnotec.entity.Specificity
import ru.talnotec.guest.core.storage.GuestDatabase
import ru.talnotec.guest.core.storage.preference.PrefsContract
import ru.talnotec.util.subscribeOnIo

/**
 * The menu of the current restaurant as RestaurantsInteractor.loadRestaurant stored it.
 */
internal class ProductsInteractorImpl(
  private val prefs: PrefsContract,
  private val talnotecApi: TalnotecApi,
  private val database: GuestDatabase
) : ProductsInteractor {

  override val allProducts: Flowable<List<Product>>
    get() = database.menuDao().observeAll()

  override val productTags: Flowable<List<ProductTag>>
    get() = database.productTagDao().observeAll()

  /**
   * Each dish offers the option groups it names, with their options, as far as they are on sale
   * in the current order mode.
   */
  override val productSpecifications: Flowable<List<ProductSpecifications>>
    get() = Flowable.combineLatest(
      allProducts,
      observeSpecificitiesForSale(),
      BiFunction { products: List<Product>, specificities: List<Specificity> ->
        products.filter { !it.isGroup }.map { ProductSpecifications(it.id, specificitiesOf(it, specificities)) }
      })

  /**
   * A null source means the whole menu. Only active products pass, groups included, unlike
   * productSpecifications, which drops groups: a list of 3 with one inactive product emits 2.
   */
  override fun products(products: Flowable<List<Product>>?): Flowable<List<Product>> =
    (products ?: allProducts).map { list -> list.filter { isProductVisible(it) } }

  /**
   * A one-shot query moved to the io scheduler: the Flowable emits at most once and does not
   * follow later changes to the row.
   */
  override fun getProduct(productId: Long): Flowable<Product> =
    database.menuDao().getProductById(productId)
      .subscribeOn(Schedulers.io())
      .toFlowable()

  /**
   * observeProductById gives a list, so a missing row maps to defaultProduct instead of emitting
   * nothing, and later changes keep coming.
   */
  override fun getProductOrDefault(productId: Long, defaultProduct: Product): Flowable<Product> =
    database.menuDao().observeProductById(productId)
      .map { it.firstOrNull() ?: defaultProduct }

  override fun getProductsByGroup(vararg groupIds: Long): Flowable<List<Product>> =
    database.menuDao().getProductsByGroup(groupIds)

  override fun getProductsByIds(vararg productIds: Long): Flowable<List<Product>> =
    database.menuDao().getProductsByIds(productIds)

  override fun getSpecificitiesByIds(vararg specificityIds: Long): Flowable<List<Specificity>> =
    database.specificityDao().getSpecifs(specificityIds)

  /**
   * The dish's option groups with their options (see productSpecifications); an empty list for a
   * product the menu does not have.
   */
  override fun getSpecificities(productId: Long): Flowable<List<Specificity>> =
    Flowable.combineLatest(
      database.menuDao().observeProductById(productId),
      observeSpecificitiesForSale(),
      BiFunction { products: List<Product>, specificities: List<Specificity> ->
        products.flatMap { specificitiesOf(it, specificities) }
      })

  override fun isProductVisible(product: Product) = product.isActive

  override fun reviewProduct(productId: Long, review: ProductReview): Completable {
    // The ids are read when reviewProduct is called, not on subscription, so a restaurant switch
    // in between still sends the earlier key.
    val data = ProductReviewData(
      prefs.device.deviceId,
      prefs.connection.restaurantKey,
      productId,
      review
    )
    // ignoreElement drops the body, leaving either completion or, for a failing result code, the
    // IllegalStateException that carries resultInfo.
    return talnotecApi.guestApi.sendProductReview(data)
      .subscribeOnIo()
      .doOnSuccess { response ->
        if (response.isFail) throw IllegalStateException(response.resultInfo)
      }
      .ignoreElement()
  }

  /**
   * A group matches when its own id is in specificityGroups, and an option when its groupId is:
   * specificityGroups [7] keeps group 7 and every option whose groupId is 7.
   */
  private fun specificitiesOf(product: Product, specificities: List<Specificity>) =
    specificities.filter { (it.isGroup && it.id in product.specificityGroups) || it.groupId in product.specificityGroups }

  /**
   * An order in the restaurant takes the options sold in the restaurant, delivery and pickup take
   * those sold for delivery; the order mode is read when the stream is subscribed.
   */
  private fun observeSpecificitiesForSale(): Flowable<List<Specificity>> =
    Flowable.defer {
      // Options for ALL are sold in every mode, so they join the query. A stream already running
      // keeps its target when the mode changes later.
      val target = if (prefs.session.orderMode == OrderMode.RESTAURANT) SaleTarget.RESTAURANT else SaleTarget.DELIVERY
      database.specificityDao().getSpecificitiesForSale(arrayOf(target, SaleTarget.ALL))
    }
}
