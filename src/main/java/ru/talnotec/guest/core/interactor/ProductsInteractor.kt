package ru.talnotec.guest.core.interactor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Comparator
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.core.model.talnotec.api.ProductReview
import ru.talnotec.guest.core.model.talnotec.entity.Favorite
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.Specificity

/**
 * Product catalogue, favourites and reviews.
 */
interface ProductsInteractor {
    val allProducts: Flowable<List<Product>>
    val productTags: Flowable<List<ProductTag>>
    /**
     * Three separate comparators over ProductItem. Callers choose one; they are not combined here.
     */
    val productSortOrder: Comparator<ProductItem>
    val productSortComparator: Comparator<ProductItem>
    val productItemComparator: Comparator<ProductItem>

    /**
     * The source stream is optional and defaults to null.
     */
    fun products(products: Flowable<List<Product>>? = null): Flowable<List<Product>>
    fun getProduct(productId: Long): Flowable<Product>
    fun getProductsForId(typeId: Long?): Flowable<List<Product>>
    fun getFavorites(productId: Long): Flowable<List<Favorite>>
    /**
     * Unlike the Flowable getters, this completes after a single result.
     */
    fun setFavorite(favorite: Favorite): Single<Boolean>
    fun updateProduct(productId: Long, product: Product): Flowable<Product>
    fun getProductsByCategory(vararg categoryIds: Long): Flowable<List<Product>>
    fun getProductsByGroup(vararg groupIds: Long): Flowable<List<Product>>
    fun getProductsByIds(vararg productIds: Long): Flowable<List<Product>>
    fun getSpecificitiesByIds(vararg specificityIds: Long): Flowable<List<Specificity>>
    fun getSpecificities(productId: Long): Flowable<List<Specificity>>
    fun isProductVisible(product: Product): Boolean
    fun isProductAvailable(product: Product): Boolean
    fun isFavorite(productId: Long): Single<Boolean>
    fun reviewProduct(productId: Long, review: ProductReview): Completable
}
