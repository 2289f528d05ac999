package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.entity.InAppMessage
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.presentation.model.BrandItem
import ru.talnotec.guest.presentation.model.RestaurantItem

interface RestaurantsView : View {
    fun showRestaurantsEmpty()
    fun showRestaurantItem(restaurantItem: RestaurantItem)
    /**
     * The news item always comes paired with the restaurant it belongs to.
     */
    fun showNewsForRestaurant(newsItem: News, restaurantItem: RestaurantItem)
    fun setFavorite(restaurantId: Long, favorite: Boolean)
    fun showInAppMessage(message: InAppMessage)
    /**
     * The brands variant and the plain list both take isOrderMode, so both must respect it.
     */
    fun showBrandsAndRestaurants(brands: List<BrandItem>, restaurants: List<RestaurantItem>, isOrderMode: Boolean)
    /**
     * isRefreshing comes with the data, so one call can end the refresh state.
     */
    fun showRestaurants(restaurants: List<RestaurantItem>, isOrderMode: Boolean, isRefreshing: Boolean)
}
