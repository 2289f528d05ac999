/*
 * Wraps the receiver string in a new Validator instance.
 */
package ru.talnotec.util

fun String.validator() = Validator(this)
