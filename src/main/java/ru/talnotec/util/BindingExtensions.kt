package ru.talnotec.util

import androidx.databinding.ObservableField

/** @return true if [this] value equals to [value] */
fun ObservableField<Int>.equalsTo(value: Int) = getOrZero() == value

/** Subtracts [value] from the [ObservableField] holding a value */
@Suppress("unused")
operator fun ObservableField<Int>.minusAssign(value: Int) = set(getOrZero() - value)

/** Adds [value] to the [ObservableField] holding a value */
@Suppress("unused")
operator fun ObservableField<Int>.plusAssign(value: Int) = set(getOrZero() + value)

/** Decrements the [ObservableField] holding a value (int) */
@Suppress("unused")
operator fun ObservableField<Int>.dec() = apply { minusAssign(1) }

/** Returns non-null value of the [ObservableField] holding an [Int] or zero */
@Suppress("unused")
fun ObservableField<Int>.getOrZero() = get() ?: 0

/** Increments the [ObservableField] holding a value (int) */
@Suppress("unused")
operator fun ObservableField<Int>.inc() = apply { plusAssign(1) }
