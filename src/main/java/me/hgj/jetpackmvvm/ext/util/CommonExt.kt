/*
 * Unit conversion and text helpers.
 */
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.View
import java.text.DecimalFormat

fun Context.dp2px(dpValue: Int): Int = dp2px(dpValue.toDouble())

/**
 * Rounds to nearest: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px, and 9 dp gives 25.25,
 * truncated to 25.
 */
fun Context.dp2px(dpValue: Double): Int = (dpValue * resources.displayMetrics.density + 0.5).toInt()

fun View.dp2px(dpValue: Int): Int = context.dp2px(dpValue)

/**
 * 不用科学计数法显示，最多保留两位小数
 */
fun Double.formatNumberLong(): String = DecimalFormat("0.##").format(this)

fun String.toHtml(flag: Int = Html.FROM_HTML_MODE_LEGACY): Spanned = Html.fromHtml(this, flag)
