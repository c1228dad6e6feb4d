// Stand-in for the LoadSir library (not served by the Maven registry here): only what this app calls.
package com.kingja.loadsir.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback

/**
 * The frame around a registered view. Each callback class gets its own instance here; showing a
 * state hides the content and puts that state's page on top, SuccessCallback shows the content.
 */
class LoadLayout(
    context: Context,
    private val content: View,
    private val onReloadListener: Callback.OnReloadListener?
) : FrameLayout(context) {

    private val callbacks = HashMap<Class<out Callback>, Callback>()

    internal fun attachContent() {
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    internal fun addCallback(callbackClass: Class<out Callback>) {
        if (callbackClass == SuccessCallback::class.java || callbacks.containsKey(callbackClass)) return
        val callback = callbackClass.getDeclaredConstructor().newInstance()
        callback.setCallback(null, context, onReloadListener)
        callbacks[callbackClass] = callback
    }

    private fun callbackOf(callbackClass: Class<out Callback>): Callback =
        callbacks[callbackClass]
            ?: throw IllegalArgumentException("${callbackClass.simpleName} was not added to LoadSir")

    fun showCallback(callbackClass: Class<out Callback>) {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child !== content) removeViewAt(i)
        }
        if (callbackClass == SuccessCallback::class.java) {
            content.visibility = View.VISIBLE
        } else {
            content.visibility = View.INVISIBLE
            addView(callbackOf(callbackClass).rootView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setCallBack(callbackClass: Class<out Callback>, transport: Transport) {
        val view = if (callbackClass == SuccessCallback::class.java) content else callbackOf(callbackClass).rootView
        transport.order(context, view)
    }
}
