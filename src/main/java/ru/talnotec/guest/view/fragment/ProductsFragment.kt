/*
 * Shows a product catalogue screen: at the top level (group id -1) it pairs a rotating promo pager
 * with a two-column product grid, and for any other id it shows the products of that category with
 * a light status bar. The presenter is injected in onAttach, asked for data on every onResume, and
 * pushes results back through the ProductsView methods such as showProducts, showNewsItems and
 * updateProduct. Adapter clicks come in through ProductsCallback and NewsCallback and are
 * forwarded to the presenter, which then calls back openProduct, openCategory or showNewsItem to
 * navigate. The promo rotation timer lives in a CompositeDisposable that is started in onStart and
 * cleared in onStop.
 */
package ru.talnotec.guest.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.yarolegovich.discretescrollview.DiscreteScrollView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.talnotec.guest.FragmentNavigationRouter
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.core.model.talnotec.ProductItem
import ru.talnotec.guest.presentation.ProductsPresenter
import ru.talnotec.guest.presentation.model.NewsItem
import ru.talnotec.guest.presentation.view.ProductsView
import ru.talnotec.guest.view.activity.FragmentContainerActivity
import ru.talnotec.guest.view.activity.ItemEditorActivity
import ru.talnotec.guest.view.activity.MainNavigationActivity
import ru.talnotec.guest.view.activity.ProductActivity
import ru.talnotec.guest.view.adapter.ProductsAdapter
import ru.talnotec.guest.view.adapter.PromoAdapter
import ru.talnotec.guest.view.behavior.NewsCallback
import ru.talnotec.guest.view.behavior.ProductsCallback
import ru.talnotec.guest.view.widget.ItemOffsetDecoration
import ru.talnotec.util.addTo
import ru.talnotec.util.invokeOnDoubleTap
import ru.talnotec.util.setLightStatusBar
import ru.talnotec.util.setStatusBarColor
import ru.talnotec.util.setVisible

/**
 * Serves as both the presenter's view (viewContract returns this) and the adapters' click
 * callback, so the adapters made in onCreate call straight back into this fragment.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ProductsFragment :
    PresenterFragment<ProductsPresenter, ProductsView>(),
    ProductsView,
    ProductsCallback,
    NewsCallback {

    companion object {

        /**
         * The default of -1 marks the top-level menu, which is how categoryId, onCreateView and
         * onResume choose between the two layouts and status bar styles.
         */
        fun newInstance(groupId: Long = -1): ProductsFragment {
            val args = Bundle()
            args.putLong("group_id", groupId)
            val fragment = ProductsFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Holds the time returned by invokeOnDoubleTap so that showItemEditor can compare it with the
     * next call.
     */
    private var lastClickTime: Long = 0
    private lateinit var productsAdapter: ProductsAdapter
    private lateinit var promosAdapter: PromoAdapter
    private val disposables = CompositeDisposable()
    private var promosPager: DiscreteScrollView? = null
    private lateinit var recyclerView: RecyclerView
    private var pictureForEmptyMenu: ImageView? = null
    private var textForEmptyMenu: TextView? = null
    private var emptyViewGroup: Group? = null
    @Inject
    override lateinit var presenter: ProductsPresenter
    override val viewContract: ProductsView
        get() = this
    private var title = ""
    private var subtitle = ""

    /**
     * Falls back to -1 when the fragment has no arguments, so a fragment built without newInstance
     * behaves as the top-level menu.
     */
    override val categoryId: Long
        get() = arguments?.getLong("group_id") ?: -1L

    override val isEmpty: Boolean
        get() = presenter.isEmpty

    override val thisFragment: ProductsFragment
        get() = this

    override val menuSubtitle: String
        get() = subtitle

    override val menuTitle: String
        get() = title.ifEmpty { getString(R.string.title_menu) }

    override fun openContainerActivity() {
        context?.let { startActivity(FragmentContainerActivity.newIntent(it)) }
    }

    override fun addFavorite(product: ProductItem) {
        presenter.addFavorite(product)
    }

    override fun enterCode(product: ProductItem) {
        presenter.enterCode(product)
    }

    override fun onAttach(context: Context) {
        component.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        promosAdapter = PromoAdapter()
        promosAdapter.setCallback(this)
        productsAdapter = ProductsAdapter()
        productsAdapter.setCallback(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val searchItem = menu.findItem(R.id.action_search)
        searchItem.isVisible = true
        val filterMenuItem = menu.findItem(R.id.action_sort)
        filterMenuItem.isVisible = true
        // Each sort option stores the presenter's answer as its checked state and returns it, so
        // the click counts as handled only when applyFilter returned true.
        filterMenuItem.subMenu.findItem(R.id.for_cheaper).setOnMenuItemClickListener {
            it.isChecked = presenter.applyFilter(ProductsPresenter.ProductFilter.FOR_CHEAPER)
            it.isChecked
        }
        filterMenuItem.subMenu.findItem(R.id.for_more_expensive).setOnMenuItemClickListener {
            it.isChecked = presenter.applyFilter(ProductsPresenter.ProductFilter.FOR_MORE_EXPENSIVE)
            it.isChecked
        }
        filterMenuItem.subMenu.findItem(R.id.place_all).setOnMenuItemClickListener {
            it.isChecked = presenter.applyFilter(ProductsPresenter.ProductFilter.PLACE_ALL)
            it.isChecked
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // For example, newInstance() inflates f_products and newInstance(42) inflates
        // f_products_list.
        return if (categoryId == -1L) inflater.inflate(R.layout.f_products, container, false)
        else inflater.inflate(R.layout.f_products_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onProductClick(product: ProductItem) {
        presenter.selectProduct(product)
    }

    override fun onResume() {
        super.onResume()
        // The top level gets the dark primary colour with light icons off; a category uses the
        // light bar and light icons only when isLightTheme is set.
        setStatusBarColor(if (categoryId == -1L) R.color.primaryDark else R.color.light_status_bar)
        setLightStatusBar(if (categoryId == -1L) false else isLightTheme)
        // Runs on every resume, so returning from a product or editor screen reloads the list.
        presenter.loadData()
    }

    override fun onStart() {
        super.onStart()
        // Starts the promo timer chain, which the disposables.clear() in onStop ends, so rotation
        // runs only while the fragment is visible.
        showNextPromo()
    }

    override fun onStop() {
        disposables.clear()
        presenter.onFinish()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        promosPager = view.findViewById(R.id.promosPager)
        pictureForEmptyMenu = view.findViewById(R.id.pictureForEmptyMenu)
        textForEmptyMenu = view.findViewById(R.id.textForEmptyMenu)
        emptyViewGroup = view.findViewById(R.id.emptyViewGroup)
        // The host must be a MainNavigationActivity, or this cast throws; it owns the toolbar
        // setup.
        val mainActivity = activity as MainNavigationActivity
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        mainActivity.setupToolbar(toolbar)

        recyclerView.addItemDecoration(ItemOffsetDecoration(context!!, R.dimen.very_small_margin))
        recyclerView.adapter = productsAdapter
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The pager and empty-state views are kept nullable and used only through ?., so a layout
        // without those ids, where findViewById returns null, is tolerated.
        promosPager?.adapter = promosAdapter
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun showNewsItem(item: NewsItem) {
        // If no Callback implementation is found, the selection is silently dropped.
        val callback = findCallback(Callback::class.java)
        callback?.onNewsSelected(item.id)
    }

    override fun showNewsItems(promos: List<NewsItem>) {
        promosAdapter.setItems(promos)
        // The pager stays hidden while the promo list is empty.
        promosPager?.setVisible(promosAdapter.itemCount > 0)
    }

    override fun onPromoClick(item: NewsItem) {
        presenter.selectPromo(item)
    }

    override fun openProduct(productId: Long) {
        startActivity(ProductActivity.newIntent(activity!!, productId))
    }

    override fun openCategory(item: ProductItem) {
        val router = FragmentNavigationRouter.getInstance()
        // Pushes a new instance with the item's id as the group id, so the category opens in the
        // list layout; nothing happens if the router instance is null.
        router?.navigateTo(newInstance(item.id))
    }

    override fun showProducts(products: List<ProductItem>) {
        productsAdapter.setItems(products)
        // An empty result swaps the grid for an icon and an "absent" message; a non-empty one
        // swaps them back.
        if (products.isEmpty()) {
            pictureForEmptyMenu?.setImageResource(R.drawable.ic_menu_primary)
            textForEmptyMenu?.setText(R.string.info_products_absent)
            emptyViewGroup?.setVisible(true)
            recyclerView.setVisible(false)
        } else {
            emptyViewGroup?.setVisible(false)
            recyclerView.setVisible(true)
        }
    }

    override fun showSearchResult(title: String, subtitle: String) {
        // Both fields are set before updateTitle so it reads the new title and subtitle
        // together.
        setTitle(title)
        setSubtitle(subtitle)
        updateTitle()
    }

    override fun updateProduct(product: ProductItem) {
        productsAdapter.updateItem(product)
    }

    // Scrolls the promo pager to the next item every 5 seconds, wrapping around to the first one.
    private fun showNextPromo() {

        // With no pager in the layout, no timer is scheduled at all.
        promosPager?.let { _ ->
            val disposable = Observable.just(Any())
                .delay(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With 3 promos and the pager on item 2, newItem becomes 3, which is not below
                    // itemCount, so it wraps to 0.
                    var newItem = promosPager?.currentItem ?: 0
                    newItem++
                    if (newItem >= promosAdapter.itemCount) newItem = 0
                    promosPager?.smoothScrollToPosition(newItem)
                    // Reschedules itself after each scroll, so only one delayed emission is
                    // pending at any time.
                    showNextPromo()
                }, {
                    reportError(it)
                })

            // Adding it to disposables lets onStop cancel the pending delay before it fires on a
            // stopped fragment.
            disposable.addTo(disposables)
        }

    }

    override fun setProductsLoading(isLoading: Boolean) {
        promosAdapter.setLoading(isLoading)
    }

    override fun showItemEditor(itemId: Long) {
        // The editor opens only when invokeOnDoubleTap runs the block, and its return value
        // replaces lastClickTime for the next check.
        lastClickTime = invokeOnDoubleTap(lastClickTime) {
            startActivity(ItemEditorActivity.newIntent(activity!!, itemId))
        }
    }

    /**
     * Implemented by whatever findCallback locates, usually the host, which opens the chosen news
     * item by id.
     */
    interface Callback {
        fun onNewsSelected(newsId: Long)
    }

}
