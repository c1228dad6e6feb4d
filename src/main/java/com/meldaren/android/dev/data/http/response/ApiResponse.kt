/*
 * Gson fills this envelope from each response, and its BaseResponse overrides let the request
 * layer read success, code, data and message.
 */
package com.meldaren.android.dev.data.http.response

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 服务器返回的统一外壳 {code, message, data, error}；code 为 200 才算成功
 */
data class ApiResponse<T>(
    val code: Int,
    val message: String,
    val data: T,
    val error: Any?
) : BaseResponse<T>() {

    /**
     * Any other code, such as 401, counts as a failure even when data is present.
     */
    override fun isSucces() = code == 200

    override fun getResponseCode() = code

    override fun getResponseData() = data

    override fun getResponseMsg() = message
}
