package ru.talnotec.guest.core.model.talnotec.api

import java.math.BigDecimal
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryType
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.PaymentType
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.ProductTag
import ru.talnotec.guest.core.model.talnotec.entity.RequestType
import ru.talnotec.guest.core.model.talnotec.entity.Restaurant
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.model.talnotec.entity.SocialNetwork
import ru.talnotec.guest.core.model.talnotec.entity.Specificity
import ru.talnotec.guest.core.model.talnotec.entity.StopList
import ru.talnotec.guest.core.model.talnotec.entity.Table

/**
 * One restaurant's data (getCommonData): the lists are the database rows as they are stored, the
 * rest are the session settings. The currency and delivery hours come in restaurant.
 */
class CommonDataResponse(
    val restaurant: Restaurant? = null,
    val products: List<Product> = emptyList(), // the menu: groups and dishes
    val specificities: List<Specificity> = emptyList(),
    val stopList: List<StopList> = emptyList(),
    val tables: List<Table> = emptyList(),
    val tags: List<ProductTag> = emptyList(),
    val news: List<News> = emptyList(),
    val socialNetworks: List<SocialNetwork> = emptyList(),
    val requestTypes: List<RequestType> = emptyList(),
    val orderMode: OrderMode = OrderMode.RESTAURANT,
    val saleTarget: SaleTarget = SaleTarget.ALL,
    val deliveryTypes: List<DeliveryType> = emptyList(),
    val paymentTypes: List<PaymentType> = emptyList(),
    val deliveryMinSum: BigDecimal = BigDecimal.ZERO,
    val isBonusesUsageEnabled: Boolean = false,
    val isBookingSupported: Boolean = false,
    val isMerchantAvailable: Boolean = false,
    val isNonDeliveryMerchantAvailable: Boolean = false,
    val isDiscountCalcEnabled: Boolean = false
) : BaseResponse()
