/*
 * Shows a draggable bottom sheet where the user picks Alipay or WeChat Pay and confirms payment
 * for one order. show stores the order number in a companion field before building the sheet. The
 * initial pay type comes from AppInfoUtil.getLastPayType. onCreate marks that selection and wires
 * the clicks: tapping a payment row updates currentType and the check icons, and the pay button
 * passes the stored order number and current type to the listener, then dismisses.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.util.app.AppInfoUtil

open class DialogPay(context: Context) : BottomPopupView(context) {


    private var payListener: PayListener? = null
    /**
     * This is read once, when the instance is constructed.
     */
    private var currentType = AppInfoUtil.getLastPayType()
    fun setsetPayListener(payListener: PayListener) {
        this.payListener = payListener
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        changeType(currentType)
        setListener()


    }

    private fun changeType(type: String) {
        // This is stored before the icon switch. A type that matches neither PayType value is
        // still kept and later passed to toPay, while the icons stay as the layout defines them.
        currentType = type
        when (type) {
            PayType.AliPay.getType() -> {
                findViewById<ImageView>(R.id.imgAliCheck).setImageResource(R.drawable.ic_green_circle_checked)
                findViewById<ImageView>(R.id.imgWechatCheck).setImageResource(R.drawable.ic_circle_uncheck)
            }
            PayType.WeChatPay.getType() -> {
                findViewById<ImageView>(R.id.imgAliCheck).setImageResource(R.drawable.ic_circle_uncheck)
                findViewById<ImageView>(R.id.imgWechatCheck).setImageResource(R.drawable.ic_green_circle_checked)
            }

        }

    }

    private fun setListener() {
        findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // orderSn is read from the companion when the button is clicked, so it holds the value
            // from the most recent show call.
            payListener?.toPay(orderSn, currentType)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.viewWeixinPay).setOnClickListener {
            changeType(PayType.WeChatPay.getType())
        }
        findViewById<LinearLayout>(R.id.viewAlipay).setOnClickListener {
            changeType(PayType.AliPay.getType())
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()

        }
    }

    override fun onDetachedFromWindow() {
        // The listener is released only here. dismiss is not overridden, so the pay click keeps
        // its listener until the view leaves the window.
        payListener = null
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    companion object {
        /**
         * This field is shared across instances and overwritten by each show call.
         */
        private var orderSn = ""
        fun show(context: Context, orderSn: String): DialogPay {
            this.orderSn = orderSn
            val dialog = DialogPay(context)
            (XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(true)
                .asCustom(dialog))
                .show()
            return dialog
        }
    }

    interface PayListener {
        fun toPay(orderSn: String, payType: String)
    }

}
