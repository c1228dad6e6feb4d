/*
 * View shortcuts; invisible() hides a view but keeps its layout space, unlike GONE.
 */
package me.hgj.jetpackmvvm.ext.view

import android.view.View
import android.widget.EditText

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 去掉首尾空格后是否为空
 */
fun EditText.isEmpty(): Boolean = text.toString().trim().isEmpty()
