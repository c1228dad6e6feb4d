// Stands in for the app's backend server (unreachable here): the reward economy's in-memory state (MB, cash
// balance, trees, gifts, incentive cards, orders), seeded from economy.json next to seed.json.
package com.meldaren.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToLong

class EconomyState(val state: BackendState, seedFile: File) {
    /** kind: course, teacher, encourage, gift or tree; yuan is the cash price (0 = MB only), mb the MB price. */
    class Order(val sn: String, val userId: String, val kind: String, val item: JsonObject, val count: Int,
                val yuan: Double, val mb: Double) {
        var paid = false
    }

    /** A tree planted on start: one check-in a day for its days; a day passed without one is lost. */
    class Planted(val id: Int, val tree: JsonObject, val start: LocalDate) {
        val done = mutableListOf<LocalDate>()
        var announced = false
        val days get() = tree.get("days").asInt
        val dayIncome get() = tree.get("day_income").asDouble
        val end: LocalDate get() = start.plusDays(days - 1L)
        fun lost(today: LocalDate) = (0 until days).map { start.plusDays(it.toLong()) }.count { it < today && it !in done }
        fun finished(today: LocalDate) = done.size + lost(today) >= days
        fun wait(today: LocalDate) = days - done.size - lost(today)
        /** Counts towards today's tree income: still growing, or finished by today's check-in. */
        fun today(today: LocalDate) = !finished(today) || today in done
    }

    /** An incentive card: speeds up learning income by up to minute_total MB until it expires. */
    class Card(val id: Int, val template: JsonObject, val start: LocalDate) {
        var used = 0.0
        val total get() = template.get("minute_total").asDouble
        val expire: LocalDate get() = start.plusDays(template.get("days").asLong - 1)
        fun active(today: LocalDate) = used < total && !today.isAfter(expire)
    }

    class MbLog(val type: Int, val action: String, val desc: String, val amount: Double, val time: LocalDateTime)

    class Wallet {
        val mbLogs = mutableListOf<MbLog>()
        val moneyLogs = mutableListOf<JsonObject>()
        val trees = mutableListOf<Planted>()
        val gifts = mutableListOf<JsonObject>()
        val cards = mutableListOf<Card>()
        val bonus = mutableListOf<JsonObject>()
        val withdrawals = mutableListOf<Pair<LocalDate, JsonObject>>()
        var minuteDay: LocalDate? = null
        var minutes = 0
    }

    val seed: JsonObject = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
    private val gson = Gson()
    private val wallets = HashMap<String, Wallet>()
    val orders = HashMap<String, Order>()
    var issuedMb = 0.0
    var issuedMoney = 0.0
    private var nextId = 1

    val trees = list("trees")
    val gifts = list("gifts")
    val grades = list("grades")

    fun list(name: String) = seed.getAsJsonArray(name).map { it.asJsonObject }
    fun obj(name: String): JsonObject = seed.getAsJsonObject(name)
    fun num(o: JsonObject, name: String) = o.get(name).asDouble

    /** A route that needs a login (the server answers 401 without one). */
    fun user(body: (Params, JsonObject) -> Any?) = Route(true) { p, u -> body(p, u!!) }

    fun newId() = nextId++
    fun today(): LocalDate = LocalDate.now()
    fun wallet(user: JsonObject) = wallets.getOrPut(user.get("id").asString) { Wallet() }

    fun amount(p: Params, name: String) =
        p.need(name).toDoubleOrNull()?.takeIf { it > 0 } ?: throw ApiError(422, "金额格式错误")

    // ---- account: MB and cash balance

    fun account(user: JsonObject): JsonObject = user.getAsJsonObject("account")
    fun mb(user: JsonObject) = account(user).get("m_bi").asDouble
    fun money(user: JsonObject) = account(user).get("money").asDouble
    fun mbPrice() = obj("chart").getAsJsonArray("y").last().asDouble

    /** MB income into the balance, the user's total and the MB log (action by_study, by_card, by_tree or other). */
    fun earn(user: JsonObject, amount: Double, action: String, desc: String) {
        if (amount <= 0) return
        account(user).addProperty("m_bi", round2(mb(user) + amount))
        user.addProperty("totalMB", fmt((user.get("totalMB")?.asString?.toDoubleOrNull() ?: 0.0) + amount))
        issuedMb += amount
        wallet(user).mbLogs.add(0, MbLog(1, action, desc, round2(amount), LocalDateTime.now()))
    }

    /** MB expense (action buy_gift, buy_tree or other); 500022 when the balance does not cover it. */
    fun spend(user: JsonObject, amount: Double, action: String, desc: String) {
        if (mb(user) < amount) throw ApiError(500022, "M币不足，当前M币${fmt(mb(user))}")
        account(user).addProperty("m_bi", round2(mb(user) - amount))
        wallet(user).mbLogs.add(0, MbLog(2, action, desc, round2(amount), LocalDateTime.now()))
    }

    /** Cash balance change (type 1 income, 2 expense) with its BalanceRecordEntity log. */
    fun moneyLog(user: JsonObject, type: Int, amount: Double, desc: String, fee: Double, status: String) {
        account(user).addProperty("money", round2(money(user) + if (type == 1) amount else -amount))
        wallet(user).moneyLogs.add(0, JsonObject().apply {
            addProperty("id", newId())
            addProperty("type", type)
            addProperty("desc", desc)
            addProperty("decimal", fmt(amount))
            addProperty("fee", fmt(fee))
            addProperty("balance", fmt(money(user)))
            addProperty("review_status", status)
            addProperty("close_id", 0)
            addProperty("created_at", state.now())
        })
    }

    // ---- tutor membership (teacher_expire_date holds a unix time in seconds, as the app formats it)

    fun isTeacher(user: JsonObject) = user.get("type").asInt == 1

    fun teacherUntil(user: JsonObject): LocalDate? {
        val text = user.get("teacher_expire_date")?.asString ?: ""
        val millis = text.toLongOrNull()?.let { if (text.length > 10) it else it * 1000 }
        return millis?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
            ?: runCatching { LocalDate.parse(text) }.getOrNull()
    }

    fun isExpire(user: JsonObject) = teacherUntil(user)?.let { it < today() } ?: true

    /** New expiry when a package of this many months is bought today. */
    fun extendedUntil(user: JsonObject, months: Long): LocalDate =
        (teacherUntil(user)?.takeIf { it >= today() } ?: today()).plusMonths(months)

    fun makeTeacher(user: JsonObject, until: LocalDate) {
        user.addProperty("type", 1)
        user.addProperty("type_text", "导师")
        user.addProperty("teacher_expire_date", until.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond().toString())
        user.addProperty("is_expire", false)
    }

    // ---- team, grades and platform bonus

    fun activity(user: JsonObject) = wallet(user).trees.filter { !it.finished(today()) }.sumOf { it.tree.get("active_value").asInt }

    /** Users who entered this user's invite code. */
    fun students(user: JsonObject) =
        state.codeBindings.filter { it.inviterId == user.get("id").asString }.mapNotNull { state.userById(it.userId) }

    fun teamActivity(user: JsonObject) = students(user).sumOf { activity(it) }

    fun grade(user: JsonObject) = teamActivity(user).let { a -> grades.lastOrNull { a >= it.get("activity").asInt } }

    /** Cashes gift value into the balance less the fee; the fee is shared out as MB to every graded user. */
    fun cashOut(user: JsonObject, value: Double, desc: String) {
        val fee = giftFee(user, value)
        moneyLog(user, 1, value - fee, desc, fee, "已到账")
        issuedMoney += value - fee
        for (u in state.users) {
            val g = grade(u) ?: continue
            val share = round2(fee * num(g, "rate") / mbPrice())
            if (share <= 0) continue
            earn(u, share, "other", "平台分红")
            wallet(u).bonus.add(0, JsonObject().apply {
                addProperty("id", newId()); addProperty("user_id", u.get("id").asInt)
                addProperty("action_type", 1); addProperty("type", 1); addProperty("money_type", 1)
                addProperty("decimal", fmt(share)); addProperty("balance", fmt(mb(u)))
                addProperty("desc", "平台分红"); addProperty("close_id", 0)
                addProperty("created_at", state.now()); addProperty("updated_at", state.now())
            })
        }
    }

    /** The user's tutor level; its fee is charged when gifts are cashed out. */
    fun level(user: JsonObject) = user.getAsJsonObject("ex_level")?.get("level")?.asInt.let { l -> state.levels.firstOrNull { it.level == l } }

    fun feeRate(user: JsonObject) = (level(user)?.fee?.trimEnd('%')?.toDoubleOrNull() ?: 0.0) / 100

    fun giftFee(user: JsonObject, value: Double) = round2(value * feeRate(user))

    fun giftCount(user: JsonObject) = wallet(user).gifts.sumOf { it.get("count").asInt }

    // ---- trees and the learning-minute task

    fun growing(user: JsonObject) = wallet(user).trees.filter { !it.finished(today()) }

    fun todayTrees(user: JsonObject) = wallet(user).trees.filter { it.today(today()) }

    fun activeCards(user: JsonObject) = wallet(user).cards.filter { it.active(today()) }

    /** Learning minutes completed today. */
    fun minutesToday(user: JsonObject): Int {
        val w = wallet(user)
        if (w.minuteDay != today()) { w.minuteDay = today(); w.minutes = 0 }
        return w.minutes
    }

    // ---- orders

    fun newOrder(user: JsonObject, kind: String, item: JsonObject, count: Int, yuan: Double, mb: Double): Map<String, String> {
        check(user, kind, item, count)
        val sn = "M" + LocalDateTime.now().format(SN) + newId()
        orders[sn] = Order(sn, user.get("id").asString, kind, item, count, yuan, mb)
        return mapOf("order_sn" to sn)
    }

    /** MB price of a cash-priced order at today's MB price. */
    fun mbFor(yuan: Double) = ceil(yuan / mbPrice() * 100 - 1e-6) / 100

    /** What a paid order gives the user. */
    fun complete(user: JsonObject, order: Order) {
        val w = wallet(user)
        when (order.kind) {
            "tree" -> w.trees.add(Planted(newId(), order.item, today()))
            "gift" -> {
                val gift = order.item
                gift.addProperty("count", gift.get("count").asInt - order.count)
                w.gifts.add(0, JsonObject().apply {
                    addProperty("id", newId().toString()); addProperty("user_id", user.get("id").asInt)
                    addProperty("gift_id", gift.get("id").asInt); addProperty("name", gift.get("name").asString)
                    addProperty("image", gift.get("image").asString); addProperty("type", gift.get("type").asInt)
                    addProperty("price", gift.get("price").asDouble); addProperty("m_price", gift.get("m_price").asString)
                    addProperty("count", order.count); addProperty("status", 1)
                    addProperty("created_at", state.now()); addProperty("updated_at", state.now())
                })
                account(user).addProperty("gift", giftCount(user).toDouble())
            }
            "encourage" -> w.cards.add(0, Card(newId(), order.item, today()))
            "teacher" -> makeTeacher(user, extendedUntil(user, order.item.get("months").asLong))
            "course" -> {
                state.grantCourse(order.userId, order.item.get("id").asLong)
                w.cards.add(0, Card(newId(), obj("course_encourage"), today()))
            }
        }
    }

    /** Stock of a gift and the per-user limit of a tree, checked when ordering and again when paying. */
    fun check(user: JsonObject, kind: String, item: JsonObject, count: Int) {
        if (kind == "gift" && item.get("count").asInt < count) throw ApiError(422, "礼物库存不足")
        if (kind == "tree" && growing(user).count { it.tree === item } >= item.get("limit").asInt) {
            throw ApiError(422, "该树苗已达购买上限")
        }
    }

    /** The PayNeedResponse.pay text: the new MB balance for MB, the order string for the payment apps. */
    fun pay(user: JsonObject, order: Order, payType: String): String = when (payType) {
        "MB" -> {
            check(user, order.kind, order.item, order.count)
            val action = mapOf("tree" to "buy_tree", "gift" to "buy_gift")[order.kind] ?: "other"
            spend(user, order.mb, action, payTitle(order))
            order.paid = true
            complete(user, order)
            gson.toJson(mapOf("is_success" to true, "m_bi" to mb(user)))
        }
        "alipay", "wechat" -> {
            if (order.yuan <= 0) throw ApiError(422, "该订单只能用M币支付")
            // The payment services are not reachable here: the order stays unpaid.
            if (payType == "alipay") "out_trade_no=${order.sn}&total_amount=${fmt(order.yuan)}&subject=${payTitle(order)}"
            else gson.toJson(mapOf("appid" to "", "partnerid" to "", "prepayid" to order.sn, "package" to "Sign=WXPay",
                "noncestr" to order.sn, "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to ""))
        }
        else -> throw ApiError(422, "不支持的支付方式")
    }

    private fun payTitle(order: Order) = when (order.kind) {
        "tree" -> "购买树苗 " + order.item.get("tree_name").asString
        "gift" -> "兑换礼物 ${order.item.get("name").asString}x${order.count}"
        "encourage" -> "购买 " + order.item.get("encourage_name").asString
        "teacher" -> "导师会员 " + order.item.get("name").asString
        else -> "购买课程 " + order.item.get("title").asString
    }

    companion object {
        private val SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
        fun round2(v: Double) = (v * 100).roundToLong() / 100.0
        fun fmt(v: Double) = String.format(Locale.ROOT, "%.2f", v)

        /** The economy of each server state loaded, to look into what a server holds. */
        val of = HashMap<BackendState, EconomyState>()

        /** economy.json in the folder of the default seed.json. */
        fun load(state: BackendState) =
            EconomyState(state, File(BackendServer.defaultSeed().parentFile, "economy.json")).also { of[state] = it }
    }
}
