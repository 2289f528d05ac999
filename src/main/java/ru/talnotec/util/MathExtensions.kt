package ru.talnotec.util

import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/** @return true if [value] equals to [this] */
fun BigDecimal.compareEquals(value: BigDecimal) =
        compareTo(value) == 0

/** @return true if [this] is not equals to zero */
val BigDecimal.isNonZero get() =
        compareTo(ZERO) != 0

/** @return true if [this] is exactly dividable by [multiplicity] or if either of them is zero */
fun BigDecimal.isMultipleOf(multiplicity: BigDecimal) =
        (isZero || multiplicity.isZero) || remainder(multiplicity).compareEquals(ZERO)

/**
 * @return the result of dividing [this] by [b] but no less than [atLeast]
 * or [atLeast] if [this] or [b] is negative or zero
 */
fun Int.quotientAtLeast(b: Int, atLeast: Int = 1) =
        if (this <= 0 || b <= 0) atLeast else max(atLeast, this / b)

/** @return true if [this] is equal to zero */
val BigDecimal.isZero get() =
        compareTo(ZERO) == 0

/**
 * @return the result of dividing [this] by [divisor] rounded to an integer,
 * or zero if either of them is zero
 */
fun BigDecimal.divideInteger(divisor: BigDecimal) =
        if (isZero || divisor.isZero)
            /**
             * Zero is checked first, so a zero divisor never reaches divide() and cannot throw
             * ArithmeticException. Otherwise the quotient is floored at this value's scale and
             * then cut to scale 0. For example, 7.5 by 2 gives 3.7 and then 3, and -7 by 2 gives
             * -4.
             */
            ZERO
        else
            divide(divisor, BigDecimal.ROUND_FLOOR)
                    .setScale(0, BigDecimal.ROUND_DOWN)

/** @return true if [this] is greater than zero */
val BigDecimal.isPositive get() =
        compareTo(ZERO) > 0

/**
 * Rounds [basis] up, so that the new value
 * is a multiple of [this].
 */
fun BigDecimal.roundUpToBasis(basis: BigDecimal) =
        (if (basis.isMultipleOf(this)) basis
        else basis
                .divideInteger(this)
                .add(BigDecimal.ONE)
                .multiply(this))

/** @return the greater of [a] and [b] */
fun max(a: Int, b: Int) =
        if (a <= b) b else a
