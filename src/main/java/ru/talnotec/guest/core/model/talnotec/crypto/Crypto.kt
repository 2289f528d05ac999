package ru.talnotec.guest.core.model.talnotec.crypto

/**
 * Encryption helper provided by ToolsModule. No caller uses a member of it.
 */
class Crypto
