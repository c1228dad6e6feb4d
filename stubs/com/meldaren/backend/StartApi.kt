// Stands in for the app's backend server (unreachable here): endpoints the app calls at start, messages and feedback.
package com.meldaren.backend

fun startRoutes(state: BackendState): Map<String, Route> = mapOf(
    // ShowADEntity: whether this app version shows the reward economy.
    "POST api/config/adshow" to Route(false) { p, _ ->
        p.need("version")
        mapOf("show" to state.adShow)
    },
    // OptionEntity
    "GET api/options" to Route(false) { _, _ -> state.options },
    // UpgradeEntity: the latest released version.
    "GET api/upgrade" to Route(false) { _, _ -> state.upgrade },
    // AnimMessageResponse: the notice shown in the ticker and when to ask again.
    "GET api/notice/get_message" to Route(false) { _, _ -> mapOf("message" to state.notice) },
    // ListResponse<MessageResponse> of the user's notifications, newest first; the page answered is marked read.
    "GET api/user/notifications" to Route(true) { p, user ->
        val id = user!!.get("id").asString
        val mine = state.notifications.filter { it.userId == id }.sortedByDescending { it.createdAt }
        val answer = listPage(mine, p, 20) {
            mapOf(
                "id" to it.id.toString(), "read_at" to it.readAt.orEmpty(), "created_at" to it.createdAt,
                "data" to mapOf("notification" to it.notification, "other" to mapOf("jump_type" to it.jumpType, "jump_data" to it.jumpData))
            ).also { _ -> if (it.readAt == null) it.readAt = state.now() }
        }
        state.syncNotificationCount(user)
        answer
    },
    // GetWechatNoResponse: the customer-service WeChat id.
    "GET api/server_wechat_id" to Route(false) { _, _ -> mapOf("result" to mapOf("wechat_id" to state.wechatId)) },
    // content, image: uploaded image URLs joined by commas (optional).
    "POST api/feedback" to Route(true) { p, user ->
        val content = p.need("content").trim()
        if (content.length > 500) throw ApiError(422, "反馈内容不能超过500字")
        state.feedbacks.add(mapOf("user_id" to user!!.get("id").asString, "content" to content, "image" to p["image"].orEmpty(), "created_at" to state.now()))
        emptyMap<String, Any>()
    }
)
