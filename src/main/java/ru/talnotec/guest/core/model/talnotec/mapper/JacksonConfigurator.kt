/*
 * Builds one ObjectMapper on first use; a configured ObjectMapper is thread-safe, so every caller
 * shares this one.
 */
package ru.talnotec.guest.core.model.talnotec.mapper

import com.fasterxml.jackson.core.StreamWriteFeature
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.json.JsonMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule

/**
 * The one Jackson set-up for the guest server JSON, shared by the app and the server stand-in.
 * Kotlin classes are read through their constructors (a JSON null takes the parameter's default),
 * unknown properties are skipped, and decimals are read and written exactly (BigDecimal as plain
 * numbers).
 */
object JacksonConfigurator {

    /**
     * For example, a JSON null for a parameter with a default takes the default instead of
     * failing; 0.1 read as a Number becomes BigDecimal 0.1, not a double; 1E+3 is written as 1000;
     * a class with no properties writes {} instead of throwing.
     */
    val objectMapper: ObjectMapper = JsonMapper.builder()
        .addModule(
            KotlinModule.Builder()
                .enable(KotlinFeature.NullIsSameAsDefault)
                .build()
        )
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
        .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
        .enable(StreamWriteFeature.WRITE_BIGDECIMAL_AS_PLAIN)
        .build()
}
