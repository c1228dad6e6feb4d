// Stands in for the app's backend server (unreachable here): trees bought with MB and their daily check-in,
// and the learning-minute task that pays MB.
package com.meldaren.backend

import com.google.gson.JsonObject
import com.meldaren.backend.EconomyState.Companion.fmt
import com.meldaren.backend.EconomyState.Companion.round2
import kotlin.math.min
import kotlin.math.roundToInt

fun treeRoutes(eco: EconomyState): Map<String, Route> {
    fun tree(p: Params) = p.id("tree_id").toInt().let { id ->
        eco.trees.firstOrNull { it.get("tree_id").asInt == id } ?: throw ApiError(422, "树苗不存在")
    }
    fun JsonObject.str(name: String) = get(name).asString
    fun JsonObject.dbl(name: String) = get(name).asDouble
    fun totalIncome(t: JsonObject) = t.dbl("day_income") * t.get("days").asInt

    // TreeShopEntity
    fun shopItem(user: JsonObject, t: JsonObject) = mapOf(
        "tree_id" to t.get("tree_id"), "tree_name" to t.str("tree_name"), "level_id" to t.get("level_id"),
        "image" to t.str("image"), "m_price" to t.dbl("m_price"), "days" to t.get("days"),
        "rate" to round2(totalIncome(t) / t.dbl("m_price")),
        "same_count" to t.get("limit"), "user_tree_count" to eco.growing(user).count { it.tree === t },
        "day_income" to fmt(t.dbl("day_income")), "get_info" to "每日打卡收益${fmt(t.dbl("day_income"))}M币",
        "total_income" to fmt(totalIncome(t)), "total_income_info" to "到期共收益${fmt(totalIncome(t))}M币",
        "active_value" to t.str("active_value"))

    // TreeDealDialogEntity: closeType -1 just planted, 1 ended fully checked in, 2 ended with missed days, 3 ended by the system.
    fun dealDialog(t: EconomyState.Planted, closeType: Int): Map<String, Any> {
        val name = t.tree.str("tree_name")
        val lost = t.lost(eco.today())
        val (title, info) = when (closeType) {
            -1 -> "种植成功" to "坚持打卡${t.days}天，每日收益${fmt(t.dayIncome)}M币"
            1 -> "${name}已到期" to "全部打卡，共收获${fmt(t.done.size * t.dayIncome)}M币"
            2 -> "${name}已到期" to "有${lost}天未打卡"
            else -> "${name}已到期" to "系统已自动收割"
        }
        return mapOf("close_type" to closeType, "title" to title, "income_info" to info, "tree_complete_name" to name,
            "tree_id" to t.tree.get("tree_id"), "tree_img" to t.tree.str("image"),
            "need_complete_days" to t.days, "user_complete_days" to t.done.size, "lost_complete_days" to lost,
            "close_income_value" to round2((if (closeType < 0) t.days else t.done.size) * t.dayIncome),
            "close_lost_income_value" to round2(lost * t.dayIncome))
    }

    // TreeListEntity
    fun listItem(user: JsonObject, t: EconomyState.Planted): Map<String, Any> {
        val today = eco.today()
        val ended = t.finished(today)
        return mapOf("my_tree_id" to t.id, "tree_type_id" to t.tree.get("tree_id"), "level_id" to t.tree.get("level_id"),
            "name" to t.tree.str("tree_name"), "image" to t.tree.str("image"), "m_price" to t.tree.dbl("m_price"),
            "rate" to round2(totalIncome(t.tree) / t.tree.dbl("m_price")), "active_value" to t.tree.str("active_value"),
            "days" to t.days, "day_income" to t.dayIncome, "complete_days" to t.done.size,
            "lost_day" to t.lost(today), "wait_day" to t.wait(today),
            "get_info" to "每日打卡收益${fmt(t.dayIncome)}M币", "get_times" to if (ended) "已到期" else "剩余${t.wait(today)}天",
            "start_time" to t.start.toString(), "end_time" to t.end.toString(),
            "total_income" to totalIncome(t.tree), "total_income_info" to "已收益${fmt(t.done.size * t.dayIncome)}M币",
            "will_get" to round2((t.done.size + t.wait(today)) * t.dayIncome), "status" to if (ended) 2 else 1,
            "complete_date" to t.done.map {
                mapOf("id" to t.id * 1000 + t.done.indexOf(it), "user_id" to user.get("id").asInt, "user_tree_id" to t.id,
                    "created_at" to it.toString(), "year" to "${it.year}", "month" to "${it.monthValue}", "day" to "${it.dayOfMonth}")
            })
    }

    // TaskMinuteEntity
    fun minuteInfo(user: JsonObject) = eco.obj("minute").let { m ->
        mapOf("result" to mapOf("minute_value" to m.dbl("value"), "today_minute_get" to eco.minutesToday(user),
            "today_minute_total" to m.get("daily").asInt))
    }

    return mapOf(
        // TreeHomeIndexResponse
        "GET api/tree/index" to eco.user { _, u ->
            val home = eco.obj("tree_home")
            val trees = eco.todayTrees(u)
            val recommends = eco.trees.map { t ->
                mapOf("type" to 1, "tree_id" to t.get("tree_id"), "price" to t.dbl("m_price"), "title" to t.str("tree_name"),
                    "image" to t.str("image"), "info" to "周期${t.get("days")}天", "detail" to "每日打卡收益${fmt(t.dbl("day_income"))}M币",
                    "income" to fmt(totalIncome(t)), "income_info" to "到期总收益(M币)",
                    "income_rate" to "${(totalIncome(t) / t.dbl("m_price") * 100).roundToInt()}%", "income_rate_info" to "收益率",
                    "nav_title" to "还没有树苗", "nav_info" to "种一棵树，每天打卡赚M币")
            } + home.getAsJsonArray("recommends").toList()
            mapOf("result" to home.entrySet().filter { it.key != "recommends" }.associate { it.key to it.value } + mapOf(
                "isTodayTreeIncomeComplete" to (trees.isNotEmpty() && trees.all { eco.today() in it.done }),
                "todayTreeIncome" to trees.sumOf { it.dayIncome }.roundToInt(),
                "recommend_array" to recommends,
                "user_trees" to trees.map {
                    mapOf("name" to it.tree.str("tree_name"), "image" to it.tree.str("image"),
                        "complete_info" to "已打卡${it.done.size}/${it.days}天",
                        "complete_income" to fmt(it.done.size * it.dayIncome), "total_income" to fmt(it.days * it.dayIncome))
                }))
        },
        // TreeShopListResponse
        "GET api/tree/list" to eco.user { _, u -> mapOf("tree_list" to eco.trees.map { shopItem(u, it) }) },
        // CreateOrderResponse; paid with MB through api/pay.
        "POST api/tree/buy_tree" to eco.user { p, u ->
            val t = tree(p)
            eco.newOrder(u, "tree", t, 1, 0.0, t.dbl("m_price"))
        },
        // BuyTreeResultDialogResponse about the user's latest tree of this kind.
        "POST api/tree/tree_show_info" to eco.user { p, u ->
            val t = tree(p)
            val planted = eco.wallet(u).trees.lastOrNull { it.tree === t } ?: throw ApiError(422, "还没有种下这棵树苗")
            mapOf("result" to dealDialog(planted, -1))
        },
        // TreeHarvestResponse: today's check-in of every growing tree, each paying its daily MB.
        "POST api/tree/today_tree_complete" to eco.user { _, u ->
            val today = eco.today()
            val growing = eco.growing(u)
            if (growing.isEmpty()) throw ApiError(422, "还没有树苗，先去种一棵吧")
            val open = growing.filter { today !in it.done }
            if (open.isEmpty()) throw ApiError(422, "今日已打卡，明天再来")
            mapOf("result" to open.map { t ->
                t.done.add(today)
                eco.earn(u, t.dayIncome, "by_tree", "${t.tree.str("tree_name")}打卡收益")
                if (t.finished(today)) {
                    t.announced = true
                    val type = if (t.lost(today) == 0) 1 else 2
                    mapOf("close_type" to type, "close_array" to dealDialog(t, type), "today_success" to true)
                } else {
                    mapOf("close_type" to 0, "today_success" to true, "complete_array" to mapOf(
                        "tree_id" to t.tree.get("tree_id"), "title" to "打卡成功", "tree_img" to t.tree.str("image"),
                        "income_info" to "今日收获${fmt(t.dayIncome)}M币",
                        "tree_complete_name" to "${t.tree.str("tree_name")} 已打卡${t.done.size}/${t.days}天"))
                }
            })
        },
        // TreeHomeDialogResponse: trees whose term ran out since last asked, closed by the system.
        "POST api/tree/system_auto_complete_trees" to eco.user { _, u ->
            val closed = eco.wallet(u).trees.filter { it.finished(eco.today()) && !it.announced }
            closed.forEach { it.announced = true }
            mapOf("result" to closed.map { dealDialog(it, 3) })
        },
        // TreeTopInfoResponse
        "GET api/tree/my_tree_property" to eco.user { _, u ->
            val today = eco.today()
            val trees = eco.todayTrees(u)
            mapOf("result" to mapOf(
                "todayTreeIncome" to trees.sumOf { it.dayIncome },
                "todayTreeIncomeGet" to trees.filter { today in it.done }.sumOf { it.dayIncome },
                "allTreeIncomeGet" to eco.wallet(u).trees.sumOf { it.done.size * it.dayIncome },
                "leftTreeIncome" to eco.growing(u).sumOf { it.wait(today) * it.dayIncome },
                "allActive" to eco.activity(u).toDouble(),
                "isTodayTreeIncomeComplete" to (trees.isNotEmpty() && trees.all { today in it.done })))
        },
        // TreeListResponse: type 2 growing, 3 ended.
        "GET api/tree/user_tree_list" to eco.user { p, u ->
            val ended = when (p.need("type")) {
                "2" -> false
                "3" -> true
                else -> throw ApiError(422, "参数 type 错误")
            }
            val trees = eco.wallet(u).trees.filter { it.finished(eco.today()) == ended }.reversed()
            mapOf("my_tree_list" to trees.map { listItem(u, it) })
        },
        // TaskMinuteEntity
        "POST api/tree/today_minute_info" to eco.user { _, u -> minuteInfo(u) },
        // One more learning minute: pays the minute's MB, plus as much again from the first active incentive card.
        "POST api/tree/minute_mission_complete" to eco.user { p, u ->
            p.need("course_id")
            val m = eco.obj("minute")
            if (eco.minutesToday(u) >= m.get("daily").asInt) throw ApiError(422, "今日学习任务已完成")
            eco.wallet(u).minutes++
            val value = m.dbl("value")
            val title = p["course_title"]?.takeIf { it.isNotBlank() } ?: "课程"
            eco.earn(u, value, "by_study", "学习《$title》1分钟")
            eco.activeCards(u).firstOrNull()?.let { c ->
                val bonus = min(value, c.total - c.used)
                c.used += bonus
                eco.earn(u, bonus, "by_card", c.template.str("encourage_name") + "加速")
            }
            minuteInfo(u)
        }
    )
}
