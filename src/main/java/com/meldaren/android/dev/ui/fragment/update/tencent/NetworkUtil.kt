/*
 * Tells whether the device has a connected network, using the older, deprecated
 * ConnectivityManager API.
 */
package com.meldaren.android.dev.ui.fragment.update.tencent

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing manager or no active network gives false; only a connected active network
        // gives true.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
