/*
 * Stand-in for the guest server, not the server itself: a small HTTP server on loopback that
 * answers the endpoints of GuestApi that the app calls, from a JSON data file it is started with
 * (stubs/data/sample.json), in the JSON of the app's own models. Used by the tests and the start
 * command; the app reaches it only through its server-URL preference (set it to baseUrl).
 */
package ru.talnotec.guest.stub.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import ru.talnotec.guest.core.model.talnotec.api.AddDeliveryData
import ru.talnotec.guest.core.model.talnotec.api.AddItemsData
import ru.talnotec.guest.core.model.talnotec.api.BookingData
import ru.talnotec.guest.core.model.talnotec.api.model.ClientData
import ru.talnotec.guest.core.model.talnotec.mapper.JacksonConfigurator

class GuestServer private constructor(private val data: GuestServerData) {

    private val mapper = JacksonConfigurator.objectMapper
    private val http: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), 0), 0)

    /** Base URL for the app's server-URL preference; ends in "/" (Retrofit's relative paths). */
    val baseUrl: String = "http://127.0.0.1:${http.address.port}$BASE_PATH"

    /** When set, every request is answered with HTTP 500, for the error paths. */
    @Volatile
    var failAll: Boolean = false

    /** What the app sent, in order: "METHOD /path?query" of every request. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    /** Bookings accepted (a rejected one is not recorded). */
    val bookings: MutableList<BookingData> = CopyOnWriteArrayList()
    /** Orders accepted by addDelivery, with the id each was given. */
    val deliveries: MutableList<Pair<String, AddDeliveryData>> = CopyOnWriteArrayList()
    /** Bodies of calculate requests. */
    val calculations: MutableList<AddDeliveryData> = CopyOnWriteArrayList()
    private val orderCounter = AtomicInteger()

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                // a body the models cannot read; nothing more to do if the answer was already sent
                runCatching { respond(exchange, 400, e.toString().toByteArray()) }
            } finally {
                exchange.close()
            }
        }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        requests += "${exchange.requestMethod} ${exchange.requestURI}"
        if (failAll) {
            respond(exchange, 500, "server failure (failAll)".toByteArray())
            return
        }
        val body: ByteArray = exchange.requestBody.readBytes()
        val answer: Any = when {
            path == "/tmcrest/getRestaurantsList" ->
                data.restaurants(mapper.readValue(body, ClientData::class.java), baseUrl)
            path == "/guest/brand/get" ->
                data.commonData(query["restaurantKey"]?.toLongOrNull() ?: -1L)
            path == "/guest/brand/getNews" ->
                data.news(query["newsId"]?.toLongOrNull() ?: -1L)
            path == "/guest/order/calculate" ->
                mapper.readValue(body, AddDeliveryData::class.java).let {
                    calculations += it
                    data.calculate(it, newOrderId = null)
                }
            path == "/guest/order/addDelivery" ->
                mapper.readValue(body, AddDeliveryData::class.java).let { request ->
                    val id = "S-${orderCounter.incrementAndGet()}"
                    data.calculate(request, newOrderId = id).also {
                        if (it.isAccepted()) deliveries += id to request
                    }
                }
            path == "/guest/order/addPositions" ->
                data.addItems(mapper.readValue(body, AddItemsData::class.java))
            // "booking" has no leading slash in GuestApi, so it comes under the base URL's path.
            path == "${BASE_PATH}booking" ->
                mapper.readValue(body, BookingData::class.java).let { request ->
                    data.book(request).also { if (it.isAccepted()) bookings += request }
                }
            else -> {
                respond(exchange, 404, "no such endpoint in the guest server stand-in: $path".toByteArray())
                return
            }
        }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        respond(exchange, 200, mapper.writeValueAsBytes(answer))
    }

    private fun respond(exchange: HttpExchange, code: Int, bytes: ByteArray) {
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            val value = it.substringAfter('=', "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    fun stop() {
        http.stop(0)
    }

    companion object {
        /** The path of baseUrl; relative endpoints (booking) come under it. */
        const val BASE_PATH = "/rest/"

        fun start(dataFile: File): GuestServer = dataFile.inputStream().use { start(it) }

        fun start(data: InputStream): GuestServer =
            GuestServer(GuestServerData.load(data)).also { it.http.start() }

        /** Starts on stubs/data/sample.json. */
        fun startSample(): GuestServer = start(sampleDataFile())

        /** stubs/data/sample.json, looked up from the working directory and its parents. */
        fun sampleDataFile(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val file = File(dir, "stubs/data/sample.json")
                if (file.isFile) return file
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/data/sample.json not found above ${System.getProperty("user.dir")}")
        }
    }
}
