package ru.talnotec.guest.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.ObjectNode
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.talnotec.guest.GuestApplication
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.entity.OrderItem
import ru.talnotec.guest.core.switchToDelivery
import ru.talnotec.guest.di.module.StorageModule
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.activity.ItemEditorActivity
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.activity.NewsActivity
import ru.talnotec.guest.view.activity.ProductActivity
import ru.talnotec.guest.view.dialog.OrderCheckoutDialogFragment
import kotlinx.android.synthetic.main.d_order_checkout.primary_button
import ru.talnotec.guest.view.dialog.SpecifDialog

/**
 * The main screen of restaurant 101 of the sample data, opened as the chooser opens it, with the
 * guest server stand-in behind the app's server-URL preference (AppRun).
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    // dish 100 asks options weighing 150 to 300
    private val run = AppRun { data ->
        (data["common"]["products"].first { it["id"].asLong() == 100L } as ObjectNode).put("gravityMin", 150)
    }
    /**
     * The component is reached through GuestApplication, hence the cast.
     */
    private val app = run.app as GuestApplication
    /** A second connection to the app's database file, to read the order lines. */
    private val database by lazy { StorageModule().provideDatabase(app) }

    @Before
    fun chooseRestaurant() {
        // as the chooser does: the restaurant list, then the chosen restaurant's data
        val restaurants = app.component.restaurantsInteractor()
        restaurants.getBrandsAndRestaurants().blockingGet()
        restaurants.loadRestaurant(101, run.server.baseUrl, 1, emptyList()).blockingGet()
    }

    @After
    fun close() {
        database.close()
        run.stop()
    }

    private fun mainScreen() = Robolectric.buildActivity(MainNavigationActivity::class.java,
        MainNavigationActivity.newIntent(app)).setup().get()

    /**
     * Only positions with a bound view holder give a view, so a row not laid out is skipped rather
     * than failing.
     */
    private fun rowViews(root: View): List<View> {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * A row that is itself a TextView gives its own text, and any other row gives its nameText
     * child's text.
     */
    private fun View.label() = ((this as? TextView) ?: findViewById(R.id.nameText)).text.toString()

    /** The names the list shows, in its order, once it shows [expected]. */
    private fun Activity.rows(expected: String) =
        awaitScreen { rowViews(window.decorView).map { it.label() }.takeIf { expected in it } }

    /**
     * Waits for the row to appear before clicking it, since the list fills asynchronously.
     */
    private fun Activity.open(name: String) {
        rows(name)
        rowViews(window.decorView).first { it.label() == name }.performClick()
    }

    /** Menu, category, dish screen, its add button: the dish editor as the app starts it. */
    private fun addDish(category: String, dish: String): ItemEditorActivity {
        val menu = mainScreen()
        menu.open(category)
        menu.open(dish)
        // The recorded intent is replayed into a new ProductActivity, and the intent it starts in
        // turn into the editor.
        val product = Robolectric.buildActivity(ProductActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        product.findViewById<View>(R.id.addButton).performClick()
        return Robolectric.buildActivity(ItemEditorActivity::class.java, shadowOf(product).nextStartedActivity).setup().get()
    }

    /** The options dialog of the editor, once it lists its options. */
    private fun optionsOf(editor: ItemEditorActivity): Dialog = awaitScreen {
        (editor.supportFragmentManager.findFragmentByTag("options") as? SpecifDialog)?.dialog
            ?.takeIf { it.isShowing && rowViews(it.window!!.decorView).isNotEmpty() }
    }

    /**
     * The positive button is the dialog's "choose" button.
     */
    private fun Dialog.choose() = (this as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

    /**
     * Each round takes a fresh snapshot of all lines and returns it once the predicate accepts it.
     */
    private fun lines(predicate: (List<OrderItem>) -> Boolean) =
        awaitScreen { database.orderItemDao().observeAll().blockingFirst().takeIf(predicate) }

    /**
     * Dish 100 with fries (option 501): "choose" stays off until the options weigh at least 150
     * (of 150 to 300); the fries weigh 150. [cheeseSauces] raises the counter row of the cheese
     * sauce (option 511, 50 each) that many times.
     */
    private fun addSausagesWithFries(cheeseSauces: Int = 0) {
        val editor = addDish("Горячее", "Колбаски гриль")
        val options = optionsOf(editor)
        // With no option chosen the weight is 0, below the minimum of 150, so choose starts
        // disabled.
        assertFalse(options.choose().isEnabled)
        rowViews(options.window!!.decorView).first { it.label() == "Картофель фри" }.performClick()
        val sauce = rowViews(options.window!!.decorView).first { it.label() == "Сырный соус" }
        // Each click on the sauce row's increase adds one, and the row's count text must then read
        // the same number.
        repeat(cheeseSauces) { sauce.findViewById<View>(R.id.increaseCount).performClick() }
        assertEquals("$cheeseSauces", sauce.findViewById<TextView>(R.id.count).text.toString())
        // The enabled state may update a frame later, so it is awaited before clicking.
        awaitScreen { options.choose().takeIf { it.isEnabled } }.performClick()
        awaitScreen { editor.isFinishing.takeIf { it } }
    }

    @Test
    fun theRestaurantActionOpensTheRestaurantWhoseMenuButtonBringsTheMenuBack() {
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java,
            MainNavigationActivity.newIntent(app)).setup()
        val screen = main.get()
        // The categories must be listed before the toolbar action is clicked.
        screen.rows("Закуски")
        shadowOf(screen).clickMenuItem(R.id.action_restaurant)
        val opened = awaitScreen { shadowOf(screen).nextStartedActivity }
        val about = Robolectric.buildActivity(FragmentContainerActivity::class.java, opened).setup().get()
        awaitScreen { about.texts().takeIf { "Казань, ул. Баумана, 44" in it } }

        about.findViewById<View>(R.id.menuButton).performClick()
        val menu = shadowOf(about).nextStartedActivity
        assertEquals(MainNavigationActivity::class.java.name, menu.component?.className)
        // Android hands this intent to the main screen below and closes the about screen above it
        val front = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        assertEquals(front, menu.flags and front)
        // Hands the intent to the existing main screen, as the CLEAR_TOP and SINGLE_TOP flags
        // would. The categories must then show again.
        main.newIntent(menu)
        screen.rows("Закуски")
    }

    @Test
    fun theFirstVisitOffersTheOrderModesAndAPromoOpensItsNews() {
        val screen = mainScreen()
        // On a first visit the order-mode dialog is attached under the tag "orderMode".
        awaitScreen { screen.supportFragmentManager.findFragmentByTag("orderMode") }
        val promos = screen.findViewById<RecyclerView>(R.id.promosPager)
        // the promos turn while the menu loads: a click is taken once the screen has settled
        val started = awaitScreen {
            promos.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(NewsActivity::class.java.name, started.component?.className)
    }

    @Test
    fun theCartGoesToCheckoutWhoseChoiceSendsTheOrder() {
        // as the order-mode dialog's choice does
        app.component.restaurantsInteractor().switchToDelivery(app.component.ordersInteractor())
        addDish("Закуски", "Гренки с чесноком")
        lines { it.isNotEmpty() }

        val screen = mainScreen()
        screen.rows("Закуски")
        shadowOf(screen).clickMenuItem(R.id.action_cart)
        val checkout = awaitScreen {
            (screen.supportFragmentManager.findFragmentByTag("checkout") as? OrderCheckoutDialogFragment)
                ?.takeIf { it.view?.findViewById<View>(R.id.primary_button)?.isShown == true }
        }
        checkout.primary_button.performClick()
        awaitScreen { run.server.deliveries.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun theMenuListsTheCategoriesUnderTheRestaurantsName() {
        val screen = mainScreen()
        assertEquals(listOf("Горячее", "Закуски"), screen.rows("Закуски"))
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        // The title is awaited until it starts with "Пивной", so any earlier title is waited past.
        assertEquals("Пивной дом на Баумана", awaitScreen { toolbar.title?.toString()?.takeIf { it.startsWith("Пивной") } })
    }

    @Test
    fun aCategoryOpensItsDishesAndBackReturns() {
        val screen = mainScreen()
        screen.open("Горячее")
        assertEquals(listOf("Колбаски гриль", "Крылышки"), screen.rows("Крылышки"))
        // Reads the home-as-up bit: it is set inside a category and 0 back at the categories.
        val up = { screen.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP }
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, up())

        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("Горячее", "Закуски"), screen.rows("Закуски"))
        assertEquals(0, up())
        // Back inside a category returns to the categories instead of finishing the screen.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun sortingCheaperFirstReordersTheDishes() {
        val screen = mainScreen()
        screen.open("Закуски")
        assertEquals(listOf("Креветки на развес (100 г)", "Гренки с чесноком"), screen.rows("Гренки с чесноком"))

        // Waits until the toolbar menu holds the sort item before invoking it.
        val menu = awaitScreen { screen.findViewById<Toolbar>(R.id.toolbar).menu.takeIf { it.findItem(R.id.for_cheaper) != null } }
        menu.performIdentifierAction(R.id.for_cheaper, 0)
        // Waits until the first row changes, since the list reorders asynchronously.
        assertEquals(listOf("Гренки с чесноком", "Креветки на развес (100 г)"),
            awaitScreen { screen.rows("Гренки с чесноком").takeIf { it.first() == "Гренки с чесноком" } })
    }

    @Test
    fun aDishWithoutOptionsIsAddedWithItsMultiplicity() {
        val editor = addDish("Закуски", "Креветки на развес (100 г)")
        awaitScreen { editor.isFinishing.takeIf { it } }

        // sold by halves: one whole portion, the least multiple of 0.5 that is at least one
        val line = lines { it.isNotEmpty() }.single()
        // Compares product id and count together, with trailing zeros stripped so 1.0 reads "1".
        assertEquals(102L to "1", line.productId to line.count.stripTrailingZeros().toPlainString())
    }

    @Test
    fun aChoiceWithinTheWeightLimitsEnablesChooseAndIsStoredWithTheLine() {
        addSausagesWithFries(cheeseSauces = 2)
        val line = lines { it.isNotEmpty() }.single()
        // The stored options are looked up by the line's id and awaited until any exist.
        val chosen = awaitScreen { database.itemSpecificityDao().getByItemId(line.id).blockingFirst().takeIf { it.isNotEmpty() } }
        assertEquals(setOf(501L to 1, 511L to 2), chosen.map { it.specificId to it.count }.toSet())
        // the options are stored before the line, so its total holds them: 450 + 90 + 2 x 60
        assertEquals(0, BigDecimal(660).compareTo(line.total))
    }

    @Test
    fun theCountStepperRaisesAndLowersTheCount() {
        val options = optionsOf(addDish("Горячее", "Колбаски гриль"))
        // Takes the count inside countStepper, not the count of an option row.
        val count = options.findViewById<View>(R.id.countStepper).findViewById<TextView>(R.id.count)
        assertEquals("1", count.text.toString())

        options.findViewById<View>(R.id.increaseCount).performClick()
        assertEquals("2", count.text.toString())
        options.findViewById<View>(R.id.decreaseCount).performClick()
        assertEquals("1", count.text.toString())
    }

    @Test
    fun theSameDishWithTheSameOptionsTwiceIsOneLine() {
        addSausagesWithFries()
        lines { it.isNotEmpty() }
        addSausagesWithFries()

        // The second identical add raises the single line to a count of 2 instead of adding a
        // line; the predicate needs exactly one line at 2.
        val line = lines { it.singleOrNull()?.count?.compareTo(BigDecimal(2)) == 0 }.single()
        assertEquals(100L, line.productId)
    }
}
