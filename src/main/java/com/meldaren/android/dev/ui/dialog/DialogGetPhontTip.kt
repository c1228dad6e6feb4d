/*
 * Shows a centered popup, at most 311dp wide, that asks the user about getting their phone number,
 * with agree, disagree and tip actions. It cannot be dragged or closed by touching outside. Agree
 * and disagree call the matching listener method and then dismiss. The tip action only calls
 * showTip, so the popup stays open.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 获取手机号提示弹窗
 */
class DialogGetPhontTip(context: Context) : CenterPopupView(context) {
    var mListener: DialogGetPhoneListener? = null

    companion object {
        fun show(context: Context): DialogGetPhontTip {
            val dialogGetPhontTip = DialogGetPhontTip(context)
            XPopup.Builder(dialogGetPhontTip.context).enableDrag(false)
                    .maxWidth(UIUtil.dip2px(context, 311.0))
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(false).asCustom(dialogGetPhontTip)
                    .show()
            return dialogGetPhontTip
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun setListener(listener: DialogGetPhoneListener) {
        this.mListener = listener
    }

    private fun initView() {
        // The listener runs before dismiss, so the caller reacts while the popup is still
        // attached.
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            mListener?.agree()
            dismiss()
        }
        findViewById<TextView>(R.id.tvDisAgree).setOnClickListener {
            mListener?.disAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tvTip).setOnClickListener { mListener?.showTip() }
    }

    /**
     * Clearing the listener on detach releases the caller's reference. After that, the ?. calls
     * above do nothing if a click still arrives.
     */
    override fun onDetachedFromWindow() {
        mListener = null
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_phone
    }

    interface DialogGetPhoneListener {
        fun agree()
        fun disAgree()
        fun showTip()
    }
}
