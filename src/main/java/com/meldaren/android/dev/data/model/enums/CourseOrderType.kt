/*
 * Sort orders for the course list, by popularity or by time, each ascending or descending, each
 * carrying its request string.
 */
package com.meldaren.android.dev.data.model.enums

/**
 * 课程列表排序，type 作为 order 参数发给 api/courses/search
 */
enum class CourseOrderType(val type: String) {
    ORDER_HOT_ASC("hot_asc"),
    ORDER_HOT_DESC("hot_desc"),
    ORDER_TIME_ASC("time_asc"),
    ORDER_TIME_DESC("time_desc")
}
