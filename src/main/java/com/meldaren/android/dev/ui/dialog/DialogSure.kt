/*
 * Shows a centered confirmation popup with one positive button, whose label and message come from
 * the companion's static sureString and content. The show() overloads set those fields before
 * showing the popup, and initView copies them into the views in onCreate. A registered
 * DialogClickListener is called on the positive tap. It is then cleared on dismiss or detach, so a
 * closed dialog keeps no callback.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.meldaren.android.R

import kotlinx.android.synthetic.main.dialog_sure.view.*

open class DialogSure(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // An empty sureString falls back to the default label; for example, show(ctx, true,
        // "Delete?", "") shows 确定.
        if (sureString.isEmpty()) {
            tvPositive.text = "确定"
        } else {
            tvPositive.text = sureString
        }
        tvDialogContent.text = content
        tvPositive.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The listener is optional; the dialog dismisses either way.
                if (dialogClickListener != null) {
                    dialogClickListener!!.positiveClick()
                }
                dismiss()
            }
        })
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    private var dialogClickListener: DialogClickListener? = null

    override fun dismiss() {
        super.dismiss()
        // Clearing here and in onDetachedFromWindow drops the reference to the caller's listener
        // once the popup closes.
        dialogClickListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogClickListener = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sure
    }


    interface DialogClickListener {
        fun positiveClick()
    }

    companion object {
        var content: String = "确认内容"
        var sureString: String = "确认"

        fun show(
            context: Context,
            outSideHide: Boolean,
            content: String,
            sureString: String
        ): DialogSure {
            // Resets the defaults, then overwrites them with the arguments. The fields are only
            // read later in onCreate, so the last assigned values are what the dialog shows.
            this.content = "确认内容"
            this.sureString = "确认"
            val dialog = DialogSure(context)
            this.sureString = sureString
            this.content = content
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(outSideHide)
                .offsetY(XPopupUtils.dp2px(dialog.context, 60f))
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }

        /**
         * Works like the four-argument show but always labels the button 确认.
         */
        fun show(context: Context, outSideHide: Boolean, content: String): DialogSure {
            this.sureString = "确认"
            this.content = content
            val dialog = DialogSure(context)
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(outSideHide)
                .offsetY(XPopupUtils.dp2px(dialog.context, 60f))
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }
}
