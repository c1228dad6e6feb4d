/*
 * An empty class that the lazily initialized HttpRequestCoroutine value creates once.
 */
package com.meldaren.android.dev.data.http.request.sync

class HttpRequestManger
