package ru.talnotec.util

import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * Casts the [any] to the type [T] of [kclass], or returns `null`
 * if the [any] is not an instance of it.
 */
fun <T : Any> safeCast(any: Any?, kclass: KClass<T>) = kclass.safeCast(any)

/** Performs unchecked cast of [this] to [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.cast() = this as T
