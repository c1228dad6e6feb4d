// Stands in for the app's backend server (unreachable here): economy endpoints — orders and payment, tutor
// membership, incentive cards, gifts, MB, the wealth centre, team bonus and the cash balance.
package com.meldaren.backend

import com.google.gson.JsonObject
import com.meldaren.backend.EconomyState.Companion.fmt
import com.meldaren.backend.EconomyState.Companion.round2
import kotlin.math.floor
import kotlin.math.min

fun economyRoutes(state: BackendState): Map<String, Route> {
    val eco = EconomyState.load(state)
    return shopRoutes(eco) + wealthRoutes(eco) + cashRoutes(eco) + treeRoutes(eco)
}

private fun JsonObject.str(name: String) = get(name).asString
private fun JsonObject.dbl(name: String) = get(name).asDouble

/** The lesson named by courses_id, as an order item {id, title, price}. */
private fun course(eco: EconomyState, p: Params): JsonObject {
    val lesson = eco.state.findLesson(p.id("courses_id"))?.second ?: throw ApiError(422, "课程不存在")
    return JsonObject().apply { addProperty("id", lesson.id); addProperty("title", lesson.title); addProperty("price", lesson.price) }
}

// EncourageGoodEntity / EncourageEntity fields of a card template, valid from today.
private fun cardFields(eco: EconomyState, t: JsonObject) = mapOf(
    "id" to t.get("id"), "encourage_name" to t.str("encourage_name"), "encourage_image" to t.str("encourage_image"),
    "minute_total" to t.get("minute_total").asInt, "price" to t.str("price"), "original_price" to t.str("original_price"),
    "valid_period" to "${t.get("days")}天", "expire_time" to eco.today().plusDays(t.get("days").asLong - 1).toString())

private fun shopRoutes(eco: EconomyState): Map<String, Route> = mapOf(
    // CreateCourseOrderResponse
    "POST api/courses/order" to eco.user { p, u ->
        val c = course(eco, p)
        val price = c.dbl("price")
        if (price <= 0) throw ApiError(422, "免费课程无需购买")
        if (eco.state.isBought(u.get("id").asString, c.get("id").asLong)) throw ApiError(422, "已购买该课程")
        eco.newOrder(u, "course", c, 1, price, eco.mbFor(price))
    },
    // EncourageEntity: the card a course purchase gives.
    "POST api/courses/encourages" to eco.user { p, _ ->
        course(eco, p)
        val t = eco.obj("course_encourage")
        cardFields(eco, t) + mapOf("status" to 1, "use_value" to 0, "desc" to t.str("desc"))
    },
    // PayNeedResponse: MB is paid here at once; alipay/wechat get the order string and the order stays unpaid.
    "POST api/pay" to eco.user { p, u ->
        val order = eco.orders[p.need("order_sn")]?.takeIf { it.userId == u.get("id").asString }
            ?: throw ApiError(422, "订单不存在")
        val payType = p.need("pay_type")
        if (p.need("type") != order.kind) throw ApiError(422, "订单类型错误")
        if (order.paid) throw ApiError(422, "订单已支付")
        mapOf("pay" to eco.pay(u, order, payType))
    },
    // TeacherRightResponse
    "GET api/teacher/subscribe" to eco.user { _, u ->
        val teacher = eco.obj("teacher")
        mapOf(
            "teacher_subscribe" to teacher.getAsJsonArray("subscribes").map { it.asJsonObject }.map {
                mapOf("id" to it.get("id"), "name" to it.str("name"), "desc" to it.str("desc"), "price" to it.str("price"),
                    "original_price" to it.dbl("original_price"),
                    "end_at" to eco.extendedUntil(u, it.get("months").asLong).toString())
            },
            "user_count" to eco.state.users.count { eco.isTeacher(it) && !eco.isExpire(it) }.toString(),
            "new_teacher_rights" to teacher.get("rights"), "message_list" to teacher.get("messages"),
            "teacher_open_url" to teacher.str("open_url"),
            "mbi_ranking" to eco.state.users.sortedByDescending { it.get("totalMB")?.asString?.toDoubleOrNull() ?: 0.0 }
                .take(10).mapIndexed { i, it ->
                    mapOf("user_id" to it.get("id").asInt, "avatar" to it.str("avatar"), "name" to it.str("nickname"),
                        "m_bi" to it.str("totalMB"), "info" to "累计获得${it.str("totalMB")}M币", "like_count" to 0, "ranking" to i + 1)
                },
            "tree_list" to eco.trees.map {
                val total = it.dbl("day_income") * it.get("days").asInt
                mapOf("id" to it.get("tree_id"), "name" to it.str("tree_name"), "image" to it.str("image"),
                    "info" to "周期${it.get("days")}天", "level_id" to it.get("level_id"), "m_price" to it.dbl("m_price"),
                    "days" to it.get("days"), "day_income" to fmt(it.dbl("day_income")), "total_income" to fmt(total),
                    "rate" to round2(total / it.dbl("m_price")), "same_count" to it.get("limit"), "is_on_shelf" to 1)
            })
    },
    // CreateOrderResponse
    "POST api/teacher/subscribe/order" to eco.user { p, u ->
        val id = p.id("subscribe_id").toInt()
        val sub = eco.obj("teacher").getAsJsonArray("subscribes").map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == id } ?: throw ApiError(422, "会员套餐不存在")
        eco.newOrder(u, "teacher", sub, 1, sub.dbl("price"), eco.mbFor(sub.dbl("price")))
    },
    // EncourageListResponse
    "GET api/encourage" to Route(false) { _, _ -> mapOf("rows" to eco.list("encourages").map { cardFields(eco, it) }) },
    // CreateOrderResponse
    "POST api/encourage/order" to eco.user { p, u ->
        val id = p.id("encourage_id").toInt()
        val t = eco.list("encourages").firstOrNull { it.get("id").asInt == id } ?: throw ApiError(422, "激励卡不存在")
        eco.newOrder(u, "encourage", t, 1, t.dbl("price"), eco.mbFor(t.dbl("price")))
    },
    // MyEncouragesResponse: status 1 in use, 2 used up or expired.
    "GET api/user/encourages" to eco.user { p, u ->
        val status = p.id("status").toInt().takeIf { it == 1 || it == 2 } ?: throw ApiError(422, "参数 status 错误")
        val cards = eco.wallet(u).cards.filter { it.active(eco.today()) == (status == 1) }
        listPage(cards, p) { c ->
            cardFields(eco, c.template) + mapOf("id" to c.id, "status" to status, "use_value" to c.used.toInt(),
                "valid_period" to "有效期至${c.expire}", "expire_time" to c.expire.toString(),
                "desc" to (c.template.get("desc")?.asString ?: ""))
        }
    },
    // GiftShopResponse
    "GET api/gift/list" to eco.user { _, u ->
        mapOf("account_info" to eco.account(u), "gift_list" to eco.gifts.map { it.deepCopy().apply { addProperty("is_on_shelf", 1) } })
    },
    // CreateOrderResponse; paid with MB through api/pay.
    "POST api/gift/buy" to eco.user { p, u ->
        val id = p.id("gift_id").toInt()
        val gift = eco.gifts.firstOrNull { it.get("id").asInt == id } ?: throw ApiError(422, "礼物不存在")
        val count = p.id("buy_count").toInt().takeIf { it > 0 } ?: throw ApiError(422, "兑换数量错误")
        eco.newOrder(u, "gift", gift, count, 0.0, gift.dbl("m_price") * count)
    },
    // GiftListResponse
    "GET api/gift/my_gifts" to eco.user { _, u ->
        val level = eco.level(u)
        val canSell = eco.isTeacher(u) && !eco.isExpire(u)
        mapOf("list" to eco.wallet(u).gifts, "levelInfo" to mapOf(
            "is_teacher" to eco.isTeacher(u), "is_expire" to eco.isExpire(u), "fee" to (level?.fee ?: "0%"),
            "message" to if (canSell) "导师可将礼物提到现金余额" else "开通导师后可提现礼物",
            "expire_time" to (eco.teacherUntil(u)?.toString() ?: ""),
            "level_id" to (level?.id?.toString() ?: ""), "level_name" to (level?.name ?: "")))
    },
    // GiftSaleFeeResponse
    "POST api/gift/judge_fee" to eco.user { p, u ->
        val value = selectedGifts(eco, u, p).sumOf { it.dbl("price") * it.get("count").asInt }
        mapOf("result" to mapOf("fee_money" to eco.giftFee(u, value), "withdraw_money" to round2(value - eco.giftFee(u, value))))
    },
    // Sells the chosen gifts into the cash balance (tutors with a valid membership only).
    "POST api/gift/sell" to eco.user { p, u ->
        val gifts = selectedGifts(eco, u, p)
        if (!eco.isTeacher(u) || eco.isExpire(u)) throw ApiError(422, "开通导师后才能提现礼物")
        eco.wallet(u).gifts.removeAll(gifts)
        eco.account(u).addProperty("gift", eco.giftCount(u).toDouble())
        val value = gifts.sumOf { it.dbl("price") * it.get("count").asInt }
        eco.cashOut(u, value, "礼物提现 " + gifts.joinToString("、") { "${it.str("name")}x${it.get("count")}" })
        mapOf("money" to eco.money(u))
    }
)

private fun selectedGifts(eco: EconomyState, user: JsonObject, p: Params): List<JsonObject> {
    val ids = p.need("user_gift_ids").split(',').map { it.trim() }.filter { it.isNotEmpty() }.distinct()
    if (ids.isEmpty()) throw ApiError(422, "请选择礼物")
    return ids.map { id -> eco.wallet(user).gifts.firstOrNull { it.str("id") == id } ?: throw ApiError(422, "礼物不存在") }
}

private fun wealthRoutes(eco: EconomyState): Map<String, Route> {
    fun totalMb(u: JsonObject) = u.get("totalMB")?.asString?.toDoubleOrNull() ?: 0.0
    fun todayLogs(u: JsonObject) = eco.wallet(u).mbLogs.filter { it.time.toLocalDate() == eco.today() }
    fun logItem(l: EconomyState.MbLog) =
        mapOf("type" to l.type, "desc" to l.desc, "decimal" to fmt(l.amount), "created_at" to l.time.format(TIME_FORMAT))

    // Today's MB: learning minutes, incentive cards and trees, each as (possible, got).
    class Today(u: JsonObject) {
        val m = eco.obj("minute")
        val minutes = eco.minutesToday(u)
        val studyGet = minutes * m.dbl("value")
        val study = m.get("daily").asInt * m.dbl("value")
        val cardGet = todayLogs(u).filter { it.action == "by_card" }.sumOf { it.amount }
        val card = cardGet + min(eco.activeCards(u).sumOf { it.total - it.used }, study - studyGet)
        val treeGet = eco.todayTrees(u).filter { eco.today() in it.done }.sumOf { it.dayIncome }
        val tree = eco.todayTrees(u).sumOf { it.dayIncome }
        val earned = todayLogs(u).filter { it.type == 1 }.sumOf { it.amount }
    }

    return mapOf(
        // WealthCenterResponse
        "GET api/property/center" to eco.user { _, u ->
            val t = Today(u)
            val pool = eco.obj("prize_pool")
            mapOf("chat_info" to eco.obj("chart"), "m_price_info" to "当前币价¥${eco.mbPrice()}",
                "prize_pool" to pool.entrySet().associate { it.key to it.value } + mapOf("m_price" to eco.mbPrice(),
                    "now_mbi" to fmt(pool.dbl("now_mbi") + eco.issuedMb), "now_money" to fmt(pool.dbl("now_money") + eco.issuedMoney),
                    "total_mbi" to pool.str("total_mbi"), "total_money" to pool.str("total_money")),
                "result" to mapOf("m_bi" to fmt(eco.mb(u)), "money" to fmt(eco.money(u)), "gift" to eco.giftCount(u),
                    "my_encourage" to eco.activeCards(u).size, "my_encourage_string" to "${eco.activeCards(u).size}张",
                    "my_trees" to eco.growing(u).size, "my_trees_string" to "${eco.growing(u).size}棵",
                    "today_total_income" to fmt(t.study + t.card + t.tree),
                    "today_total_income_info" to "今日学习最多${fmt(t.study + t.card)}M币，种树${fmt(t.tree)}M币",
                    "today_m_bi" to fmt(t.earned), "total_m_bi" to fmt(totalMb(u)), "video_id" to eco.seed.get("video_id")))
        },
        // MyMBInfoResponse
        "GET api/property/my_mbi_info" to eco.user { _, u ->
            val t = Today(u)
            mapOf("result" to mapOf("my_mbi_value" to eco.mb(u), "totalEarnMbiAmount" to totalMb(u),
                "mbi_price_info" to "1M币≈¥${eco.mbPrice()}", "cal_money_info" to "约值¥${fmt(eco.mb(u) * eco.mbPrice())}",
                "minIncome" to t.study, "minIncomeGet" to round2(t.studyGet),
                "encourageIncome" to round2(t.card), "encourageIncomeGet" to round2(t.cardGet),
                "todayTreeIncome" to t.tree, "todayTreeIncomeGet" to t.treeGet, "today_total_income" to round2(t.earned),
                "my_encourage" to eco.activeCards(u).size, "my_trees" to eco.growing(u).size,
                "todayMbiList" to todayLogs(u).filter { it.type == 1 }.map { logItem(it) },
                "totalMbiList" to todayLogs(u).map { logItem(it) },
                "video_id" to eco.seed.get("video_id"), "rule_url" to eco.seed.str("rule_url")))
        },
        // ListResponse<MBHistoryEntity>: by_all/by_study/by_tree income, buy_all/buy_gift/buy_tree expense.
        "GET api/property/my_mbi_logs" to eco.user { p, u ->
            val action = p.need("action_type")
            val match: (EconomyState.MbLog) -> Boolean = when (action) {
                "by_all" -> { l -> l.type == 1 }
                "buy_all" -> { l -> l.type == 2 }
                "by_study" -> { l -> l.action == "by_study" || l.action == "by_card" }
                "by_tree", "buy_gift", "buy_tree" -> { l -> l.action == action }
                else -> throw ApiError(422, "参数 action_type 错误")
            }
            val type = p.int("type", 0)
            listPage(eco.wallet(u).mbLogs.filter { match(it) && (type == 0 || it.type == type) }, p) { logItem(it) }
        },
        // MyTeamResponse: the users who bound my invite code, their activity and my grade.
        "GET api/grade/my_team" to eco.user { _, u ->
            val grade = eco.grade(u)
            mapOf("my_info" to mapOf("user_id" to u.get("id").asInt, "name" to (grade?.str("name") ?: "暂未成为宗师"),
                "img" to (grade?.str("img") ?: ""), "level_id" to (grade?.get("level_id")?.asInt ?: 0),
                "have_grade" to if (grade == null) 0 else 1, "rate" to (grade?.dbl("rate") ?: 0.0),
                "activity" to eco.teamActivity(u), "student_count" to eco.students(u).size,
                "total_share_fee" to fmt(eco.wallet(u).bonus.sumOf { it.dbl("decimal") }),
                "rule_h5_url" to eco.seed.str("team_rule_url")),
                "student_list" to eco.students(u).map {
                    mapOf("userId" to it.get("id").asInt, "nickname" to it.str("nickname"), "avatar" to it.str("avatar"),
                        "user_name" to it.str("nickname"), "user_img" to it.str("avatar"),
                        "is_verified" to it.get("is_verified").asBoolean,
                        "activity" to eco.activity(it), "count" to eco.growing(it).size)
                })
        },
        // BonusRuleResponse: the questions from the seed, the grade table as A2.
        "GET api/property/share_fee_rule" to Route(false) { _, _ ->
            mapOf("fee_info" to eco.obj("bonus_rule").entrySet().associate { it.key to it.value } + mapOf("A2" to eco.grades.map {
                listOf(it.str("name"), "团队活跃度≥${it.get("activity")}，分红${fmt(it.dbl("rate") * 100)}%")
            }))
        },
        // BonusResponse
        "GET api/property/share_fee_history" to eco.user { p, u ->
            mapOf("fee_history" to listPage(eco.wallet(u).bonus, p) { it }["rows"])
        }
    )
}

private fun cashRoutes(eco: EconomyState): Map<String, Route> {
    val withdraw = eco.seed.getAsJsonObject("withdraw")
    fun account(u: JsonObject, type: Int) = eco.state.withdrawAccount(u.get("id").asString, type)
    fun aliNumber(u: JsonObject) = account(u, 1)?.accountNumber ?: ""
    fun withdrawnToday(u: JsonObject) = eco.wallet(u).withdrawals.lastOrNull { it.first == eco.today() }?.second

    /** Takes the amount (fee included) off the balance; no payout service is reachable, so it stays "提现中". */
    fun payOut(u: JsonObject, amount: Double, fee: Double, to: String) {
        eco.moneyLog(u, 2, amount, "提现到$to", fee, "提现中")
        eco.wallet(u).withdrawals.add(eco.today() to JsonObject().apply {
            addProperty("id", eco.newId().toString()); addProperty("status", 2); addProperty("withdrawal_amount", round2(amount))
        })
    }

    // ResultWithdrawOneEntity: all MB into the one-step gift, its value into the balance, the balance to Alipay.
    fun oneStep(u: JsonObject): Map<String, Any> {
        val gift = eco.gifts.first { it.get("id").asInt == eco.seed.get("one_step_gift_id").asInt }
        val units = floor(eco.mb(u) / gift.dbl("m_price")).toInt()
        val value = units * gift.dbl("price")
        val fee = eco.giftFee(u, value)
        val total = round2(eco.money(u) + value - fee)
        val ali = aliNumber(u)
        return mapOf("is_teacher" to eco.isTeacher(u), "teacher_is_expire" to eco.isExpire(u), "is_bind_alipay" to ali.isNotEmpty(),
            "current_mbi_value" to fmt(eco.mb(u)), "current_money_value" to fmt(eco.money(u)),
            "mbi_used" to fmt(units * gift.dbl("m_price")), "gift_used" to "$units", "price_used" to "¥${fmt(value)}",
            "mbi_used_info" to "${fmt(units * gift.dbl("m_price"))}M币兑换${units}个${gift.str("name")}",
            "gift_used_info" to "${units}个${gift.str("name")}提到现金余额",
            "fee_used_info" to "手续费¥${fmt(fee)}", "teacher_info" to if (eco.isTeacher(u)) "导师专享提现" else "开通导师后可提现",
            "current_gift_price_info" to "${gift.str("name")}¥${fmt(gift.dbl("price"))}/个",
            "withdraw_price" to "¥${fmt(total)}", "withdraw_price_info" to "现金余额全部提现到支付宝",
            "withdraw_money_account_info" to if (ali.isEmpty()) "未绑定支付宝" else "支付宝账户：$ali",
            "next_mbi_value" to fmt(eco.mb(u) - units * gift.dbl("m_price")), "next_money_value" to fmt(0.0),
            "next_alipay_value" to "¥${fmt(total)}")
    }

    return mapOf(
        // MyBalanceResponse
        "GET api/withdrawal" to eco.user { _, u ->
            mapOf("money" to eco.money(u), "min_money" to withdraw.dbl("min_money"),
                "ali_id" to (account(u, 1)?.id ?: 0).toString(), "ali_number" to aliNumber(u),
                "band_id" to (account(u, 2)?.id ?: 0).toString(), "band_number" to (account(u, 2)?.accountNumber ?: ""),
                "is_withdrawal" to (withdrawnToday(u) != null),
                "withdrawal" to (withdrawnToday(u) ?: mapOf("id" to "", "status" to 0, "withdrawal_amount" to 0.0)))
        },
        // WithdrawSuccessResponse {money: the new balance}. Type 2 small (tutors, preset amounts, Alipay), 1 large.
        "POST api/withdrawal" to eco.user { p, u ->
            val accountId = p.need("user_withdrawal_id")
            val amount = eco.amount(p, "amount")
            val code = p.need("code")
            val large = when (p.need("withdrawal_type")) {
                "1" -> true
                "2" -> false
                else -> throw ApiError(422, "参数 withdrawal_type 错误")
            }
            if (withdrawnToday(u) != null) throw ApiError(422, "今日已提现，请明日再来")
            val to = when (accountId) {
                account(u, 1)?.id?.toString() -> "支付宝"
                account(u, 2)?.id?.toString()?.takeIf { large } -> "银行卡"
                else -> throw ApiError(422, "提现账户错误")
            }
            if (large && amount < withdraw.dbl("min_money")) throw ApiError(422, "最低提现¥${fmt(withdraw.dbl("min_money"))}")
            if (!large && (!eco.isTeacher(u) || eco.isExpire(u))) throw ApiError(422, "升级导师后可小额提现")
            if (!large && withdraw.getAsJsonArray("small_amounts").none { it.asDouble == amount }) throw ApiError(422, "提现金额错误")
            if (amount > eco.money(u)) throw ApiError(422, "账户现金余额不足")
            eco.state.useSmsCode(u.str("phone"), code)
            payOut(u, amount, if (large) round2(amount * withdraw.dbl("fee_rate")) else 0.0, to)
            mapOf("money" to eco.money(u))
        },
        // WithdrawFeeResponse of a large withdrawal.
        "POST api/withdrawal_fee" to eco.user { p, _ ->
            mapOf("fee" to fmt(eco.amount(p, "money") * withdraw.dbl("fee_rate")))
        },
        // ListResponse<BalanceRecordEntity>: type 1 income, 2 expense.
        "GET api/user/money/log" to eco.user { p, u ->
            val type = p.id("type").toInt().takeIf { it == 1 || it == 2 } ?: throw ApiError(422, "参数 type 错误")
            listPage(eco.wallet(u).moneyLogs.filter { it.get("type").asInt == type }, p) { it }
        },
        "POST api/one_step_info" to eco.user { _, u -> mapOf("result" to oneStep(u)) },
        "POST api/one_step_done" to eco.user { _, u ->
            val info = oneStep(u)
            when {
                !eco.isTeacher(u) -> throw ApiError(422, "您还不是导师，暂无提现资格")
                eco.isExpire(u) -> throw ApiError(422, "您的导师身份已过期，暂无提现资格")
                aliNumber(u).isEmpty() -> throw ApiError(422, "请先绑定支付宝")
                withdrawnToday(u) != null -> throw ApiError(422, "今日已提现，请明日再来")
            }
            val gift = eco.gifts.first { it.get("id").asInt == eco.seed.get("one_step_gift_id").asInt }
            val units = info.getValue("gift_used").toString().toInt()
            if (units == 0 && eco.money(u) <= 0) throw ApiError(422, "暂无可提现金额")
            if (units > 0) {
                eco.spend(u, units * gift.dbl("m_price"), "buy_gift", "一键提现兑换${gift.str("name")}x$units")
                eco.cashOut(u, units * gift.dbl("price"), "礼物提现 ${gift.str("name")}x$units")
            }
            payOut(u, eco.money(u), 0.0, "支付宝")
            mapOf("result" to info)
        }
    )
}
