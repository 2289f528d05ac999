package ru.talnotec.guest.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.R
import ru.talnotec.guest.core.model.talnotec.entity.OrderMode
import ru.talnotec.guest.core.model.talnotec.entity.SaleTarget
import ru.talnotec.guest.core.switchToDelivery
import ru.talnotec.guest.presentation.adapter.sendCurrentOrder
import ru.talnotec.guest.view.activity.BaseActivity
import ru.talnotec.guest.view.activity.NewsActivity
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment
import ru.talnotec.guest.view.dialog.OrderModeCallback
import ru.talnotec.guest.view.dialog.OrderModeDialog
import ru.talnotec.guest.view.fragment.NewsListFragment

/** A plain host for screens that the main screen hosts, with its order-mode callback. */
class HostActivity : BaseActivity(), OrderModeDialog.Callback by OrderModeCallback() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so views inflate with the app theme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    /**
     * commitNow adds the fragment to the content view at once rather than on a later frame.
     */
    fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
}

@RunWith(RobolectricTestRunner::class)
class NewsAndOrderScreensTest {

    // the sample's news stored oldest first, so the list has to order them
    private val run = AppRun { data -> (data["common"] as ObjectNode).replace("news", ArrayNode(null, (data["common"]["news"] as ArrayNode).reversed())) }
    private val component = (run.app as GuestApplication).component
    private val orders = component.ordersInteractor()

    init {
        component.restaurantsInteractor().loadRestaurant(101, run.server.baseUrl, 1, emptyList()).blockingGet()
    }

    @After
    fun stop() = run.stop()

    private fun host() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /**
     * Polls the current order until it belongs to restaurant "101" and is in the requested mode.
     */
    private fun currentOrder(delivery: Boolean) =
        awaitScreen { orders.getCurrentOrder().blockingFirst().takeIf { it.restaurantKey == "101" && orders.isDeliveryOrder(it) == delivery } }

    @Test
    fun newsAreListedNewestFirstAndAChosenOneIsShownAndSeen() {
        val host = host()
        host.show(NewsListFragment.newInstance())
        // Waits until both news rows are laid out.
        val list = awaitScreen { host.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.childCount == 2 } }
        val texts = host.texts()
        // The newest item must come before the older one. On failure the message prints all texts.
        assertTrue(texts.toString(), texts.indexOf("Летняя веранда открыта") in 0 until texts.indexOf("Новое меню закусок"))

        list.getChildAt(0).performClick()
        val news = Robolectric.buildActivity(NewsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitScreen { news.texts().takeIf { "Ждем вас на веранде каждый день с 12:00." in it } }
        // After the news is opened, only news 1 is marked shown.
        val seen = awaitScreen { component.restaurantsInteractor().newsList.blockingFirst().filter { it.shown }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(1L), seen.map { it.id })
    }

    @Test
    fun orderModeFollowsTheSaleTargetAndDeliverySwitchesTheOrder() {
        val session = component.prefs().session
        val host = host()
        // Shows the dialog for the given target, then waits until the latest dialog is showing.
        fun dialog(target: SaleTarget) = OrderModeDialog.newInstance(target, session.deliveryTypes).show(host.supportFragmentManager, null)
            .let { awaitScreen { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } }
        fun android.app.Dialog.texts() = window!!.decorView.texts()

        // The session's own target offers all three modes, RESTAURANT offers one and DELIVERY
        // offers two.
        assertEquals(listOf("Как вы хотите заказать?", "В ресторане", "Доставка", "Самовывоз"), dialog(session.saleTarget).texts())
        ShadowDialog.getLatestDialog().cancel()
        assertEquals(listOf("Как вы хотите заказать?", "В ресторане"), dialog(SaleTarget.RESTAURANT).texts())
        ShadowDialog.getLatestDialog().cancel()
        // Cancelling the dialogs leaves the current order as a non-delivery order.
        currentOrder(delivery = false)

        val delivery = dialog(SaleTarget.DELIVERY)
        assertEquals(listOf("Как вы хотите заказать?", "Доставка", "Самовывоз"), delivery.texts())
        // Choosing delivery sets the session's mode, switches the current order and closes the
        // dialog.
        delivery.findViewById<android.view.View>(R.id.delivery).performClick()
        assertEquals(OrderMode.DELIVERY, session.orderMode)
        currentOrder(delivery = true)
        awaitScreen { delivery.takeIf { !it.isShowing } }
    }

    /** The current order in delivery mode with two sausages: 900, and 200 for the delivery. */
    private fun deliveryOrder(): String {
        component.restaurantsInteractor().switchToDelivery(orders)
        val item = orders.createOrderItem(component.productsInteractor().getProduct(100).blockingFirst(), BigDecimal(2))
        // The line is stored with no options, then the test waits until the delivery total counts
        // items.
        orders.updateOrderItem(item, item.count, emptyList()).blockingAwait()
        awaitScreen { orders.observeDeliveryTotal().blockingFirst().takeIf { it.itemsTotal.signum() > 0 } }
        // the order the line went to: a delivery order not yet stored may still be replaced
        return item.orderId
    }

    @Test
    fun checkoutShowsTheServersSumAndSpendingBonusesLowersTheTotalThatIsSent() {
        val host = host()
        var bonusSum: BigDecimal? = null
        // The sheet is built with the balance of 150, and its callback records the bonus sum it is
        // handed.
        val sheet = OrderCheckoutDialogFragment.newInstance(deliveryOrder(), 150, true) { bonusSum = it }
        sheet.show(host.supportFragmentManager, "checkout")
        val texts = awaitScreen { sheet.view?.texts()?.takeIf { "Итого к оплате" in it } }
        // The sheet shows the server's figures: a sum of 1100, which is 900 plus 200, a discount
        // of 110 and 990 to pay.
        assertEquals(listOf("Сумма заказа", "1100.00 ₽", "Скидка", "110.00 ₽", "Копить бонусы", "Списать бонусы",
            "Оплата бонусами", "0 ₽", "Итого к оплате", "990.00 ₽", "Отправить заказ"), texts)

        val view = sheet.requireView()
        view.findViewById<android.view.View>(R.id.spend_bonuses).performClick()
        // no more than the balance of 150 of the 297 the server allows
        assertTrue(view.texts().containsAll(listOf("150 ₽", "840.00 ₽")))
        view.findViewById<android.view.View>(R.id.primary_button).performClick()
        assertEquals(0, BigDecimal(150).compareTo(bonusSum))

        orders.sendCurrentOrder(bonusSum!!).blockingGet()
        assertEquals(0, BigDecimal(150).compareTo(run.server.deliveries.single().second.bonusSum))
    }

    @Test
    fun aFailedCalculationClosesTheSheet() {
        val host = host()
        val orderId = deliveryOrder()
        // Failures start after the order is prepared, so only the sheet's calculation fails.
        run.server.failAll = true
        var bonusSum: BigDecimal? = null
        OrderCheckoutDialogFragment.newInstance(orderId, 150, true) { bonusSum = it }.show(host.supportFragmentManager, "checkout")
        // Once a calculate request is logged the sheet must close, and the callback must never
        // run.
        awaitScreen { run.server.requests.lastOrNull { "calculate" in it } }
        awaitScreen { host.supportFragmentManager.takeIf { it.findFragmentByTag("checkout") == null } }
        assertNull(bonusSum)
    }

    @Test
    fun aSheetRecreatedWithoutItsCallbackCloses() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup()
        OrderCheckoutDialogFragment.newInstance(deliveryOrder(), 150, true) {}.show(host.get().supportFragmentManager, "checkout")
        awaitScreen { host.get().supportFragmentManager.findFragmentByTag("checkout")?.view }

        // After recreate the restored sheet has no callback and closes itself.
        host.recreate()
        awaitScreen { host.get().supportFragmentManager.takeIf { it.findFragmentByTag("checkout") == null } }
    }
}
