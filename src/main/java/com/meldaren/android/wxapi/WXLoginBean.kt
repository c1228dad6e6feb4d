/*
 * Holds the fields of a WeChat login result, such as token, expiry, openid, unionid and scope,
 * plus further string fields; it has no logic.
 */
package com.meldaren.android.wxapi

class WXLoginBean(var access_token: String,
                  var expires_in: Int,
                  var openid: String,
                  var refresh_token: String,
                  var scope: String,
                  var unionid: String,
                  var telecom: String,
                  var timestamp: String,
                  var randoms: String,
                  var devices: String,
                  var sign: String
)
