/*
 * One courses_type entry pairing an int key with a string value.
 */
package com.meldaren.android.dev.data.http.response.course

import com.google.gson.annotations.SerializedName

data class CoursesType(
    @SerializedName("key")
    val key: Int = 0,
    @SerializedName("value")
    val value: String = ""
)
