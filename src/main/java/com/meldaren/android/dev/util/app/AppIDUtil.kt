/*
 * Holds the app IDs, keys and secrets for third-party SDKs as constants.
 */
package com.meldaren.android.dev.util.app

object AppIDUtil {
    val SHANYAN_APPID = "YOUR_SHANYAN_APP_ID" //闪验
    val XMLY_APP_KEY = "YOUR_XMLY_APP_KEY"
    val XMLY_APP_SECRET = "YOUR_XMLY_APP_SECRET"
}
