/*
 * Helpers shared across screens for request errors, the soft keyboard, navigation that needs a
 * login, and theme tinting. A request error always shows a toast, and the not-logged-in code also
 * clears the saved login through AppInfoUtil. jumpByLogin reads AppInfoUtil's login flag to choose
 * between the caller's navigation and the login screen.
 */
package com.meldaren.android.dev.app.ext

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meldaren.android.R
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.network.AppException

/**
 * 服务器返回的未登录（登录失效）错误码
 */
const val CODE_NOT_LOGGED_IN = 401

/**
 * 统一处理请求错误：提示错误信息；登录失效时清除本地登录信息
 */
@JvmName("dealErrorRequestWith")
fun dealErrorRequest(context: Context, error: AppException) {
    context.dealErrorRequest(error)
}

fun Context.dealErrorRequest(error: AppException) {
    ToastWXUtils.showCommonToast(error.errorMsg)
    // Only code 401 logs out; any other code just shows the toast.
    if (error.errCode == CODE_NOT_LOGGED_IN) {
        AppInfoUtil.logout()
    }
}

/**
 * 隐藏当前焦点所在窗口的软键盘
 */
fun hideSoftKeyboard(activity: Activity?) {
    // With no activity or no focused view there is no window token, so nothing happens.
    val view = activity?.currentFocus ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.hideSoftKeyboard() {
    // A Context that is not an Activity turns into null here, so the call does nothing.
    hideSoftKeyboard(this as? Activity)
}

/**
 * 已登录时执行跳转，未登录时跳到登录页
 */
fun jumpByLogin(nav: NavController, action: (NavController) -> Unit) {
    if (AppInfoUtil.isLogin) {
        action(nav)
    } else {
        nav.navigateAction(R.id.action_to_loginFragment)
    }
}

/**
 * 用主题色给传入的控件着色：底部导航的选中文字、下拉刷新的圈
 */
fun setUiTheme(color: Int, vararg anyList: Any?) {
    // Views of any other type, and null entries, fall through the when untouched.
    anyList.forEach { view ->
        when (view) {
            is BottomNavigationView -> {
                // Unchecked items keep the view's current default text colour. If none is set,
                // they take the theme colour too, so checked and unchecked items look the same.
                val normal = view.itemTextColor?.defaultColor ?: color
                view.itemTextColor = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(color, normal)
                )
            }
            is SwipeRefreshLayout -> view.setColorSchemeColors(color)
        }
    }
}
