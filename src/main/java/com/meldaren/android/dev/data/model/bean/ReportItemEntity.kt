/*
 * Pairs a report type string with a mutable checked flag that starts out false.
 */
package com.meldaren.android.dev.data.model.bean

data class ReportItemEntity(
    val reportType: String,
    var isCheck: Boolean = false,
)
