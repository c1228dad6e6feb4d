/*
 * Holds one completion-date record parsed with Gson, with year, month and day kept as strings
 * alongside user and tree ids.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

import java.util.Calendar

/**
 * isComplete and calendar have no SerializedName, so Gson matches them by field name; both are var
 * so callers can set them after parsing, and calendar otherwise holds the moment the object was
 * built.
 */
data class TreeCompleteDateEntity(
        @SerializedName("created_at")
        val createdAt: String = "",
        @SerializedName("year")
        val year: String = "",
        @SerializedName("month")
        val month: String = "",
        @SerializedName("day")
        val day: String = "",

        var isComplete: Boolean = false,
        var calendar: Calendar = Calendar.getInstance(),
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("user_tree_id")
        val userTreeId: Int = 0,
        @SerializedName("id")
        val id: Int = 0
)
