package ru.talnotec.util

/**
 * Validation chain over [text], started by text.validator().
 */
class Validator(val text: String)
