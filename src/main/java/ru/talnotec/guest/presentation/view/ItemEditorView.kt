package ru.talnotec.guest.presentation.view

import java.math.BigDecimal

import ru.talnotec.guest.presentation.model.PresentationItemSpecificity

/**
 * The count is a BigDecimal, the same type the order keeps for a line's count.
 */
interface ItemEditorView : View {
    fun showItem(itemId: Long, specificities: List<PresentationItemSpecificity>, count: BigDecimal)
    fun closeEditor()
    fun clearSelection()
    fun finishWithMessage(message: String)
}
