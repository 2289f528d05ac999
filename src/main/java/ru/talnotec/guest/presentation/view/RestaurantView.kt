/*
 * Declares display calls for a restaurant screen: the restaurant, its phone, social networks,
 * closed or empty states, an account requirement, menu and map.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.presentation.model.Restaurant

interface RestaurantView : View {
    fun showRestaurant(restaurant: Restaurant?)
    fun showRestaurantPhone(restaurantPhone: String?)
    fun showRestaurantClosed()
    fun showAccountRequired()
    fun showSocialNetworks(socialNetworks: List<SocialNetwork>)
    fun showRestaurantEmpty()
    fun showMenu()
    fun showRestaurantMap()
}
