/*
 * Declares one call that shows a given restaurant on a map.
 */
package ru.talnotec.guest.presentation.view

import ru.talnotec.guest.presentation.model.Restaurant

interface AboutRestaurantMapView : View {

    fun showRestaurantOnMap(restaurant: Restaurant)
}
