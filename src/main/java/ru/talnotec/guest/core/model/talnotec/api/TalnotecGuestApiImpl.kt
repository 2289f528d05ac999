/*
 * Hands out the GuestApi that callers should use: the stub when the preferences enable it,
 * otherwise a Retrofit client for the preference's base URL. guestApi rereads the preferences on
 * every access, so changing either setting takes effect on the next call. getGuestApi caches one
 * Retrofit proxy and rebuilds it, with a fresh OkHttpClient, only when asked for a different URL
 * than last time.
 */
package ru.talnotec.guest.core.model.talnotec.api

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import ru.talnotec.guest.core.model.talnotec.api.stub.TalnotecGuestApiStub
import ru.talnotec.guest.core.model.talnotec.mapper.JacksonConfigurator
import ru.talnotec.guest.core.storage.preference.PrefsContract

internal class TalnotecGuestApiImpl @Inject constructor(
    val prefs: PrefsContract,
    val talnotecGuestApiStub: TalnotecGuestApiStub
) : TalnotecApi {

    private var talnotecGuestApi: GuestApi? = null
    private var guestBaseUri = prefs.connection.guestBaseUrl

    override val guestApi: GuestApi
        get() = if (prefs.connection.isStubEnabled) {
            talnotecGuestApiStub
        } else {
            getGuestApi(prefs.connection.guestBaseUrl)
        }

    override fun getGuestApi(baseUrl: String): GuestApi {
        // Example: URL A builds a proxy, A again reuses it, B replaces it, and A afterwards builds
        // anew.
        if (talnotecGuestApi == null || baseUrl != guestBaseUri) {
            guestBaseUri = baseUrl
            talnotecGuestApi = getRetrofit(guestBaseUri).create(GuestApi::class.java)
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return talnotecGuestApi!!
    }

    private fun getRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(JacksonConfigurator.objectMapper))
            .build()
    }

    internal fun client(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        private const val CONNECT_TIMEOUT_SECONDS = 5L
        private const val READ_TIMEOUT_SECONDS = 10L
        private const val WRITE_TIMEOUT_SECONDS = 10L
    }
}
