package ru.talnotec.guest.presentation

import ru.talnotec.guest.core.model.talnotec.entity.ItemSpecificity
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.Product

/**
 * An order line with its product and its chosen options, as the dish editor loads them together:
 * first is the product, second the line, third the options.
 */
typealias OrderItemBundle = Triple<Product, OrderItem, List<ItemSpecificity>>
