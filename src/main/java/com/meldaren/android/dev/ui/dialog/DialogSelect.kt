/*
 * Shows a centered confirm/cancel popup with a configurable message and button labels, and reports
 * which button was pressed through a listener. Both show overloads write the labels into companion
 * fields and then call display, which stores the message and builds the popup. onCreate copies
 * those shared fields into the views. Each button notifies the listener and then dismisses, and
 * both dismiss and detach clear the listener.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

open class DialogSelect(context: Context) : CenterPopupView(context) {

    private var dialogClickListener: DialogClickListener? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvPositive).text = positiveString
        // passiveString labels the negative button. Both labels hold whatever the last show call
        // set.
        findViewById<TextView>(R.id.tvNegative).text = passiveString

        findViewById<TextView>(R.id.tvDialogContent).text = content

        findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            // The callback fires before dismiss because dismiss sets the listener to null.
            dialogClickListener?.positiveClick()
            dismiss()
        }

        findViewById<TextView>(R.id.tvNegative).setOnClickListener {
            dialogClickListener?.passtiveClick()
            dismiss()
        }

    }

    /**
     * Re-binds the texts and click handlers from the current companion fields.
     */
    fun setData() {
        initView()
    }

    override fun dismiss() {
        super.dismiss()
        dialogClickListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogClickListener = null
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pop_select
    }

    interface DialogClickListener {
        fun positiveClick()
        fun passtiveClick()
    }

    companion object {
        /**
         * These defaults hold only until the first show call. Every call replaces content, and the
         * one-argument show resets the labels to these same values.
         */
        private var content = "弹窗内容"
        private var positiveString = "确认"
        private var passiveString = "取消"
        fun show(context: Context, content: String): DialogSelect {
            // Resetting here stops custom labels from an earlier four-argument call from appearing
            // on this popup.
            this.positiveString = "确认"
            this.passiveString = "取消"
            return display(context, content)
        }

        private fun display(context: Context, content: String): DialogSelect {
            // This is written before the dialog is constructed because onCreate reads it once the
            // popup is shown.
            this.content = content
            val dialog = DialogSelect(context)
            XPopup.Builder(context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(true)
                .asCustom(dialog)
                .show()

            return dialog
        }

        fun show(
            context: Context,
            content: String,
            positiveString: String,
            passiveString: String
        ): DialogSelect {
            // Sets the button labels first, then stores the content and displays the dialog.
            this.positiveString = positiveString
            this.passiveString = passiveString
            return display(context, content)
        }

    }
}
