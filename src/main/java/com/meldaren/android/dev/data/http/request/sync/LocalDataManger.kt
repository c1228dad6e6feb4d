/*
 * Keeps one LocalDataManger in the companion, created lazily and synchronized on first read of
 * instance.
 */
package com.meldaren.android.dev.data.http.request.sync

import kotlin.LazyThreadSafetyMode

class LocalDataManger {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocalDataManger()
        }
    }
}
