/*
 * Provides the crypto helper and the QR generator without a scope, so every injection point gets a
 * new instance.
 */
package ru.talnotec.guest.di.module

import dagger.Module
import dagger.Provides

import ru.talnotec.guest.core.model.talnotec.crypto.Crypto
import ru.talnotec.tool.QrGenerator

/**
 * Содержит сведения о зависимостях инструментов: шифрование и генератор QR-кодов
 */
@Module
class ToolsModule {

    @Provides
    fun provideCrypto(): Crypto = Crypto()

    @Provides
    fun provideQrGenerator(): QrGenerator = QrGenerator()
}
