/*
 * Kinds of payable order (course, tutor membership, encouragement, gift and tree), each mapped to
 * the value sent with the payment request.
 */
package com.meldaren.android.dev.data.model.enums

/**
 * 订单种类，type 作为 type 参数发给 api/pay
 */
enum class OrderType(val type: String) {
    ORDER_COURSE_SUBSCRIBE("course"),
    ORDER_TEACHER_SUBSCRIBE("teacher"),
    ORDER_ENCOURAGE_SUBSCRIBE("encourage"),
    ORDER_GIFT_SUBSCRIBE("gift"),
    ORDER_TREE_SUBSCRIBE("tree")
}
