/*
 * Loading and Error extend ResultState<Nothing>, so through covariance either one fits any
 * ResultState<T>.
 */
package me.hgj.jetpackmvvm.state

import me.hgj.jetpackmvvm.network.AppException

/**
 * request() 发出、parseState() 处理的请求状态
 */
sealed class ResultState<out T> {

    class Loading(val loadingMessage: String) : ResultState<Nothing>()

    class Success<out T>(val data: T) : ResultState<T>()

    class Error(val error: AppException) : ResultState<Nothing>()
}
