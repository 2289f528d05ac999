package ru.talnotec.guest.core.interactor

import io.reactivex.Completable
import io.reactivex.Flowable
import ru.talnotec.guest.core.model.talnotec.ProductSpecifications
import ru.talnotec.guest.core.model.talnotec.api.ProductReview
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.Specificity

/**
 * Product catalogue and reviews.
 */
interface ProductsInteractor {
    val allProducts: Flowable<List<Product>>
    val productTags: Flowable<List<ProductTag>>
    /**
     * The options each dish of the menu offers, by its id.
     */
    val productSpecifications: Flowable<List<ProductSpecifications>>

    /**
     * The source stream is optional and defaults to null, the whole menu; invisible products are
     * left out.
     */
    fun products(products: Flowable<List<Product>>? = null): Flowable<List<Product>>
    /**
     * Completes without a product when the menu has none with the id.
     */
    fun getProduct(productId: Long): Flowable<Product>
    /**
     * Emits the given product in place of one the menu does not have.
     */
    fun getProductOrDefault(productId: Long, defaultProduct: Product): Flowable<Product>
    fun getProductsByGroup(vararg groupIds: Long): Flowable<List<Product>>
    fun getProductsByIds(vararg productIds: Long): Flowable<List<Product>>
    fun getSpecificitiesByIds(vararg specificityIds: Long): Flowable<List<Specificity>>
    fun getSpecificities(productId: Long): Flowable<List<Specificity>>
    fun isProductVisible(product: Product): Boolean
    fun reviewProduct(productId: Long, review: ProductReview): Completable
}
