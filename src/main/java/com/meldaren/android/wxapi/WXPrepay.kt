/*
 * Carries the prepay fields that weChatPay copies one by one into a WeChat PayReq.
 */
package com.meldaren.android.wxapi

data class WXPrepay(var appid: String,
                    var noncestr: String,
                    var `package`: String,
                    var partnerid: String,
                    var prepayid: String,
                    var sign: String,
                    var timestamp: String)
