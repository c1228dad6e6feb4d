/*
 * Shows a centered clock-in popup that cannot be dragged or closed by touching outside. The
 * companion show first hides the soft keyboard of the given Activity, then builds and shows the
 * popup with layout dialog_clock_in. It returns the popup so the caller can attach a listener.
 */
package com.meldaren.android.dev.ui.dialog

import android.app.Activity
import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.hideSoftKeyboard

/**
 * des:打卡
 */
class DialogClockIn(context: Context) : CenterPopupView(context) {
    var mListener: DialogClockInListener? = null

    companion object {
        fun show(context: Activity): DialogClockIn {
            context.hideSoftKeyboard()
            val dialogClockIn = DialogClockIn(context)
            XPopup.Builder(dialogClockIn.context).enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(false).asCustom(dialogClockIn)
                    .show()
            return dialogClockIn
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun setListener(listener: DialogClockInListener) {
        this.mListener = listener
    }

    /**
     * Clearing the listener here means the popup holds no reference to the caller once it leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        this.mListener = null
        super.onDetachedFromWindow()
    }

    private fun initView() {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_clock_in
    }

    interface DialogClockInListener {
        fun agree()
        fun disAgree()
    }
}
