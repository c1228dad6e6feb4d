// Stands in for the app's backend server (the API hosts in ApiService are placeholders that cannot be reached
// here): a small HTTP server on 127.0.0.1 answering the app's endpoints from in-memory state seeded from seed.json.
package com.meldaren.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.util.concurrent.atomic.AtomicInteger

/** Code the app gets when a call needs a login and the token is missing or unknown. */
const val CODE_NOT_LOGGED_IN = 401

/** A failed call: answered as the envelope with this code and message. */
class ApiError(val code: Int, message: String) : Exception(message)

/**
 * Query, form and path fields of one request (get gives the first value of a field sent several times), the token it
 * carries, the address the client used for this server ("http://host:port"), for links in answers, and the bytes of
 * each file part by its name.
 */
class Params(
    private val values: Map<String, List<String>>, val token: String? = null, val base: String = "",
    val files: Map<String, ByteArray> = emptyMap()
) {
    operator fun get(name: String): String? = values[name]?.firstOrNull()

    /** Every value of a field sent several times, as "ids[]" fields are. */
    fun all(name: String): List<String> = values[name].orEmpty()

    /** The field's value, or an error answer when it is missing or blank. */
    fun need(name: String): String = get(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(422, "缺少参数 $name")

    /** The field as a whole number: default when missing or blank, an error answer when it is not a number. */
    fun int(name: String, default: Int): Int =
        get(name)?.takeIf { it.isNotBlank() }?.let { it.trim().toIntOrNull() ?: throw ApiError(422, "参数 $name 格式错误") } ?: default

    /** The field as an id: an error answer when it is missing or not a number. */
    fun id(name: String): Long = need(name).trim().toLongOrNull() ?: throw ApiError(422, "参数 $name 格式错误")

    fun with(extra: Map<String, String>) = Params(values + extra.mapValues { listOf(it.value) }, token, base, files)
}

/**
 * One page of items in the app's ListResponse shape {meta.pagination, rows}; the page number comes from the "page"
 * field (default 1).
 */
fun <T> listPage(items: List<T>, p: Params, perPage: Int = 10, row: (T) -> Any?): Map<String, Any?> {
    val page = p.int("page", 1).coerceAtLeast(1)
    val pagination = mapOf(
        "current_page" to page, "per_page" to perPage, "total" to items.size,
        "total_pages" to (items.size + perPage - 1) / perPage
    )
    return mapOf("meta" to mapOf("pagination" to pagination), "rows" to items.drop((page - 1) * perPage).take(perPage).map(row))
}

/** One endpoint: login says whether it needs a valid token; handle computes the data from the fields and the user. */
class Route(val login: Boolean, val handle: (Params, JsonObject?) -> Any?)

class BackendServer(private val port: Int = 0, seed: File = defaultSeed()) {
    val state = BackendState(seed)
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val routes: Map<String, Route> = startRoutes(state) + accountRoutes(state) +
        learningRoutes(state) + economyRoutes(state) + uploadRoutes(state) + vodUploadRoutes()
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

    /** Requests received and answered so far: equal when no answer is pending. */
    val received = AtomicInteger()
    val answered = AtomicInteger()

    private fun handle(ex: HttpExchange) {
        received.incrementAndGet()
        try {
            answer(ex)
        } finally {
            answered.incrementAndGet()
        }
    }

    private fun answer(ex: HttpExchange) {
        // "api/x" and "/api/x" in ApiService both arrive as "/api/x".
        val path = ex.requestURI.rawPath.trim('/')
        // A stored upload is served as it came.
        if (ex.requestMethod == "GET") state.uploads[path]?.let { bytes ->
            ex.responseHeaders.set("Content-Type", URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
            return
        }
        // An exact path first, else a pattern with "{name}" segments ("api/courses/{id}").
        val found = routes["${ex.requestMethod} $path"]?.let { it to emptyMap<String, String>() }
            ?: routes.entries.firstNotNullOfOrNull { (key, route) ->
                if (key.substringBefore(' ') == ex.requestMethod) match(key.substringAfter(' '), path)?.let { route to it } else null
            }
        val (status, body) = if (found == null) {
            val known = routes.keys.any { match(it.substringAfter(' '), path) != null }
            if (known) 405 to envelope(405, "请求方式错误", null) else 404 to envelope(404, "接口不存在", null)
        } else {
            try {
                val params = readParams(ex).with(found.second)
                val data = synchronized(state) {
                    val user = params.token?.let { state.userByToken(it) }
                    if (found.first.login && user == null) throw ApiError(CODE_NOT_LOGGED_IN, "请先登录")
                    found.first.handle(params, user)
                }
                200 to envelope(200, "success", data)
            } catch (e: ApiError) {
                200 to envelope(e.code, e.message ?: "", null)
            }
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The path's values by name when it fits the pattern, whose "{name}" segments take any value; else null. */
    private fun match(pattern: String, path: String): Map<String, String>? {
        val want = pattern.split('/')
        val got = path.split('/')
        if (want.size != got.size) return null
        val values = mutableMapOf<String, String>()
        for ((w, g) in want.zip(got)) {
            if (w.startsWith("{") && w.endsWith("}")) values[w.substring(1, w.length - 1)] = URLDecoder.decode(g, "UTF-8")
            else if (w != g) return null
        }
        return values
    }

    private fun envelope(code: Int, message: String, data: Any?): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", if (data == null) JsonNull.INSTANCE else data as? JsonElement ?: gson.toJsonTree(data))
        addProperty("error", if (code == 200) "" else message)
    }

    private fun readParams(ex: HttpExchange): Params {
        val values = mutableMapOf<String, MutableList<String>>()
        val files = mutableMapOf<String, ByteArray>()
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
        } else if (type.startsWith("multipart/form-data")) {
            // Each part by its name: a text part gives its text, a file part its file name (its bytes go to files).
            val body = ex.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            for (part in body.split("--" + type.substringAfter("boundary="))) {
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.also { files[name] = data }
                values.getOrPut(name) { mutableListOf() }.add(file ?: data.toString(Charsets.UTF_8))
            }
        }
        val token = ex.requestHeaders.getFirst("token") ?: values["token"]?.firstOrNull()
        val host = ex.requestHeaders.getFirst("Host")
        return Params(values, token, if (host == null) "" else "http://$host", files)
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
