// Stands in for the app's backend server (unreachable here): SMS code, login, the user's own data, invites and students.
package com.meldaren.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val PHONE = Regex("1\\d{10}")
private val ID_CARD = Regex("\\d{17}[\\dXx]")
private val BANK_CARD = Regex("\\d{15,19}")

private fun JsonObject.str(name: String): String = get(name).asString

private fun needPhone(p: Params, name: String = "phone"): String =
    p.need(name).also { if (!PHONE.matches(it)) throw ApiError(422, "手机号格式错误") }

private fun ok() = emptyMap<String, Any>()

fun accountRoutes(state: BackendState): Map<String, Route> = mapOf(
    // PhoneCodeEntity. No SMS can be sent from here: the code is kept in state (BackendServer.smsCode)
    // and printed as the server's SMS outbox; it is not put in the answer.
    "POST api/sms" to Route(false) { p, _ ->
        val phone = needPhone(p)
        val code = state.newSmsCode(phone)
        println("SMS to $phone: $code")
        ok()
    },
    // LoginEntity {user, token}
    "POST api/login" to Route(false) { p, _ ->
        when (p.need("login_type")) {
            "sms" -> {
                val phone = p.need("phone")
                state.useSmsCode(phone, p.need("code"))
                val user = state.userByPhone(phone) ?: state.addUser(phone)
                mapOf("user" to user, "token" to state.newToken(user))
            }
            // One-tap login needs the carrier's gateway to turn the token into a phone number.
            "shanyan" -> throw ApiError(503, "一键登录不可用，请使用验证码登录")
            else -> throw ApiError(422, "不支持的登录方式")
        }
    },
    "POST api/logout" to Route(true) { p, _ ->
        state.forgetToken(p.token!!)
        ok()
    },
    // UserInfoEntity of the logged-in user.
    "GET api/user" to Route(true) { _, user -> user },
    "POST api/user/update/info" to Route(true) { p, user ->
        val nickname = p["nickname"]?.trim().orEmpty()
        val avatar = p["avatar"].orEmpty()
        if (nickname.isEmpty() && avatar.isEmpty()) throw ApiError(422, "缺少参数 nickname")
        if (nickname.length > 16) throw ApiError(422, "昵称不能超过16个字")
        if (nickname.isNotEmpty()) user!!.addProperty("nickname", nickname)
        if (avatar.isNotEmpty()) user!!.addProperty("avatar", avatar)
        ok()
    },
    // Step 1 of changing the phone: the SMS code sent to the current phone.
    "POST api/phone/verify" to Route(true) { p, user ->
        val phone = p.need("phone")
        if (phone != user!!.str("phone")) throw ApiError(422, "手机号与当前账号不一致")
        state.useSmsCode(phone, p.need("code"))
        ok()
    },
    "POST api/user/update/phone" to Route(true) { p, user ->
        val phone = needPhone(p)
        if (phone == user!!.str("phone")) throw ApiError(422, "新手机号不能与原手机号相同")
        if (state.userByPhone(phone) != null) throw ApiError(422, "该手机号已被其他账号使用")
        state.useSmsCode(phone, p.need("code"))
        user.addProperty("phone", phone)
        ok()
    },
    // AddRealNameReaponse. Binding the ID is final.
    "POST api/user/identity" to Route(true) { p, user ->
        val id = user!!.str("id")
        if (state.identity(id) != null) throw ApiError(422, "已完成实名认证")
        val name = p.need("realname").trim()
        if (name.length < 2) throw ApiError(422, "请输入真实姓名")
        val card = p.need("id_card").trim()
        if (!ID_CARD.matches(card)) throw ApiError(422, "身份证号格式错误")
        state.identities.add(Identity(id, name, card.uppercase(), p.need("id_card_facade"), p.need("id_card_back_facade"), state.now()))
        user.addProperty("is_verified", true)
        mapOf("is_give_encourage" to false)
    },
    // RealNameEntity
    "GET api/user/identity" to Route(true) { _, user ->
        val it = state.identity(user!!.str("id")) ?: throw ApiError(422, "尚未实名认证")
        mapOf(
            "user_id" to user.str("id").toInt(), "realname" to it.realname, "id_card" to it.idCard,
            "id_card_facade" to it.idCardFacade, "id_card_back_facade" to it.idCardBackFacade,
            "created_at" to it.createdAt, "updated_at" to it.createdAt
        )
    },
    // AccountInfoEntity; withdraw_type 1 Alipay, 2 bank card.
    "GET api/user/withdraw/account" to Route(true) { p, user ->
        val it = state.withdrawAccount(user!!.str("id"), p.int("withdraw_type", 0))
            ?: throw ApiError(422, "尚未绑定提现账户")
        mapOf("id" to it.id, "account_number" to it.accountNumber, "band_name" to it.bandName, "realname" to it.realname, "image" to "")
    },
    // BindAccountResponse. A user has one account of each type; binding again (with or without its id) replaces it.
    // The name, and for Alipay the ID number when sent, must match the real-name record.
    "POST api/user/bind/withdraw/account" to Route(true) { p, user ->
        val userId = user!!.str("id")
        val identity = state.identity(userId) ?: throw ApiError(422, "请先完成实名认证")
        val type = p.int("withdraw_type", 0)
        if (type != 1 && type != 2) throw ApiError(422, "提现方式错误")
        if (p.need("realname").trim() != identity.realname) throw ApiError(422, "姓名与实名认证信息不一致")
        val number = p.need("account_number").trim()
        val bank = if (type == 2) p.need("band_name") else ""
        if (type == 2 && !BANK_CARD.matches(number)) throw ApiError(422, "银行卡号格式错误")
        val idCard = p["id_card"].orEmpty().trim()
        if (idCard.isNotEmpty() && !idCard.equals(identity.idCard, ignoreCase = true)) throw ApiError(422, "身份证号与实名认证信息不一致")
        val old = state.withdrawAccount(userId, type)
        if (p["id"] != null && p["id"] != old?.id?.toString()) throw ApiError(422, "提现账户不存在")
        state.withdrawAccounts.remove(old)
        state.withdrawAccounts.add(WithdrawAccount(old?.id ?: state.newRecordId(), userId, type, number, bank, identity.realname))
        user.addProperty(if (type == 1) "alipay_account_number" else "band_account_number", number)
        mapOf("account_number" to number)
    },
    // BindInfoResponse: the bank of the longest known prefix of the card number; no name when none is known.
    "GET api/cardToBand" to Route(false) { p, _ ->
        val card = p.need("card_no").trim()
        if (!card.all { it.isDigit() }) throw ApiError(422, "银行卡号格式错误")
        mapOf("name" to state.bankBins.filterKeys { card.startsWith(it) }.maxByOrNull { it.key.length }?.value)
    },
    // UserInfoEntity of the inviter (only public fields); id "0" when no user has the code.
    "GET api/user/code" to Route(true) { p, _ ->
        val inviter = state.users.firstOrNull { it.str("code").equals(p.need("user_code").trim(), ignoreCase = true) }
        if (inviter == null) mapOf("id" to "0")
        else mapOf("id" to inviter.str("id"), "code" to inviter.str("code"), "nickname" to inviter.str("nickname"), "avatar" to inviter.str("avatar"))
    },
    "POST api/user/bind/code" to Route(true) { p, user ->
        val inviter = state.users.firstOrNull { it.str("code").equals(p.need("user_code").trim(), ignoreCase = true) }
            ?: throw ApiError(422, "邀请码不存在")
        if (inviter === user) throw ApiError(422, "不能填写自己的邀请码")
        if (user!!.get("is_bind_code").asBoolean) throw ApiError(422, "已绑定邀请人")
        state.codeBindings.add(CodeBinding(user.str("id"), inviter.str("id"), state.now()))
        user.addProperty("is_bind_code", true)
        ok()
    },
    // ShareInfoResponse: the invite page of the user's code on this server.
    "GET api/user/share" to Route(true) { p, user ->
        val code = user!!.str("code")
        val url = "${p.base}/invite?code=$code"
        val s = state.share
        mapOf(
            "code" to code,
            "share" to mapOf("title" to s.str("title"), "desc" to s.str("desc"), "image" to s.str("image"), "url" to url),
            "user_share" to mapOf(
                "avatar" to user.str("avatar"), "nickname" to user.str("nickname"), "description" to s.str("desc"),
                "bg_url" to s.str("bg_url"), "gh_id" to s.str("gh_id"), "qrcode" to "", "url" to url, "webpageUrl" to url
            )
        )
    },
    // bind_user: JSON array of {name, phone}; people already invited by this user are skipped.
    "POST api/user/first/bind" to Route(true) { p, user ->
        val list = try {
            JsonParser.parseString(p.need("bind_user")).asJsonArray.map { it.asJsonObject }
        } catch (e: RuntimeException) {
            throw ApiError(422, "邀请人信息格式错误")
        }
        if (list.isEmpty()) throw ApiError(422, "请填写被邀请人")
        val userId = user!!.str("id")
        val people = list.map { (it.get("name")?.asString?.trim().orEmpty()) to (it.get("phone")?.asString?.trim().orEmpty()) }
        people.forEach { (name, phone) ->
            if (name.isEmpty()) throw ApiError(422, "请填写被邀请人姓名")
            if (!PHONE.matches(phone)) throw ApiError(422, "手机号格式错误")
            if (phone == user.str("phone")) throw ApiError(422, "不能邀请自己")
        }
        people.distinctBy { it.second }.filter { (_, phone) -> state.phoneInvites.none { it.userId == userId && it.phone == phone } }
            .forEach { (name, phone) -> state.phoneInvites.add(PhoneInvite(state.newRecordId(), userId, name, phone, state.now())) }
        ok()
    },
    // BindListResponse: every phone the server knows, 1 locked by this user, 3 locked by someone else,
    // 4 registered (which wins), and the invite SMS with this user's invite page.
    "GET api/user/first/bind/list" to Route(true) { p, user ->
        val me = user!!.str("id")
        val status = mutableMapOf<String, Int>()
        state.phoneInvites.forEach { if (status[it.phone] != 1) status[it.phone] = if (it.userId == me) 1 else 3 }
        state.users.forEach { status[it.str("phone")] = 4 }
        mapOf(
            "list" to status.map { (phone, s) -> mapOf("phone" to phone, "status" to s) },
            "sms" to "${state.share.str("desc")} ${p.base}/invite?code=${user.str("code")}"
        )
    },
    "POST api/user/first/bind/cancel" to Route(true) { p, user ->
        val id = p.id("invite_id")
        if (!state.phoneInvites.removeIf { it.id == id && it.userId == user!!.str("id") }) throw ApiError(422, "邀请记录不存在")
        ok()
    },
    // MyStudentListResponse: users who entered this user's invite code, newest first.
    "GET api/user/students" to Route(true) { p, user ->
        val students = state.codeBindings.filter { it.inviterId == user!!.str("id") }.reversed()
            .mapNotNull { b -> state.userById(b.userId)?.let { it to b.at } }
        mapOf(
            "exp" to (user!!.str("exp").toDoubleOrNull() ?: 0.0).toLong(),
            "student_total" to students.size,
            "student_verified_total" to students.count { it.first.get("is_verified").asBoolean },
            "students" to listPage(students, p) { (s, at) ->
                mapOf(
                    "userId" to s.str("id").toInt(), "avatar" to s.str("avatar"), "nickname" to s.str("nickname"),
                    "createdAt" to at, "is_verified" to s.get("is_verified").asBoolean
                )
            }
        )
    },
    // LevelListResponse: the tutor levels and the user's experience.
    "GET api/user/level" to Route(true) { _, user ->
        mapOf("rows" to state.levels, "userExp" to (user!!.str("exp").toDoubleOrNull() ?: 0.0), "desc" to state.levelDesc)
    }
)
