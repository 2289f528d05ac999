package ru.talnotec.guest.core.interactor.implementation

import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo

/**
 * Brands and restaurants as stored. error is the server's failure to give them anew, while the
 * stored rows stay; null when they were loaded.
 */
class BrandsAndRestaurantsData(
        val brands: List<BrandInfo>,
        val restaurants: List<RestaurantInfo>,
        val error: Throwable? = null
)
