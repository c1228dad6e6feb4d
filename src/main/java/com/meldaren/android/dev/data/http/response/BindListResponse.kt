package com.meldaren.android.dev.data.http.response

/**
 * api/user/first/bind/list 的结果: each known phone with its status (1 locked by me, 3 locked by
 * someone else, 4 registered) and the invite SMS text.
 */
data class BindListResponse(val list: List<BindPhone>, val sms: String) {
    data class BindPhone(val phone: String, val status: Int)
}
