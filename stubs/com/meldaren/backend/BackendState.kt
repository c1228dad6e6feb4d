// Stands in for the app's backend server (unreachable here): the server's in-memory state, seeded from seed.json.
package com.meldaren.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class BackendState(seed: File) {
    private val seedJson: JsonObject = JsonParser.parseString(seed.readText(Charsets.UTF_8)).asJsonObject
    private val random = SecureRandom()

    var adShow: Boolean = seedJson.get("adshow").asBoolean
    val options: JsonObject = seedJson.getAsJsonObject("options")
    val upgrade: JsonObject = seedJson.getAsJsonObject("upgrade")
    val notice: JsonObject = seedJson.getAsJsonObject("notice")

    /** Users in the app's UserInfoEntity JSON shape. */
    val users: MutableList<JsonObject> = seedJson.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()

    /** phone -> SMS code issued and not used yet. */
    val smsCodes = ConcurrentHashMap<String, String>()

    /** token -> user id. */
    private val tokens = ConcurrentHashMap<String, String>()

    fun newSmsCode(phone: String): String {
        val code = (random.nextInt(900000) + 100000).toString()
        smsCodes[phone] = code
        return code
    }

    fun newToken(user: JsonObject): String {
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user.get("id").asString
        return token
    }

    fun userByToken(token: String): JsonObject? = tokens[token]?.let { id -> users.firstOrNull { it.get("id").asString == id } }

    fun userByPhone(phone: String): JsonObject? = users.firstOrNull { it.get("phone").asString == phone }

    /** A first login with an unknown phone registers a new user, as an SMS sign-up does. */
    @Synchronized
    fun addUser(phone: String): JsonObject {
        val id = ((users.maxOfOrNull { it.get("id").asString.toInt() } ?: 0) + 1).toString()
        val user = JsonObject().apply {
            addProperty("id", id)
            addProperty("code", newInviteCode())
            addProperty("avatar", "")
            addProperty("nickname", "用户" + phone.takeLast(4))
            addProperty("type", 0)
            addProperty("type_text", "普通用户")
            addProperty("exp", "0")
            addProperty("phone", phone)
            addProperty("is_expire", true)
            addProperty("is_verified", false)
            add("ex_level", JsonObject().apply { addProperty("level", 0); addProperty("exp", "0") })
            addProperty("is_bind_code", false)
            addProperty("teacher_expire_date", "")
            addProperty("band_account_number", "")
            addProperty("alipay_account_number", "")
            addProperty("notification_count", 0)
            add("account", JsonObject().apply {
                addProperty("gift", 0.0)
                addProperty("m_bi", 0.0)
                addProperty("money", 0.0)
                addProperty("status", 1)
                addProperty("user_id", id.toInt())
            })
            addProperty("totalMB", "0")
        }
        users.add(user)
        return user
    }

    /** An 8-character invite code no other user has. */
    private fun newInviteCode(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        while (true) {
            val code = (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
            if (users.none { it.get("code").asString == code }) return code
        }
    }
}
