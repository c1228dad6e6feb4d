// Stands in for the app's backend server (unreachable here): SMS code, login and the user's own data.
package com.meldaren.backend

private val PHONE = Regex("1\\d{10}")

fun accountRoutes(state: BackendState): Map<String, Route> = mapOf(
    // PhoneCodeEntity. No SMS can be sent from here: the code is kept in state (BackendServer.smsCode)
    // and printed as the server's SMS outbox; it is not put in the answer.
    "POST api/sms" to Route(false) { p, _ ->
        val phone = p.need("phone")
        if (!PHONE.matches(phone)) throw ApiError(422, "手机号格式错误")
        val code = state.newSmsCode(phone)
        println("SMS to $phone: $code")
        emptyMap<String, String>()
    },
    // LoginEntity {user, token}
    "POST api/login" to Route(false) { p, _ ->
        when (p.need("login_type")) {
            "sms" -> {
                val phone = p.need("phone")
                val code = p.need("code")
                if (state.smsCodes[phone] != code) throw ApiError(422, "验证码错误")
                state.smsCodes.remove(phone)
                val user = state.userByPhone(phone) ?: state.addUser(phone)
                mapOf("user" to user, "token" to state.newToken(user))
            }
            // One-tap login needs the carrier's gateway to turn the token into a phone number.
            "shanyan" -> throw ApiError(503, "一键登录不可用，请使用验证码登录")
            else -> throw ApiError(422, "不支持的登录方式")
        }
    },
    // UserInfoEntity of the logged-in user.
    "GET api/user" to Route(true) { _, user -> user }
)
