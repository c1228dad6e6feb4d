/*
 * Shows a centered popup with one message and one confirm button, created and displayed in a
 * single call to the companion show. show stores the message in the companion-level content, so
 * all instances share it and each new show replaces it. When onCreate runs, initView copies
 * content and sureString into the layout and wires the button. Tapping the button calls the
 * registered listener, if one is set, and then dismisses the popup.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.meldaren.android.R

/**
 * 带中间按钮的弹窗
 */
open class DialogBtnSure(context: Context) : CenterPopupView(context) {
    private var dialogClickListener: DialogClickListener? = null
    /**
     * Read only in initView when the popup is created; an empty value falls back to "确定" on the
     * button.
     */
    var sureString = "确认"

    companion object {
        var content: String = "确认内容"
        fun show(context: Context, outSideHide: Boolean, content: String): DialogBtnSure {
            val dialogBtnSure = DialogBtnSure(context)
            this.content = content
            val builder = XPopup.Builder(context)
                    .enableDrag(true)
                    .dismissOnTouchOutside(outSideHide)
                    .offsetY(XPopupUtils.dp2px(context, 60f))
                    .moveUpToKeyboard(true)

            // apply lets the builder attach this instance as the custom view. The same instance is
            // returned so callers can set a listener on it.
            dialogBtnSure.apply {
                builder
                        .asCustom(this)
                        .show()
            }
            return dialogBtnSure
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        if (sureString.isEmpty()) findViewById<TextView>(R.id.tvSure).text = "确定"
        else
            findViewById<TextView>(R.id.tvSure).text = sureString
        findViewById<TextView>(R.id.tvDialogContent).text = content
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dialogClickListener?.positiveClick()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_btn_sure
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    interface DialogClickListener {
        fun positiveClick()
    }
}
