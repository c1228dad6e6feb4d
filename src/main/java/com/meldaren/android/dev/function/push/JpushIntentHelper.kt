/*
 * Reads the "attr" field from a push message's extras string, but only when GsonUtil judges the
 * string to be JSON; otherwise nothing happens.
 */
package com.meldaren.android.dev.function.push

import android.content.Context

import com.meldaren.android.dev.util.GsonUtil

import org.json.JSONException
import org.json.JSONObject

object JpushIntentHelper {

    @Throws(JSONException::class)
    fun intentTo(context: Context, extras: String) {
        if (GsonUtil.isJson(extras)) {
            val jpush = JSONObject(extras)

            val attr = jpush.optString("attr")

        }
    }
}
