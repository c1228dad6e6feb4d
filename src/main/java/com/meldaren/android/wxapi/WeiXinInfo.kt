/*
 * Holds the WeChat app id and app secret as mutable, process-wide strings.
 */
package com.meldaren.android.wxapi

object WeiXinInfo {

    var WX_APPID = "YOUR_WX_APPID"//appid 这里替换为申请得到的appid

    var WX_APPSECRET = "YOUR_WX_APPID"
}
