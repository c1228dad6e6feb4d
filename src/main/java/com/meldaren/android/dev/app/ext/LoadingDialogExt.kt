/*
 * Holds at most one loading dialog in a file-level variable. Showing on the same Context reuses
 * it, and dismissing clears it.
 */
package com.meldaren.android.dev.app.ext

import android.content.Context
import com.meldaren.android.dev.ui.dialog.DialogLoading

//当前显示的加载框，同一时间只有一个
private var loadingDialog: DialogLoading? = null

/**
 * 显示加载框；已经在同一个 Context 上显示时只更新提示文字
 */
fun showLoadingExt(context: Context, message: String) {
    val current = loadingDialog
    // The Context is compared by reference, so a different Activity, even of the same class, gets
    // a new dialog.
    if (current != null && current.context === context && current.isShow) {
        current.setLoadingMessage(message)
        return
    }
    // The old dialog is closed before it is replaced, so it does not stay on screen without a
    // reference.
    current?.dismiss()
    loadingDialog = DialogLoading(context, message).also { DialogLoading.showDialog(it) }
}

/**
 * 关闭加载框
 */
fun dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
