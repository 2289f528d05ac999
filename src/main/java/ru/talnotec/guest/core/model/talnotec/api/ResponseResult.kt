/*
 * Named outcomes for the guest server's integer result codes.
 */
package ru.talnotec.guest.core.model.talnotec.api

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Result code of a guest server answer, written in JSON as its int code. A code that no constant
 * has reads as FAIL.
 */
enum class ResponseResult(@get:JsonValue val code: Int) {
    SUCCESS(0),
    FAIL(1),
    UNKNOWN_RESTAURANT(2), // the server has no restaurant under the key
    WRONG_TIME(3); // the booking time has passed

    companion object {
        /**
         * JvmStatic puts fromCode on the enum class itself, where Jackson looks for a static
         * creator; for example 3 reads as WRONG_TIME and 9 as FAIL.
         */
        @JvmStatic
        @JsonCreator
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: FAIL
    }
}
