/*
 * Checks how the options presenter steps a count and restores saved options, using a core fixture
 * with orders and a presenter built by the same module method the app uses. Each test gives the
 * selection through updateSelection, then attaches a recording screen, then runs the main looper
 * until the presenter has pushed a named product. After each test, onFinish runs before the
 * fixture is closed.
 */
package ru.talnotec.guest.presentation

import java.math.BigDecimal
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.talnotec.guest.core.CoreFixture
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.core.model.talnotec.entity.StopList
import ru.talnotec.guest.di.module.PresenterModule
import ru.talnotec.guest.presentation.model.PresentationItemSpecificity
import ru.talnotec.guest.presentation.model.ProductWithSpecificities
import ru.talnotec.guest.presentation.view.SpecifView
import ru.talnotec.guest.view.awaitScreen

@RunWith(RobolectricTestRunner::class)
class SpecifPresenterTest {

    /**
     * Keeps only what the tests check: the last product handed to showSpecifications, and a
     * "cancel" entry appended to calls.
     */
    private class Screen : RecordingView(), SpecifView {
        var product: ProductWithSpecificities? = null
        override fun showSpecifications(product: ProductWithSpecificities) { this.product = product }
        override fun showCount() {}
        override fun cancel() { calls += "cancel" }
        override fun showSpecificityList(specifList: List<PresentationItemSpecificity>) {}
    }

    private val core = CoreFixture().withOrders()
    private val presenter = PresenterModule().provideSpecifPresenter(
        core.context, Dispatcher(), core.products, core.orders, core.restaurants)
    private val screen = Screen()

    @After
    fun close() {
        presenter.onFinish()
        core.close()
    }

    private fun show(productId: Long, count: String, vararg saved: PresentationItemSpecificity): ProductWithSpecificities {
        presenter.updateSelection(productId, saved.toList(), BigDecimal(count))
        presenter.attachView(screen)
        // A product with an empty name is waited past, so only a product with its data filled in
        // is returned.
        return awaitScreen { screen.product?.takeIf { it.name.isNotEmpty() } }
    }

    @Test
    fun countStepsByTheMultiplicityWithinTheStopListRest() {
        // product 102 is sold by halves; one portion of it is left
        thread { core.database.stopListDao().insertStopLists(listOf(StopList(102, rest = BigDecimal.ONE))) }.join()
        val product = show(102, "0.5")

        // The same product object is read after each step, so the presenter changes it in place.
        // Starting from 0.5 in steps of 0.5: 1, then 1.5, a third increase leaves 1.5, and the
        // decrease gives 1. stripTrailingZeros makes "1.0" compare as "1".
        val counts = listOf(presenter::increaseCount, presenter::increaseCount, presenter::increaseCount, presenter::decreaseCount)
            .map { step -> step(); product.count.stripTrailingZeros().toPlainString() }
        assertEquals(listOf("1", "1.5", "1.5", "1"), counts)
    }

    @Test
    fun savedOptionCountsOfAnOrderItemAreRestored() {
        val product = show(100, "1", PresentationItemSpecificity("line", 501, 1), PresentationItemSpecificity("line", 511, 2))

        // Only options with a positive count are kept, as id to count. The empty calls list shows
        // that restoring never cancelled the screen.
        assertEquals(mapOf(501L to 1, 511L to 2), product.specificities.filter { it.count > 0 }.associate { it.id to it.count })
        assertEquals(emptyList<String>(), screen.calls)
    }
}
