/*
 * errorMsg turns a null message into an empty string; throwable also becomes the cause.
 */
package me.hgj.jetpackmvvm.network

/**
 * 请求出错时交给界面的异常：errorMsg 用于提示，errCode 为服务器错误码
 */
class AppException(
    var errCode: Int,
    error: String?,
    var errorLog: String? = "",
    val throwable: Throwable? = null
) : Exception(error, throwable) {

    var errorMsg: String = error ?: ""
}
