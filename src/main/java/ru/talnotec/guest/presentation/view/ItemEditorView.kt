package ru.talnotec.guest.presentation.view

import java.math.BigDecimal

import ru.talnotec.guest.presentation.model.PresentationItemSpecificity

/**
 * The price is a BigDecimal, the same type the order calculation uses for money.
 */
interface ItemEditorView : View {
    fun showItem(itemId: Long, specificities: List<PresentationItemSpecificity>, price: BigDecimal)
    fun closeEditor()
    fun clearSelection()
    fun showItemError(message: String)
}
