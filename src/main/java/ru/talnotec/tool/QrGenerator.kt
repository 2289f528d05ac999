package ru.talnotec.tool

/**
 * QR code generator provided by ToolsModule. No caller uses a member of it.
 */
class QrGenerator
