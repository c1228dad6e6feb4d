// Stand-in for the EasyGlide library (not served by the Maven registry here): only what this app calls, on the real Glide 4.12.
package me.bzcoder.easyglide.progress

import okhttp3.OkHttpClient

object ProgressManager {
    /** The OkHttp client Glide's URL loads go through. */
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }
}
