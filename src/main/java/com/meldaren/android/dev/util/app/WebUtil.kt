/*
 * Builds the privacy and service agreement page URLs once from the API base URL; both getters
 * return those same precomputed strings.
 */
package com.meldaren.android.dev.util.app

import com.meldaren.android.dev.app.network.ApiService

object WebUtil {
    @JvmField val URL_PRIVATE_AGGREMENT = ApiService.BASE_URL + "ysxy.html"
    @JvmField val URL_SERVICE_AGGREMENT = ApiService.BASE_URL + "yhxy.html"

    fun getURL_PRIVATE_AGGREMENT(): String {
        return URL_PRIVATE_AGGREMENT
    }

    fun getURL_SERVICE_AGGREMENT(): String {
        return URL_SERVICE_AGGREMENT
    }
}
