/*
 * Stand-in for the guest server, not the server itself: the data GuestServer is started with and
 * the answers it computes from it. The data file's parts are read through the app's own models
 * (JacksonConfigurator.objectMapper), so what it answers is the JSON the app reads.
 */
package ru.talnotec.guest.stub.server

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.convertValue
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryData
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryResponse
import ru.talnotec.guest.core.model.talnotec.api.AddItemsData
import ru.talnotec.guest.core.model.talnotec.api.BaseResponse
import ru.talnotec.guest.core.model.talnotec.api.BookingData
import ru.talnotec.guest.core.model.talnotec.api.CommonDataResponse
import ru.talnotec.guest.core.model.talnotec.api.GetNewsResponse
import ru.talnotec.guest.core.model.talnotec.api.ResponseResult
import ru.talnotec.guest.core.model.talnotec.api.RestaurantsResponse
import ru.talnotec.guest.core.model.talnotec.api.model.ClientData
import ru.talnotec.guest.core.model.talnotec.entity.BrandInfo
import ru.talnotec.guest.core.model.talnotec.entity.CalculatedOrder
import ru.talnotec.guest.core.model.talnotec.entity.News
import ru.talnotec.guest.core.model.talnotec.entity.RestaurantInfo
import ru.talnotec.guest.core.model.talnotec.mapper.JacksonConfigurator

class GuestServerData private constructor(
    val clientId: Long,
    val brands: List<BrandInfo>,
    val restaurants: List<RestaurantInfo>,
    /** One restaurant's getCommonData answer, as the app's model writes it. */
    private val commonTree: ObjectNode,
    val common: CommonDataResponse,
    /** Discount rule: percent off (negative: a surcharge) once the order sum reaches minSum. */
    val discountMinSum: BigDecimal,
    val discountPercent: BigDecimal,
    /** Share of the discounted sum that bonuses may pay. */
    val maxBonusShare: BigDecimal
) {
    private val products = common.products.associateBy { it.id }
    private val specificities = common.specificities.associateBy { it.id }

    private fun restaurant(key: Long) = restaurants.firstOrNull { it.restaurantKey == key }

    /** getRestaurantsList: the brands with their restaurant counts, restaurants hosted here. */
    fun restaurants(client: ClientData, baseUrl: String): RestaurantsResponse {
        if (client.clientId != clientId) {
            return RestaurantsResponse().failed(ResponseResult.FAIL, "Неизвестный клиент ${client.clientId}")
        }
        return RestaurantsResponse(
            brands.map { brand -> brand.copy(restCount = restaurants.count { it.brandId == brand.id }) },
            restaurants.map { it.copy(host = baseUrl) }
        )
    }

    /** getCommonData: the common data under the restaurant's key, with the news it lists. */
    fun commonData(restaurantKey: Long): JsonNode {
        val info = restaurant(restaurantKey)
            ?: return mapper.valueToTree(unknownRestaurant(CommonDataResponse(), restaurantKey))
        val tree = commonTree.deepCopy()
        val restaurant = tree.get("restaurant") as? ObjectNode ?: tree.putObject("restaurant")
        restaurant.put("id", restaurantKey)
        val news = tree.get("news") as? ArrayNode ?: tree.putArray("news")
        val kept = news.filter { it.get("id")?.asInt() in info.newsIds }
        news.removeAll()
        kept.forEach { news.add((it as ObjectNode).put("restaurantKey", restaurantKey)) }
        (tree.get("socialNetworks") as? ArrayNode)?.forEach {
            (it as ObjectNode).put("restaurantKey", restaurantKey)
        }
        return tree
    }

    /** getNews: one news under the first restaurant that lists it. */
    fun news(newsId: Long): GetNewsResponse {
        val info = restaurants.firstOrNull { newsId.toInt() in it.newsIds }
        val news = common.news.firstOrNull { it.id == newsId }
        if (info == null || news == null) {
            return GetNewsResponse(News(newsId, 0)).failed(ResponseResult.FAIL, "Новость $newsId не найдена")
        }
        return GetNewsResponse(news.copy(restaurantKey = info.restaurantKey))
    }

    /**
     * calculate (newOrderId null) and addDelivery: the sum of the lines sent at the menu's prices,
     * options included ((price + options) x count), the discount rule, and the maximum bonus sum.
     * addDelivery refuses a bonus sum above that maximum and gives the order newOrderId.
     */
    fun calculate(request: AddDeliveryData, newOrderId: String?): AddDeliveryResponse {
        restaurant(request.restaurantKey)
            ?: return unknownRestaurant(AddDeliveryResponse(), request.restaurantKey)
        val items = request.orderData.items
        if (items.isEmpty()) return AddDeliveryResponse().failed(ResponseResult.FAIL, "В заказе нет позиций")
        var sum = BigDecimal.ZERO
        for (item in items) {
            val product = products[item.productId]
                ?: return AddDeliveryResponse().failed(ResponseResult.FAIL, "Блюда ${item.productId} нет в меню")
            val options = request.orderData.specifications
                .filter { it.itemId == item.id }
                .fold(BigDecimal.ZERO) { acc, option ->
                    acc + (specificities[option.specificId]?.price ?: option.price) * option.count.toBigDecimal()
                }
            sum += (product.price + options) * item.count
        }
        val discount = if (sum >= discountMinSum) {
            (sum * discountPercent).divide(HUNDRED, 2, RoundingMode.HALF_UP)
        } else {
            BigDecimal.ZERO
        }
        val total = sum - discount
        val maxBonusSum = if (common.isBonusesUsageEnabled) {
            (total * maxBonusShare).setScale(2, RoundingMode.DOWN).max(BigDecimal.ZERO)
        } else {
            BigDecimal.ZERO
        }
        if (newOrderId != null && request.bonusSum > maxBonusSum) {
            return AddDeliveryResponse().failed(ResponseResult.FAIL, "Бонусами можно оплатить не больше $maxBonusSum")
        }
        return AddDeliveryResponse(
            calculatedOrder = CalculatedOrder(
                orderId = newOrderId ?: request.orderData.id,
                draftVersion = request.draftVersion,
                sum = total,
                discount = discount,
                maxBonusSum = maxBonusSum
            )
        )
    }

    /** addPositions: accepted when the restaurant is known and every line is on its menu. */
    fun addItems(request: AddItemsData): BaseResponse {
        restaurant(request.restaurantKey) ?: return unknownRestaurant(BaseResponse(), request.restaurantKey)
        if (request.items.isEmpty()) return BaseResponse().failed(ResponseResult.FAIL, "Нет позиций")
        request.items.firstOrNull { it.productId !in products }?.let {
            return BaseResponse().failed(ResponseResult.FAIL, "Блюда ${it.productId} нет в меню")
        }
        return BaseResponse()
    }

    /** booking: accepted for a known restaurant, a time not yet passed and one guest or more. */
    fun book(request: BookingData): BaseResponse {
        restaurant(request.restaurantKey) ?: return unknownRestaurant(BaseResponse(), request.restaurantKey)
        if (!common.isBookingSupported) return BaseResponse().failed(ResponseResult.FAIL, "Бронирование недоступно")
        val time = try {
            LocalDateTime.parse(request.time)
        } catch (e: Exception) {
            return BaseResponse().failed(ResponseResult.FAIL, "Неверное время ${request.time}")
        }
        if (time.isBefore(LocalDateTime.now())) {
            return BaseResponse().failed(ResponseResult.WRONG_TIME, "Время бронирования уже прошло")
        }
        if (request.guestsCount < 1) return BaseResponse().failed(ResponseResult.FAIL, "Не указано число гостей")
        return BaseResponse()
    }

    private fun <T : BaseResponse> unknownRestaurant(response: T, key: Long): T =
        response.failed(ResponseResult.UNKNOWN_RESTAURANT, "Ресторан $key не найден")

    companion object {
        private val mapper = JacksonConfigurator.objectMapper
        private val HUNDRED = BigDecimal(100)

        fun load(stream: InputStream): GuestServerData {
            val root = mapper.readTree(stream)
            val common: CommonDataResponse = mapper.treeToValue(root.path("common"), CommonDataResponse::class.java)
            val commonTree: ObjectNode = mapper.valueToTree(common)
            val brands: List<BrandInfo> = mapper.convertValue(root.path("brands"))
            val restaurants: List<RestaurantInfo> = mapper.convertValue(root.path("restaurants"))
            checkKeys(root.path("common"), commonTree, "common")
            checkKeys(root.path("brands"), mapper.valueToTree(brands), "brands")
            checkKeys(root.path("restaurants"), mapper.valueToTree(restaurants), "restaurants")
            val discount = root.path("discount")
            return GuestServerData(
                clientId = root.path("clientId").asLong(1),
                brands = brands,
                restaurants = restaurants,
                commonTree = commonTree,
                common = common,
                discountMinSum = discount.path("minSum").decimalValue(),
                discountPercent = discount.path("percent").decimalValue(),
                maxBonusShare = root.path("maxBonusShare").decimalValue()
            )
        }
    }
}

/** A key of the data file that the app's model does not have would be dropped unseen: refuse it. */
private fun checkKeys(source: JsonNode, model: JsonNode, where: String) {
    if (source.isObject) {
        source.fieldNames().forEach { key ->
            val field = model.get(key) ?: throw IllegalArgumentException("$where.$key: the app's model has no such field")
            checkKeys(source.get(key), field, "$where.$key")
        }
    } else if (source.isArray) {
        source.forEachIndexed { i, element -> model.get(i)?.let { checkKeys(element, it, "$where[$i]") } }
    }
}

internal fun <T : BaseResponse> T.failed(code: ResponseResult, info: String): T =
    apply {
        resultCode = code
        resultInfo = info
    }

internal fun BaseResponse.isAccepted() = resultCode == ResponseResult.SUCCESS
