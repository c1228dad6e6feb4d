/*
 * Validates phone and ID numbers with regular expressions, masks strings with asterisks, copies
 * text to the clipboard and compares strings; every function is stateless.
 */
package com.meldaren.android.dev.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.util.regex.Pattern

object StrUtils {
    /**
     * 手机号验证
     *
     * @param phoneStr
     * @return 验证通过返回true
     */
    fun isPhoneNumber(phoneStr: String): Boolean {
        // Accepts either 1 followed by exactly ten digits, or a landline made of an optional 0-led
        // area code in ASCII or full-width brackets, then 7 or 8 digit blocks starting 2-9, then
        // an optional dash with a 1-4 digit extension.
        val expression = "^([1]\\d{10}|([\\(（]?0[0-9]{2,3}[）\\)]?[-]?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)$"
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(phoneStr)
        return matcher.matches()
    }

    //验证身份证
    fun isIDCard(idCard: String): Boolean {
        // Checks the 18-character layout: a six-digit region not starting with 0, a 19xx or 20xx
        // year, days limited to 31, 30 or 29 for February in any year, three digits, and a final
        // digit or x/X.
        val regular =
            "^[1-9][0-9]{5}(19|20)[0-9]{2}((01|03|05|07|08|10|12)(0[1-9]|[1-2][0-9]|3[0-1])|(04|06|09|11)(0[1-9]|[1-2][0-9]|30)|02(0[1-9]|[1-2][0-9]))[0-9]{3}([0-9]|x|X)$"
        val isMatch = Pattern.compile(regular).matcher(idCard).matches()
        return isMatch
    }

    ///证件号隐藏
    fun idCradHide(idCard: String): String {
        var idCard = idCard
        // Input shorter than 3 characters throws from substring; otherwise the output is always 17
        // characters, e.g. 18 characters in gives 3 kept, 13 stars, 1 kept.
        val first = idCard.substring(0, 3)
        val end = idCard.substring(idCard.length - 1, idCard.length)
        val h = "*************"
        idCard = first + h + end
        return idCard
    }


    ///保留前first位和后end位，中间用*替换
    fun startString(first: Int, end: Int, str: String): String {
        // For example, first 3 and end 4 on an 11-character string give 4 stars, while a string
        // shorter than 7 comes back unmasked.
        if (str.length < first + end) {
            return str
        }
        var h = ""
        val hStart = str.length - first - end
        for (i in 0 until hStart) {
            h += "*"
        }
        val firstStr = str.substring(0, first)
        val endStr = str.substring(str.length - end, str.length)
        return firstStr + h + endStr
    }


    /**
     * 复制方法
     *
     * @param context  上下文
     * @param infoStr  复制的文字
     */
    fun clip(context: Context, infoStr: String) {
        // Empty text leaves the current clipboard contents untouched.
        if (infoStr.isNotEmpty()) {
            // 得到剪贴板管理器
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, infoStr))
        }
    }

    /**
     * 判断两个字符串是否相同
     *
     * @return 相同为true
     */
    fun isSameStr(firstStr: String, secondStr: String): Boolean {

        // Kotlin's == compares content through equals, not identity.
        return firstStr == secondStr
    }
}
