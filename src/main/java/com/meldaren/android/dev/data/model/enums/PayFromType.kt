/*
 * Tags where a payment started: membership, course or encouragement.
 */
package com.meldaren.android.dev.data.model.enums

/**
 * 支付从哪里发起，支付结果页据此决定之后做什么
 */
enum class PayFromType(val type: String) {
    MemberPay("member"),
    CoursePay("course"),
    EncouragePay("encourage")
}
