/*
 * Kotlin property delegates backed by a Bundle. A read looks up the property's name in the bundle,
 * and a write stores the value with the put call for its runtime type. Nullable reads null for a
 * missing key, and NotNull falls back to its default.
 */
package ru.talnotec.view.delegate

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates that keep their value in [savable] under the property's name, so the value
 * is saved and restored together with that bundle.
 */
sealed class InstanceStateProvider<T>(protected val savable: Bundle) {

    protected fun put(key: String, value: T?) {
        // Branch order matters: a Bundle is also Parcelable, so it is checked first, and
        // Parcelable wins over Serializable for a type that is both. Writing null removes the key,
        // so a later read finds it unset.
        when (value) {
            null -> savable.remove(key)
            is Int -> savable.putInt(key, value)
            is Long -> savable.putLong(key, value)
            is Boolean -> savable.putBoolean(key, value)
            is Float -> savable.putFloat(key, value)
            is Double -> savable.putDouble(key, value)
            is String -> savable.putString(key, value)
            is Bundle -> savable.putBundle(key, value)
            is Parcelable -> savable.putParcelable(key, value)
            is Serializable -> savable.putSerializable(key, value)
            else -> throw IllegalArgumentException("Type of $key cannot be kept in a Bundle")
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    protected fun get(key: String): T? = savable.get(key) as T?

    /** A value that is null until set. */
    class Nullable<T>(savable: Bundle) : InstanceStateProvider<T>(savable), ReadWriteProperty<Any?, T?> {

        // Keys are the bare property names, so two properties of the same name backed by one
        // bundle share one entry.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = get(property.name)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = put(property.name, value)
    }

    /** A value that reads as [defaultValue] until set. */
    class NotNull<T>(savable: Bundle, private val defaultValue: T) :
        InstanceStateProvider<T>(savable), ReadWriteProperty<Any?, T> {

        /**
         * A written null removes the key, so it reads back as defaultValue.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name) ?: defaultValue

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(property.name, value)
    }
}
