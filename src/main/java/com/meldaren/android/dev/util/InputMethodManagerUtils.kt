package com.meldaren.android.dev.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputMethodManagerUtils {

    /**
     * 输入法管理器会一直引用最后获得焦点的 View，页面关闭后该页面因此无法回收。
     * 这里把仍指向本页面（context）里 View 的引用清空；系统不允许访问这些字段时什么也不做。
     */
    fun fixLeak(context: Context?) {
        if (context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in arrayOf("mCurRootView", "mServedView", "mNextServedView")) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm) as? View ?: continue
                if (belongsTo(view.context, context)) {
                    field.set(imm, null)
                }
            } catch (e: Throwable) {
                // 字段不存在或被系统限制访问
            }
        }
    }

    /** View 的 context 可能是包了一层或几层的 ContextWrapper，逐层拆开比较 */
    private fun belongsTo(viewContext: Context?, context: Context): Boolean {
        var c = viewContext
        while (c != null) {
            if (c === context) return true
            c = (c as? ContextWrapper)?.baseContext
        }
        return false
    }
}
