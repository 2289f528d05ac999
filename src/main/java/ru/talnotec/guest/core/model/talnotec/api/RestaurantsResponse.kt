package ru.talnotec.guest.core.model.talnotec.api

import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo

/**
 * Brands and restaurants of the app's client (getRestaurants), as the database stores them. Each
 * restaurant's host is the server that serves its data.
 */
class RestaurantsResponse(
    val brands: List<BrandInfo> = emptyList(),
    val restaurants: List<RestaurantInfo> = emptyList()
) : BaseResponse()
