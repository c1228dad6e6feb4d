/*
 * Carries the seven mutable, non-null string fields of a prepay result; backticks allow the
 * keyword `package` as a name.
 */
package com.meldaren.android.dev.data.model.bean

data class Prepay(
    var appid: String,
    var noncestr: String,
    var `package`: String,
    var partnerid: String,
    var prepayid: String,
    var sign: String,
    var timestamp: String
)
