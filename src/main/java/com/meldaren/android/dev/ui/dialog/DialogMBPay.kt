/*
 * Shows a centered, non-draggable popup that asks the user to confirm paying an amount and reports
 * a confirmation through a listener. The companion's show writes the title and amount into
 * companion-level fields, then builds and displays the popup, and onCreate later copies those
 * fields into the views. The caller attaches the listener on the returned instance. Dismissing or
 * detaching clears that listener.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.util.NumberUtils

open class DialogMBPay(context: Context) : CenterPopupView(context) {

    private var dialogClickListener: DialogClickListener? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // Binding is skipped until the popup's content view exists, so setData called before the
        // layout is inflated does nothing.
        if (contentView != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvDialogContent).text = "需支付" + NumberUtils.getNumTowDecimals(num) + "M币"

            findViewById<TextView>(R.id.tvPositive).setOnClickListener {
                // mbBuy is called before dismiss because dismiss sets the listener to null.
                dialogClickListener?.mbBuy()
                dismiss()
            }

            findViewById<TextView>(R.id.tvNegative).setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Re-runs the view binding from the current companion title and amount.
     */
    fun setData() {
        initView()
    }

    override fun dismiss() {
        super.dismiss()
        // After this, further clicks reach no listener until a new one is set.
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
        return R.layout.dialog_mb_pay
    }

    interface DialogClickListener {
        fun mbBuy()
    }

    companion object {
        /**
         * These fields are shared by every instance, so a popup shows whatever the latest show
         * call stored.
         */
        private var title = ""
        private var num = 0.0
        fun show(context: Context, title: String, num: Double): DialogMBPay {
            this.title = title
            this.num = num
            val dialog = DialogMBPay(context)
            (XPopup.Builder(dialog.context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(true)
                .asCustom(dialog))
                .show()
            return dialog
        }
    }
}
