package appserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.sw.chatgpt.config.ConfigManager
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID

/**
 * Stand-in for the app's server, which can't be had: an HTTP server on this machine, on the port
 * of ConfigManager's SERVER_URL, whose state is read at start from stubs/appserver/data.json.
 * Its WeChat and Alipay orders stay unpaid (no payment here pays), so a query of one answers an
 * error, as for a user who did not pay.
 */
object AppServer {
    private var server: HttpServer? = null

    fun start() {
        val data = JsonParser.parseString(File("stubs/appserver/data.json").readText()).asJsonObject
        val orders = HashMap<String, JsonObject>()
        val address = InetSocketAddress("localhost", URL(ConfigManager.getInstance().serveR_URL).port)
        server = HttpServer.create(address, 0).apply { start() }
        server!!.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val product by lazy { data.getAsJsonArray("products").map { it.asJsonObject }.find { it["id"].asString == query["id"] } }
            val id by lazy { UUID.randomUUID().toString().replace("-", "") }
            fun order(fields: Map<String, Any>) = Gson().toJsonTree(fields + ("paid" to false)).asJsonObject.also { orders[id] = it }
            val answer = when (path) {
                "/user/point" -> data["point"]
                "/point/products" -> JsonObject().apply { add("list", data["products"]) }
                "/member/level" -> JsonObject().apply { add("status", data["status"]); add("type", data["type"]) }
                "/point/records" -> data["records"]
                "/h5/score_rule.html" -> data["rule"]
                "/order/wx" -> product?.let {
                    val time = System.currentTimeMillis() / 1000
                    val sign = "%08X".format("$id$time${it["price"]}".hashCode())
                    order(mapOf("prepayId" to id, "nonceStr" to id.take(16), "partnerId" to "", "timestamp" to time, "sign" to sign))
                }
                "/order/ali" -> product?.let {
                    order(mapOf("orderId" to id, "orderStr" to "out_trade_no=$id&subject=${it["name"].asString}&total_amount=${it["price"].asString}"))
                }
                "/order/wx/query" -> orders[query["prepayId"]]?.takeIf { it["paid"].asBoolean }
                "/order/ali/query" -> orders[query["orderId"]]?.takeIf { it["paid"].asBoolean }
                else -> null
            }
            val body = (if (path.endsWith(".html")) answer?.asString else answer?.toString()).orEmpty().toByteArray()
            exchange.sendResponseHeaders(if (answer != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun stop() {
        server?.stop(0)
    }
}
