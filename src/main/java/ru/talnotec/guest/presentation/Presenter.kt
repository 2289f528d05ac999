/*
 * The screen calls attachView and detachView around the period it is visible, and calls onFinish
 * once at the end; BasePresenter implements all three.
 */
package ru.talnotec.guest.presentation

import ru.talnotec.guest.presentation.view.View

/**
 * The part of a presenter that its screen calls: the view is attached while the screen is
 * visible, and onFinish is called when the screen is done with the presenter.
 */
interface Presenter<V : View> {

    fun attachView(view: V)

    fun detachView(view: V)

    fun onFinish()
}
