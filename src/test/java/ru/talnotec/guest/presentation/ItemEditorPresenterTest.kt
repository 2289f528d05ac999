/*
 * Tests the item editor presenter built by PresenterModule on an orders fixture. Screen records
 * view calls as strings, so each test compares the whole call list. The tests cover adding a dish
 * without options, automatically adding a product's single fitting option, a step deferred while
 * no view is attached, and cancelling the options step. The presenter is attached at construction
 * and finished after each test.
 */
package ru.talnotec.guest.presentation

import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.offMainThread
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.model.talnotec.entity.Product
import ru.talnotec.guest.core.model.talnotec.entity.Specificity
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.view.ItemEditorView
import ru.talnotec.guest.view.awaitScreen
import ru.talnotec.guest.view.settle

@RunWith(RobolectricTestRunner::class)
class ItemEditorPresenterTest {

    private class Screen : RecordingView(), ItemEditorView {
        override fun showItem(itemId: Long, specificities: List<PresentationItemSpecificity>, count: BigDecimal) {
            // toPlainString keeps the count free of exponent notation, so 1 prints as "1".
            calls += "options of $itemId x ${count.toPlainString()}"
        }
        override fun closeEditor() { calls += "close" }
        override fun clearSelection() { calls += "clear" }
        override fun finishWithMessage(message: String) { calls += message }
    }

    private val core = CoreFixture().withOrders()
    private val presenter = PresenterModule().provideItemEditorPresenter(core.context, Dispatcher(), core.products, core.orders)
    /**
     * The view is attached as the test class is built, so every test starts with a screen
     * attached.
     */
    private val screen = Screen().also { presenter.attachView(it) }

    @After
    fun close() {
        presenter.onFinish()
        core.close()
    }

    @Test
    fun aProductWithoutOptionsGoesStraightToTheOrder() {
        presenter.addProduct(101)

        assertEquals(listOf("Блюдо добавлено в заказ"), awaitScreen { screen.calls.takeIf { it.isNotEmpty() } })
        // Dish 101 has no options, so its line is stored without an options step.
        assertEquals(listOf(101L), core.lines { it.isNotEmpty() }.map { it.productId })
    }

    @Test
    fun aProductsOnlyFreeOptionWithinItsWeightIsAddedOnceWithoutTheOptionsStep() {
        offMainThread {
            // Product 104 weighs 100 to 300, and its only group 520 holds one option, 521, which
            // weighs 200.
            core.database.menuDao().insertProducts(listOf(Product(104, price = BigDecimal(300), gravityMin = 100, gravityMax = 300, specificityGroups = listOf(520))))
            core.database.specificityDao().insertSpecificities(listOf(Specificity(520, isGroup = true), Specificity(521, groupId = 520, gravity = 200)))
        }
        presenter.addProduct(104)

        assertEquals(listOf("Блюдо добавлено в заказ"), awaitScreen { screen.calls.takeIf { it.isNotEmpty() } })
        val line = core.lines { it.isNotEmpty() }.single()
        // Option 521 is stored on the new line once, with count 1.
        assertEquals(listOf(521L to 1), core.database.itemSpecificityDao().getByItemId(line.id).blockingFirst().map { it.specificId to it.count })
    }

    @Test
    fun aStepDeferredWhileNoViewIsAttachedRunsOnceOnTheNextBind() {
        presenter.detachView(screen)
        presenter.addProduct(101)
        settle()
        // With no view attached, nothing is added yet.
        assertEquals(emptyList<OrderItem>(), core.lines { true })

        presenter.attachView(screen)
        presenter.detachView(screen)
        presenter.attachView(screen)
        settle()
        // Attaching twice runs the deferred step only once: one message and one line of count 1.
        assertEquals(listOf("Блюдо добавлено в заказ"), screen.calls)
        assertEquals(0, BigDecimal.ONE.compareTo(core.lines { it.isNotEmpty() }.single().count))
    }

    @Test
    fun aProductWithOptionsOpensTheOptionsStepAndCancelsBack() {
        presenter.addProduct(100)
        // Dish 100 has options, so the options step opens with a count of 1.
        assertEquals(listOf("options of 100 x 1"), awaitScreen { screen.calls.takeIf { it.isNotEmpty() } })

        presenter.cancelAndGoBack()
        assertEquals(listOf("options of 100 x 1", "close", "clear"), screen.calls)
        // Cancelling closes the editor, clears the selection, and stores no line.
        assertEquals(emptyList<OrderItem>(), core.lines { true })
    }
}
