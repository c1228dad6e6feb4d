/*
 * runRequest reads data only if isSucces() is true, otherwise code and message.
 */
package me.hgj.jetpackmvvm.network

/**
 * 服务器返回数据的基类，request() 通过它判断请求是否成功
 */
abstract class BaseResponse<out T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String
}
