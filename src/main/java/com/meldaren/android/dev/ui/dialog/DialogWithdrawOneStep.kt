/*
 * Builds a bottom sheet that walks through a three-step withdrawal (coin value, gift and price
 * conversion, Alipay payout) using text fields from a ResultWithdrawOneEntity. initView() fills
 * every label, takes the payout amount out of nextAlipayValue, and sets currentStatus and the main
 * button's text from the teacher and Alipay flags. A click passes the amount and status to the
 * listener and then dismisses. Dismissing or detaching drops the listener, so each callback runs
 * before dismiss().
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ResultWithdrawOneEntity

open
class DialogWithdrawOneStep(context: Context, var info: ResultWithdrawOneEntity) :
    BottomPopupView(context), View.OnClickListener {
    private var dialogClickListener: DialogClickListener? = null
    /**
     * Stays "0.0" until initView parses nextAlipayValue, so a listener only receives the real
     * amount after onCreate.
     */
    private var withdrawMoney = "0.0"
    //0 可提现，无绑定支付宝不可提   1 不是导师  2 导师过期  3 未绑定支付宝
    private var currentStatus = 0

    override fun onCreate() {
        super.onCreate()
        initView()
    }


    interface DialogClickListener {
        fun withDrawOneStep(withdrawMoney: String, currentStatus: Int)
        fun toBanlance()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvCurrentMB).text = info.currentMbiValue
        findViewById<TextView>(R.id.tvCurrentMoney).text = info.currentMoneyValue

        findViewById<TextView>(R.id.tvOneGiftNumber).text = info.giftUsed
        findViewById<TextView>(R.id.tvOneMBNumber).text = info.mbiUsed

        findViewById<TextView>(R.id.tvOneStepDesc).text = info.mbiUsedInfo
        findViewById<TextView>(R.id.tvTwoStepDesc).text = info.giftUsedInfo
        findViewById<TextView>(R.id.tvTwoGiftNumber).text = info.giftUsed
        findViewById<TextView>(R.id.tvTwoMoneyNumber).text = info.priceUsed
        // Fee text and teacher text share one label, separated by a newline.
        findViewById<TextView>(R.id.tvTwoStepFee).text = "${info.feeUsedInfo}\n${info.teacherInfo}"

        findViewById<TextView>(R.id.tvThreeStepDesc).text = info.withdrawPriceInfo
        findViewById<TextView>(R.id.tvThreeMoneyNumber).text = info.priceUsed
        findViewById<TextView>(R.id.tvThreeAliNumber).text = info.withdrawPrice
        findViewById<TextView>(R.id.tvAccountBalance).text = info.withdrawMoneyAccountInfo

        findViewById<TextView>(R.id.tvSureMoney).text = info.nextMoneyValue
        findViewById<TextView>(R.id.tvSureMb).text = info.nextMbiValue
        findViewById<TextView>(R.id.tvAliIn).text = info.nextAlipayValue
        // nextAlipayValue must contain "¥". The text after the first ¥ is kept, for example
        // "¥12.50" splits into ["", "12.50"] and gives "12.50".
        withdrawMoney = info.nextAlipayValue.split("¥")[1]
        // These are the default cover states, and the branches below may make one of them visible.
        // INVISIBLE keeps the step-two cover's space, while GONE removes the step-three cover from
        // layout.
        findViewById<TextView>(R.id.tvTwoStepCover).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvThreeStepCover).visibility = View.GONE

        //导师信息
        if (!info.isTeacher) {
            currentStatus = 1
            findViewById<TextView>(R.id.tvOneStepWithdraw).text = "先去开通导师再提现"
            findViewById<TextView>(R.id.tvTwoStepCover).text = "您还不是导师，暂无提现资格！"
            findViewById<TextView>(R.id.tvTwoStepCover).visibility = View.VISIBLE
        } else if (info.teacherIsExpire) {
            currentStatus = 2
            findViewById<TextView>(R.id.tvTwoStepCover).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvOneStepWithdraw).text = "先去续费导师，再提现"
            findViewById<TextView>(R.id.tvTwoStepCover).text = "您的导师身份已过期，暂无提现资格"
        } else {
            if (!info.isBindAlipay) {
                findViewById<TextView>(R.id.tvOneStepWithdraw).text = "提现绑定支付宝，秒到账"
                currentStatus = 3
                findViewById<TextView>(R.id.tvThreeStepCover).visibility = View.VISIBLE
            } else {
                currentStatus = 0
                findViewById<TextView>(R.id.tvOneStepWithdraw).text = "确认提现到支付宝"
            }
        }
        findViewById<TextView>(R.id.tvOneStepWithdraw).setOnClickListener(this)
        findViewById<TextView>(R.id.tvToBalance).setOnClickListener(this)
    }


    /**
     * Clearing the listener here means a callback must run before dismiss(), which is the order
     * onClick uses.
     */
    override fun dismiss() {
        super.dismiss()
        dialogClickListener = null
    }

    /**
     * Also cleared on detach, in case the view leaves the window without going through dismiss().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogClickListener = null
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The listener gets currentStatus as well as the amount and decides the next action
            // itself. This dialog does the same thing in every status.
            R.id.tvOneStepWithdraw -> {
                if (dialogClickListener != null) {
                    dialogClickListener!!.withDrawOneStep(withdrawMoney, currentStatus)
                }
                dismiss()
            }
            R.id.tvToBalance -> {
                if (dialogClickListener != null) {
                    dialogClickListener!!.toBanlance()
                }
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_one_step
    }

    companion object {

        /**
         * Touching outside closes the sheet, and there is no keyboard shift. Attach the listener
         * to the returned dialog, because none is set here.
         */
        fun show(context: Context, result: ResultWithdrawOneEntity): DialogWithdrawOneStep {
            val dialog = DialogWithdrawOneStep(context, result)
            val popView = XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
            popView.show()
            return dialog
        }
    }

}
