package ru.talnotec.util

import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * Casts [this] to the type [T] of [kclass], or returns `null`
 * if [this] is not an instance of it.
 */
fun <T : Any> Any?.safeCast(kclass: KClass<T>) = kclass.safeCast(this)

/** Performs unchecked cast of [this] to [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.castUnchecked() = this as T
