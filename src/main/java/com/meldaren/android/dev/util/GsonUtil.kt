/*
 * Holds one shared Gson for object/JSON conversion and checks whether text is a JSON object or
 * array.
 */
package com.meldaren.android.dev.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

object GsonUtil {

    private val gson = Gson()

    /**
     * 是否是 JSON 对象或数组；null、空串和普通文字都返回 false
     */
    fun isJson(s: String?): Boolean {
        if (s.isNullOrBlank()) return false
        return try {
            val element = JsonParser.parseString(s)
            // A bare number or quoted string parses as a primitive and therefore returns false.
            element.isJsonObject || element.isJsonArray
        } catch (e: JsonSyntaxException) {
            false
        }
    }

    /**
     * JSON 转对象
     */
    fun <T> GsonToBean(json: String, cls: Class<T>): T = gson.fromJson(json, cls)

    /**
     * 对象转 JSON
     */
    @JvmStatic
    fun GsonString(obj: Any?): String = gson.toJson(obj)
}
