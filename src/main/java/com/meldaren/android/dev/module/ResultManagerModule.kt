/*
 * Lets a coroutine wait, keyed by a request code, until another caller delivers a result.
 * getResult stores the suspended continuation in a map; sendResult resumes it and cancel cancels
 * it, and each of these, like cancellation, removes the key.
 */
package com.meldaren.android.dev.module

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import me.hgj.jetpackmvvm.util.LogHelper

/**
 *    desc   : 由activity跳转管理统一返回结果
 */
 @Singleton
 class ResultManagerModule @Inject constructor() {

    /**
     * One waiting continuation per code; a second getResult with the same code overwrites the
     * first, which then no longer receives sendResult.
     */
    private val requests = HashMap<String, CancellableContinuation<*>>()

    /**
     * 等待另一个 Activity 返回一个结果.
     * 该方法是挂起的函数，将会挂起直到另一个 Activity 接收到结果，
     * 此方法可以从 Activity 代用.
     *
     * @param requestCode 请求代码
     * @return 结果
     */
    suspend fun <T> getResult(requestCode: String): T = suspendCancellableCoroutine { cont ->
        requests[requestCode] = cont
        cont.invokeOnCancellation { requests.remove(requestCode) }
    }

    /**
     * 发送结果
     *
     * @param requestCode 请求代码
     * @param result      结果
     */
    fun <T> sendResult(requestCode: String, result: T) {
        // Nothing happens for an unknown code; the lambda runs only if the waiter is cancelled
        // while the result is being delivered.
        getRequest<T>(requestCode)?.resume(result) {
            LogHelper.debugInfo("sendResult" + it.message)
        }
        requests.remove(requestCode)
    }

    /**
     * 取消协程
     *
     * @param requestCode 请求代码
     */
    fun cancel(requestCode: String) {
        getRequest<Any>(requestCode)?.cancel()
        requests.remove(requestCode)
    }


    @Suppress("UNCHECKED_CAST")
    private fun <T> getRequest(requestCode: String): CancellableContinuation<T>? {
        return requests[requestCode] as? CancellableContinuation<T>
    }
}
