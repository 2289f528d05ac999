/*
 * Room calls these pairs when writing and reading columns of the types they take; each pair must
 * round-trip, so changing one side needs the matching change to the other.
 */
package ru.talnotec.guest.core.storage

import androidx.room.TypeConverter
import java.math.BigDecimal
import ru.talnotec.guest.core.model.talnotec.entity.DeliveryStatus
import ru.talnotec.guest.core.model.talnotec.entity.OrderItemStatus
import ru.talnotec.guest.core.model.talnotec.entity.OrderStatus
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget

/**
 * Column conversions: enums are stored as their int values, amounts as text (exact, no rounding),
 * lists of ids as comma-separated text ("" for an empty list).
 */
class Converters {
    /**
     * Enum readers rely on fromInt, so a stored int with no constant throws and the row fails to
     * load.
     */
    @TypeConverter
    fun fromOrderStatus(status: OrderStatus): Int = status.toInt()

    @TypeConverter
    fun toOrderStatus(value: Int): OrderStatus = OrderStatus.fromInt(value)

    @TypeConverter
    fun fromDeliveryStatus(status: DeliveryStatus): Int = status.toInt()

    @TypeConverter
    fun toDeliveryStatus(value: Int): DeliveryStatus = DeliveryStatus.fromInt(value)

    @TypeConverter
    fun fromOrderItemStatus(status: OrderItemStatus): Int = status.toInt()

    @TypeConverter
    fun toOrderItemStatus(value: Int): OrderItemStatus = OrderItemStatus.fromInt(value)

    @TypeConverter
    fun fromSaleTarget(target: SaleTarget): Int = target.toInt()

    @TypeConverter
    fun toSaleTarget(value: Int): SaleTarget = SaleTarget.fromInt(value)

    /**
     * toPlainString keeps scale and drops exponents: 1E+3 becomes "1000" and 1.50 stays "1.50",
     * and toBigDecimal reads back the same value and scale.
     */
    @TypeConverter
    fun fromBigDecimal(value: BigDecimal): String = value.toPlainString()

    @TypeConverter
    fun toBigDecimal(value: String): BigDecimal = BigDecimal(value)

    @TypeConverter
    fun fromIntList(list: List<Int>): String = list.joinToString(",")

    /**
     * Splitting "" yields one empty piece that toIntOrNull drops, so "" gives an empty list;
     * "1,,x,3" gives [1, 3], skipping what does not parse.
     */
    @TypeConverter
    fun toIntList(value: String): List<Int> = value.split(',').mapNotNull { it.toIntOrNull() }

    @TypeConverter
    fun fromLongList(list: List<Long>): String = list.joinToString(",")

    @TypeConverter
    fun toLongList(value: String): List<Long> = value.split(',').mapNotNull { it.toLongOrNull() }
}
