// Stands in for the app's backend server (unreachable here): the server's in-memory state, seeded from seed.json.
package com.meldaren.backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.File
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

/** A lesson (the app's "course"); price 0 is free. An audio lesson's playUrl is its Ximalaya track id. */
class Lesson(
    val id: Long = 0, val title: String = "", val intro: String = "", val cover: String = "", val duration: Int = 0,
    val playUrl: String = "", val playSize: Long = 0, val price: Double = 0.0, var playCount: Int = 0
)

/** An album of lessons of one CourseType (1 audio, 2 video); userId is the user who published it, if any. */
class Album(
    val id: Long = 0, val title: String = "", val intro: String = "", val type: Int = 0, val categoryId: Int = 0,
    val cover: String = "", val createdAt: String = "", var playCount: Int = 0, val xmlyAlbumId: Int = 0,
    val userId: String = "", val teacher: Teacher = Teacher(), val lessons: List<Lesson> = emptyList()
)

class Teacher(val nickname: String = "", val avatar: String = "", val description: String = "")
class Category(val id: Int = 0, val pid: Int = 0, val name: String = "")
class Subject(val id: Int = 0, val name: String = "", val image: String = "", val courseIds: List<Long> = emptyList())
class Banner(val id: Int = 0, val position: String = "", val title: String = "", val image: String = "", val jumpType: Int = 0, val jumpData: String = "")
class Discussion(val id: Int = 0, val nickname: String = "", val avatar: String = "", val title: String = "", val images: List<String> = emptyList())
class Wisdom(val id: Int = 0, val message: String = "", val img: String = "", val author: String = "")
class Level(val id: Int = 0, val level: Int = 0, val name: String = "", val exp: Double = 0.0, val fee: String = "")
class Notification(
    val id: Int = 0, val userId: String = "", val notification: String = "", val jumpType: Int = 0,
    val jumpData: String = "", val createdAt: String = "", var readAt: String? = null
)
class Identity(
    val userId: String = "", val realname: String = "", val idCard: String = "", val idCardFacade: String = "",
    val idCardBackFacade: String = "", val createdAt: String = ""
)
/** userId entered the invite code of inviterId. */
class CodeBinding(val userId: String = "", val inviterId: String = "", val at: String = "")
/** One play of a lesson: what study analytics count. */
class Play(val userId: String = "", val courseId: Long = 0, val at: String = "")
/** A user's play-history row of a lesson; progress in seconds. */
class History(val id: Long, val userId: String, val courseId: Long, var progress: Int, var at: String)
/** A lesson a user collected or bought. */
class UserCourse(val userId: String, val courseId: Long, val at: String)
/** A withdrawal account: type 1 Alipay, 2 bank card. */
class WithdrawAccount(val id: Long, val userId: String, val type: Int, val accountNumber: String, val bandName: String, val realname: String)
/** Someone a user invited by name and phone number. */
class PhoneInvite(val id: Long, val userId: String, val name: String, val phone: String, val at: String)
class WisdomGot(val userId: String, val wisdomId: Int, val date: String)

val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

class BackendState(seed: File) {
    private val seedJson: JsonObject = JsonParser.parseString(seed.readText(Charsets.UTF_8)).asJsonObject
    private val seedGson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private val random = SecureRandom()

    private fun <T> seedList(name: String, type: Class<T>): MutableList<T> =
        seedGson.fromJson<List<T>>(seedJson.get(name) ?: JsonArray(), TypeToken.getParameterized(List::class.java, type).type).toMutableList()

    var adShow: Boolean = seedJson.get("adshow").asBoolean
    val options: JsonObject = seedJson.getAsJsonObject("options")
    val upgrade: JsonObject = seedJson.getAsJsonObject("upgrade")
    val notice: JsonObject = seedJson.getAsJsonObject("notice")
    val share: JsonObject = seedJson.getAsJsonObject("share")
    val courseTypes: JsonArray = seedJson.getAsJsonArray("course_types")
    val wechatId: String = seedJson.get("wechat_id").asString
    val levelDesc: String = seedJson.get("level_desc").asString
    /** Card number prefix -> bank name. */
    val bankBins: Map<String, String> = seedJson.getAsJsonObject("bank_bins").entrySet().associate { it.key to it.value.asString }

    /** Users in the app's UserInfoEntity JSON shape. */
    val users: MutableList<JsonObject> = seedJson.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()

    val categories = seedList("categories", Category::class.java)
    val albums = seedList("albums", Album::class.java)
    val subjects = seedList("subjects", Subject::class.java)
    val banners = seedList("banners", Banner::class.java)
    val discussions = seedList("discussions", Discussion::class.java)
    val wisdoms = seedList("wisdoms", Wisdom::class.java)
    val levels = seedList("levels", Level::class.java)
    val notifications = seedList("notifications", Notification::class.java)
    val identities = seedList("identities", Identity::class.java)
    val codeBindings = seedList("code_bindings", CodeBinding::class.java)
    val plays = seedList("plays", Play::class.java)
    val histories = mutableListOf<History>()
    val collects = mutableListOf<UserCourse>()
    val purchases = mutableListOf<UserCourse>()
    val withdrawAccounts = mutableListOf<WithdrawAccount>()
    val phoneInvites = mutableListOf<PhoneInvite>()
    val wisdomsGot = mutableListOf<WisdomGot>()
    val reports = mutableListOf<Map<String, Any>>()
    val feedbacks = mutableListOf<Map<String, Any>>()
    /** user id ("" for guests) -> how far the recommended feed has been handed out. */
    val recommendCursor = mutableMapOf<String, Int>()

    /** phone -> SMS code issued and not used yet. */
    val smsCodes = ConcurrentHashMap<String, String>()

    /** Uploaded files by their path on this server ("uploads/avatar/12-a.jpg"). */
    val uploads = ConcurrentHashMap<String, ByteArray>()

    /** token -> user id. */
    private val tokens = ConcurrentHashMap<String, String>()

    /** Albums and lessons share one id range, so an id names one of them only. */
    private var lastCourseId = albums.maxOfOrNull { a -> maxOf(a.id, a.lessons.maxOfOrNull { it.id } ?: 0) } ?: 0
    private var lastRecordId = 0L

    init {
        plays.forEach { addHistory(it.userId, it.courseId, 0, it.at) }
        users.forEach { syncNotificationCount(it) }
    }

    fun now(): String = LocalDateTime.now().format(TIME_FORMAT)
    fun newCourseId(): Long = ++lastCourseId
    fun newRecordId(): Long = ++lastRecordId

    fun newSmsCode(phone: String): String {
        val code = (random.nextInt(900000) + 100000).toString()
        smsCodes[phone] = code
        return code
    }

    /** Uses up the SMS code last sent to this phone; an error answer when it does not match. */
    fun useSmsCode(phone: String, code: String) {
        if (smsCodes[phone] != code) throw ApiError(422, "验证码错误")
        smsCodes.remove(phone)
    }

    fun newToken(user: JsonObject): String {
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user.get("id").asString
        return token
    }

    fun forgetToken(token: String) {
        tokens.remove(token)
    }

    fun userByToken(token: String): JsonObject? = tokens[token]?.let { userById(it) }

    fun userById(id: String): JsonObject? = users.firstOrNull { it.get("id").asString == id }

    fun userByPhone(phone: String): JsonObject? = users.firstOrNull { it.get("phone").asString == phone }

    fun album(id: Long): Album? = albums.firstOrNull { it.id == id }

    /** The lesson with this id and its album. */
    fun findLesson(courseId: Long): Pair<Album, Lesson>? =
        albums.firstNotNullOfOrNull { a -> a.lessons.firstOrNull { it.id == courseId }?.let { a to it } }

    /** Whether the user may play this lesson in full: bought it, or published its album. */
    fun isBought(userId: String?, courseId: Long): Boolean = userId != null &&
        (purchases.any { it.userId == userId && it.courseId == courseId } || findLesson(courseId)?.first?.userId == userId)

    /** Records that the user bought the lesson (for the pay endpoint); false when there is no such lesson. */
    fun grantCourse(userId: String, courseId: Long): Boolean {
        if (findLesson(courseId) == null) return false
        if (purchases.none { it.userId == userId && it.courseId == courseId }) purchases.add(UserCourse(userId, courseId, now()))
        return true
    }

    fun isCollected(userId: String?, courseId: Long): Boolean = collects.any { it.userId == userId && it.courseId == courseId }

    fun identity(userId: String): Identity? = identities.firstOrNull { it.userId == userId }

    /** The user's bound withdrawal account of this type (1 Alipay, 2 bank card). */
    fun withdrawAccount(userId: String, type: Int): WithdrawAccount? =
        withdrawAccounts.firstOrNull { it.userId == userId && it.type == type }

    /** Keeps the row of this user and lesson, moved to the top with the larger progress. */
    fun addHistory(userId: String, courseId: Long, progress: Int, at: String) {
        val row = histories.firstOrNull { it.userId == userId && it.courseId == courseId }
        if (row == null) {
            histories.add(History(newRecordId(), userId, courseId, progress, at))
        } else {
            row.progress = maxOf(row.progress, progress)
            row.at = at
        }
    }

    fun syncNotificationCount(user: JsonObject) {
        val id = user.get("id").asString
        user.addProperty("notification_count", notifications.count { it.userId == id && it.readAt == null })
    }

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
