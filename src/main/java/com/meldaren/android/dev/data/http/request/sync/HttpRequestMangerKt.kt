/*
 * Exposes one shared HttpRequestManger, built on first access under a lock.
 */
@file:JvmName("HttpRequestMangerKt")

package com.meldaren.android.dev.data.http.request.sync

import kotlin.LazyThreadSafetyMode

val HttpRequestCoroutine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpRequestManger()
}
