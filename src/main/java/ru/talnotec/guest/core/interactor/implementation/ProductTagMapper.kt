/*
 * Rx map step that turns stored product tags into model ProductTag objects and drops inactive
 * ones. Each result copies id, icon, name and color, with its fourth argument fixed to false.
 */
package ru.talnotec.guest.core.interactor.implementation

import io.reactivex.functions.Function
import ru.talnotec.guest.core.model.talnotec.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag as ProductTagEntity

internal object ProductTagMapper :
        Function<MutableList<ProductTagEntity>, List<ProductTag>> {
    override fun apply(productTags: MutableList<ProductTagEntity>) = productTags
            .filter { p -> p.isActive }
            .map { productTag ->
                ProductTag(productTag.id, productTag.icon, productTag.name,
                        false, productTag.color)
            }
}
