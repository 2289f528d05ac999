/*
 * Shows one menu product through ProductPresenter, with the activity acting as its ProductView.
 * getProductId takes the id from the intent extra. showProduct fills the binding and the title,
 * and loads the image through Glide when there is an image URL. The view is attached between
 * onStart and onStop, and the presenter is finished only when the activity itself finishes.
 * showRelatedProduct opens a further instance of this screen, and messages go to the shared
 * GuestNotification.
 */
package ru.talnotec.guest.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import javax.inject.Inject
import ru.talnotec.guest.beerhouse.R
import ru.talnotec.guest.databinding.ActProductBinding
import ru.talnotec.guest.presentation.ProductPresenter
import ru.talnotec.guest.presentation.model.Product
import ru.talnotec.guest.presentation.model.Review
import ru.talnotec.guest.presentation.view.ProductView
import ru.talnotec.guest.view.notification.GuestNotification
import ru.talnotec.guest.view.notification.Message
import ru.talnotec.util.setOnSingleClickListener

/**
 * A dish of the menu (act_product): name, image and price; the add button starts the
 * dish editor (ItemEditorActivity).
 */
class ProductActivity : BaseActivity(), ProductView {

    companion object {
        private const val EXTRA_PRODUCT_ID = "extra_product_id"

        fun newIntent(context: Context, productId: Long): Intent =
            Intent(context, ProductActivity::class.java).putExtra(EXTRA_PRODUCT_ID, productId)
    }

    @Inject
    lateinit var presenter: ProductPresenter

    @Inject
    lateinit var notification: GuestNotification

    private lateinit var binding: ActProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_product)
        binding.addButton.setOnSingleClickListener {
            // The editor gets its id from getProductId, so it opens for the product this screen
            // was started with, even before showProduct has run.
            startActivity(ItemEditorActivity.newIntent(this, getProductId()))
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        presenter.detachView(this)
        super.onStop()
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for recreation, such as a rotation.
        // The presenter is therefore kept then, and ended only when the screen really goes away.
        if (isFinishing) presenter.onFinish()
        super.onDestroy()
    }

    /**
     * Returns 0 when the extra is missing.
     */
    override fun getProductId() = intent.getLongExtra(EXTRA_PRODUCT_ID, 0)

    override fun showProduct(productItem: Product) {
        binding.product = productItem
        title = productItem.name
        // An empty URL skips the load, so the image view keeps what the layout gives it.
        // Glide.with(this) ties the request to this activity's lifecycle.
        if (productItem.imageUrl.isNotEmpty()) Glide.with(this).load(productItem.imageUrl).into(binding.productImage)
    }

    override fun showRelatedProduct(relatedProductId: Long) {
        // Stacks a new ProductActivity for the related id instead of reloading this one, so Back
        // returns to the current product.
        startActivity(newIntent(this, relatedProductId))
    }

    // Reviews and the cart quantity have no place on this screen.

    override fun showReview(review: Review) {}

    override fun showReviewsEmpty() {}

    override fun showQuantity(quantity: Int) {}

    override fun showInfo(info: String) = notification.publish(Message.newInfo(info))

    override fun showError(error: String) = notification.publish(Message.newError(error))

    override fun showConfirm(confirm: String) = notification.publish(Message.newConfirm(confirm))

    override fun showProgress(info: String) {}

    override fun hideProgress() {}

    override fun cancelProgress() {}
}
