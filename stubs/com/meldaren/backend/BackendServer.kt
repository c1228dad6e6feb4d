// Stands in for the app's backend server (the API hosts in ApiService are placeholders that cannot be reached
// here): a small HTTP server on 127.0.0.1 answering the app's endpoints from in-memory state seeded from seed.json.
package com.meldaren.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Code the app gets when a call needs a login and the token is missing or unknown. */
const val CODE_NOT_LOGGED_IN = 401

/** A failed call: answered as the envelope with this code and message. */
class ApiError(val code: Int, message: String) : Exception(message)

/** Query and form fields of one request (get gives the first value of a field sent several times). */
class Params(private val values: Map<String, List<String>>) {
    operator fun get(name: String): String? = values[name]?.firstOrNull()

    /** The field's value, or an error answer when it is missing or blank. */
    fun need(name: String): String = get(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "缺少参数 $name")
}

/** One endpoint: login says whether it needs a valid token; handle computes the data from the fields and the user. */
class Route(val login: Boolean, val handle: (Params, JsonObject?) -> Any?)

class BackendServer(private val port: Int = 0, seed: File = defaultSeed()) {
    val state = BackendState(seed)
    private val gson = Gson()
    private val routes: Map<String, Route> = startRoutes(state) + accountRoutes(state)
    private var server: HttpServer? = null

    /** Starts listening on 127.0.0.1 and returns the bound port. */
    fun start(): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The code last sent by "SMS" to this phone and not used yet (no real SMS can be sent). */
    fun smsCode(phone: String): String? = state.smsCodes[phone]

    private fun handle(ex: HttpExchange) {
        // "api/x" and "/api/x" in ApiService both arrive as "/api/x".
        val path = ex.requestURI.rawPath.trim('/')
        val params = readParams(ex)
        val route = routes["${ex.requestMethod} $path"]
        val (status, body) = if (route == null) {
            val known = routes.keys.any { it.substringAfter(' ') == path }
            if (known) 405 to envelope(405, "请求方式错误", null) else 404 to envelope(404, "接口不存在", null)
        } else {
            try {
                val token = ex.requestHeaders.getFirst("token") ?: params["token"]
                val user = token?.let { state.userByToken(it) }
                if (route.login && user == null) throw ApiError(CODE_NOT_LOGGED_IN, "请先登录")
                200 to envelope(200, "success", route.handle(params, user))
            } catch (e: ApiError) {
                200 to envelope(e.code, e.message ?: "", null)
            }
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, data: Any?): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", if (data == null) JsonNull.INSTANCE else data as? JsonElement ?: gson.toJsonTree(data))
        addProperty("error", if (code == 200) "" else message)
    }

    private fun readParams(ex: HttpExchange): Params {
        val values = mutableMapOf<String, MutableList<String>>()
        fun addAll(encoded: String?) {
            encoded?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
                val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                values.getOrPut(name) { mutableListOf() }.add(value)
            }
        }
        addAll(ex.requestURI.rawQuery)
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addAll(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        }
        return Params(values)
    }

    companion object {
        /** stubs/com/meldaren/backend/seed.json under the current directory or its parent. */
        fun defaultSeed(): File {
            val rel = "stubs/com/meldaren/backend/seed.json"
            val cwd = File("").absoluteFile
            return listOfNotNull(cwd, cwd.parentFile).map { File(it, rel) }.firstOrNull { it.exists() } ?: File(cwd, rel)
        }
    }
}

/** Starts the server: port from the first argument or -Dbackend.port (0 = any free port), seed path from the second. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: System.getProperty("backend.port")?.toInt() ?: 0
    val seed = args.getOrNull(1)?.let { File(it) } ?: BackendServer.defaultSeed()
    val bound = BackendServer(port, seed).start()
    println("http://127.0.0.1:$bound/")
}
