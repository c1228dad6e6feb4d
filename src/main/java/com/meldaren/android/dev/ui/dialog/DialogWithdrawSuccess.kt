/*
 * Shows a centered popup with the withdrawn amount and two buttons. show() builds it at a capped
 * width, the text is filled in onCreate, and a click on the progress button calls the optional
 * listener before the popup dismisses and clears it.
 */
package com.meldaren.android.dev.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Suppresses the lint warning raised because the only constructor takes an extra num argument
 * instead of the standard view constructors.
 */
@SuppressLint("ViewConstructor")
open class DialogWithdrawSuccess(context: Context, var num: String) :
    CenterPopupView(context), View.OnClickListener {
    private var dialogClickListener: DialogClickListener? = null


    override fun onCreate() {
        super.onCreate()
        initView()
    }

    interface DialogClickListener {
        fun positiveClick()
        fun withdrawProgress()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvWithdrawProgress).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPositive).setOnClickListener(this)
        // num is displayed as given, with no formatting.
        findViewById<TextView>(R.id.tvWithdrawNum).text = num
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

    override fun onClick(v: View) {
        when (v.id) {
            // This button only closes the popup and calls no listener method.
            R.id.tvPositive -> {
                dismiss()
            }

            R.id.tvWithdrawProgress -> {
                // Called before dismiss(), because dismiss() sets the listener to null.
                dialogClickListener?.withdrawProgress()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success
    }

    companion object {
        fun show(context: Context, num: String): DialogWithdrawSuccess {
            val dialog = DialogWithdrawSuccess(context, num)
            val popView = XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .maxWidth(UIUtil.dip2px(context, 335.0).toInt())
                .moveUpToKeyboard(false)
                .asCustom(dialog)
            popView.show()
            return dialog
        }
    }

}
