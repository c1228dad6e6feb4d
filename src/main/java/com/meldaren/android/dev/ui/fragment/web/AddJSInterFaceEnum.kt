package com.meldaren.android.dev.ui.fragment.web

/**
 * The JS bridges WebFragment registers on its WebView; each JsObject knows which one it serves.
 */
enum class AddJSInterFaceEnum {
    WXAPPJSBridge
}
