/*
 * Implements the attach and detach lifecycle that all presenters share. attachView stores the view
 * and then calls onBindView, where subclasses start their loads. Results go back through the
 * nullable activeView, so they are dropped while no view is attached. Every subscription goes into
 * one CompositeDisposable that only onFinish clears. handleError logs through the Dispatcher and
 * chooses the text the user sees.
 */
package ru.talnotec.guest.presentation

import android.content.Context
import androidx.annotation.StringRes

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

import ru.talnotec.guest.R
import ru.talnotec.guest.core.analytics.Dispatcher
import ru.talnotec.guest.presentation.view.View

/**
 * Base of the presenters: keeps the attached view and the subscriptions, and shows progress and
 * errors on the view when one is attached.
 */
abstract class BasePresenter<V : View>(
    protected val context: Context,
    protected val dispatcher: Dispatcher
) : Presenter<V> {

    /**
     * The view between attachView and detachView, null otherwise. Results that arrive with no
     * view attached are dropped by the `activeView?.` calls.
     */
    protected var activeView: V? = null
        private set

    /**
     * Subscriptions live until onFinish, not only while a view is attached, so a load started for
     * one view still reaches the next one.
     */
    protected val disposables = CompositeDisposable()

    protected fun isViewAttached() = activeView != null

    /**
     * Sets the view, then lets the presenter show on it (onBindView).
     */
    override fun attachView(view: V) {
        activeView = view
        // Runs after the assignment, so onBindView and anything it starts already see activeView
        // set.
        onBindView(view)
    }

    protected open fun onBindView(view: V) {}

    /**
     * A view that is no longer the attached one (a newer view took its place) leaves the attached
     * one as it is.
     */
    override fun detachView(view: V) {
        if (activeView === view) {
            activeView = null
        }
    }

    override fun onFinish() {
        // Uses clear rather than dispose, so the CompositeDisposable still accepts new
        // subscriptions if the presenter is used again after onFinish.
        disposables.clear()
    }

    protected fun getString(@StringRes resId: Int): String = context.getString(resId)

    protected fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    protected fun showProgress(title: String) {
        activeView?.showProgress(title)
    }

    protected fun hideProgress() {
        activeView?.hideProgress()
    }

    protected fun showError(message: String) {
        activeView?.showError(message)
    }

    /**
     * Logs the error and shows it: a network failure by a common text, any other error by its
     * message.
     */
    protected fun handleError(throwable: Throwable) {
        dispatcher.logException(throwable)
        val message = when {
            // IOException is checked first, so a network failure shows the common text even when
            // it carries its own message.
            throwable is IOException -> getString(R.string.error_network)
            // A null, empty or whitespace-only message falls back to the unknown-error text; in
            // every other case the raw message is shown.
            throwable.message.isNullOrBlank() -> getString(R.string.error_unknown)
            else -> throwable.message!!
        }
        showError(message)
    }
}
