package ru.talnotec.util

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/** Adds [this] [Disposable] to [compositeDisposable] returning [this] */
infix fun Disposable.addTo(compositeDisposable: CompositeDisposable) = apply {
    // Returns the same Disposable so the call chains after subscribe(). If compositeDisposable is
    // already disposed, add() disposes this at once.
    compositeDisposable.add(this)
}

/** Subscribes to the [Flowable] on a new thread */
fun <R> Flowable<R>.subscribeOnNewThread() =
        subscribeOn(Schedulers.newThread())

/** Subscribes to the [Single] on [Schedulers.io] */
fun <R> Single<R>.subscribeOnIo() =
        subscribeOn(Schedulers.io())

/** Subscribes to the [Completable] on [Schedulers.io] */
@Suppress("unused")
fun Completable.subscribeOnIo() =
        subscribeOn(Schedulers.io())

/**
 * If [BehaviorSubject.hasValue] is true, this method does the same as [BehaviorSubject.getValue].
 * Otherwise, it throws an [NullPointerException].
 */
val <T : Any> BehaviorSubject<T>.nonNullValue: T get() =
        value!!
