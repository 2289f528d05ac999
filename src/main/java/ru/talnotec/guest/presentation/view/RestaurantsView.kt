package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem

interface RestaurantsView : View {
    fun requestLocation()
    fun offerNearestRestaurant(restaurantItem: RestaurantItem)
    /**
     * The news item always comes paired with the restaurant it belongs to.
     */
    fun showNewsForRestaurant(newsItem: News, restaurantItem: RestaurantItem)
    fun openMainScreen(restaurantId: Long, finish: Boolean)
    fun showInAppMessage(message: InAppMessage)
    /**
     * hasLocation tells whether the device's last location is known.
     */
    fun showBrandsAndRestaurants(brands: List<BrandItem>, restaurants: List<RestaurantItem>, hasLocation: Boolean)
    /**
     * isSingleBrand tells that there is no brand screen to return to.
     */
    fun showRestaurants(restaurants: List<RestaurantItem>, isSingleBrand: Boolean, hasLocation: Boolean)
}
