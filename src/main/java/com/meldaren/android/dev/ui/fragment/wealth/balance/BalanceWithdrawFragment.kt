/*
 * Shows the user's withdrawable balance, lets them type an amount and pick a payout account, and
 * hands a valid request on to a confirmation-code screen. Data flows from lazyLoadData's balance
 * request, through the resultMyBalance observer, into mViewModel.balanceInfo; setBalanceInfo then
 * fills the views and wires the click handlers. Every text change runs checkMoneyMax, which
 * records drawMoney, toggles the withdraw button and asks for a fee quote, and the quote's result
 * rewrites the balance line. Most handlers dereference balanceInfo with !!, so they rely on the
 * balance having loaded first; chenckAccount sets accountId, which onClick checks before
 * navigating.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestBalanceInfo
import com.meldaren.android.dev.data.http.request.RequestWithDraw
import com.meldaren.android.dev.module.ResultManagerModule
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragmentArgs
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper

@AndroidEntryPoint
class BalanceWithdrawFragment : Hilt_BalanceWithdrawFragment(), View.OnClickListener {
    /**
     * Injected by Hilt and used only in onDestroy, to cancel results registered under RESULT_CODE.
     */
    @Inject
    lateinit var resultManager: ResultManagerModule

    /**
     * RESULT_CODE is "BalanceWithdrawFragment", the simple name of the fragment class itself.
     */
    companion object {
        // Simple name of the companion object's class
        val RESULT_CODE: String = BalanceWithdrawFragment::class.java.simpleName
    }

    /**
     * The two view models are separate: this one serves fee quotes and withdraw results, the next
     * one serves the balance load.
     */
    private val requestWithDraw: RequestWithDraw by viewModels()
    private val requestBalanceInfo: RequestBalanceInfo by viewModels()

    /**
     * Starts the balance request; the screen is filled in only when resultMyBalance reports
     * success in createObserver.
     */
    override fun lazyLoadData() {
        requestBalanceInfo.getBalance()
        super.lazyLoadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle( "余额提现") {
            nav().popBackStack()
        }
        // Fires after each edit, deletions included, so the button state and the balance line
        // track the current text.
        requireView().findViewById<EditText>(R.id.edtWithdrawNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                LogHelper.debugInfo("addTextChangedListener $p0")
                checkMoneyMax(p0.toString())
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    /**
     * Runs after each successful balance load, so listeners are simply reassigned. Each account
     * flag is true unless its id equals "0". Example: aliId "0" and bandId "5" give hasAliAccount
     * false, show the bind prompt, and let chenckAccount(2) select the bank account. If both ids
     * are "0", no account is chosen and accountId keeps its previous value.
     */
    internal fun setBalanceInfo() {
        requireView().findViewById<TextView>(R.id.tvBalance).text = "可提现余额 ¥${mViewModel.balanceInfo!!.money}"
        requireView().findViewById<TextView>(R.id.tvWithDraw).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewAliAccount).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewBankAccount).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvChangeBankAccount).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvChangeAliAccount).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.edtWithdrawNum).hint = NumberUtils.getNumTowDecimals(mViewModel.balanceInfo!!.minMoney)+"起提"
        mViewModel.hasAliAccount =
            mViewModel.balanceInfo!!.aliId != "0"
        mViewModel.hasBankAccount =
            mViewModel.balanceInfo!!.bandId != "0"
        if (mViewModel.hasAliAccount) {
            // The account number is passed through StrUtils.startString with 3 and 4 before
            // display.
            requireView().findViewById<TextView>(R.id.tvAliAccount).text = "支付宝账号${StrUtils.startString(3, 4, mViewModel.balanceInfo!!.aliNumber)}"
            requireView().findViewById<TextView>(R.id.tvChangeAliAccount).visibility = View.GONE
        }else {
            requireView().findViewById<TextView>(R.id.tvChangeAliAccount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAliAccount).text = "尚未绑定支付宝账号"
            requireView().findViewById<TextView>(R.id.tvChangeAliAccount).text = "去绑定"
        }
        if (mViewModel.hasAliAccount) {
            chenckAccount(1)
        }else if(mViewModel.hasBankAccount){
            chenckAccount(2)
        }
    }

    /**
     * Example with a balance of 100: "12.5" enables the button and requests a fee; "150" disables
     * it and shows the over-limit message; "abc" disables it; "" restores the balance text and
     * resets drawMoney to "0". drawMoney is stored before parsing, so it holds the raw text even
     * when the button ends up disabled.
     */
    private fun checkMoneyMax(money: String) {
        if (money.isNotEmpty()) {
            mViewModel.drawMoney = money
            val value = money.toDoubleOrNull()
            val balance = mViewModel.balanceInfo
            if (value == null || balance == null) {
                requireView().findViewById<TextView>(R.id.tvWithDraw).isEnabled = false
                return
            }
            if (value <= balance.money) {
                requireView().findViewById<TextView>(R.id.tvWithDraw).isEnabled = true
                // An amount of 0 enables the button but requests no fee; the click handler rejects
                // a zero amount.
                if (value > 0) {
                    requestWithDraw.getWithdrawFee(money)
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvWithDraw).isEnabled = false
                requireView().findViewById<TextView>(R.id.tvBalance).text = "输入金额已超过可提现余额"
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvBalance).text = "可提现余额 ¥${mViewModel.balanceInfo!!.money}"

            mViewModel.drawMoney = "0"
        }
    }


    /**
     * Tapping an account row opens the bind screen, passing the existing id when one is bound or
     * "" otherwise.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvChangeBankAccount -> {
                chenckAccount(2)
            }
            R.id.tvChangeAliAccount -> {
                nav().navigateAction(R.id.action_balanceWithdrawFragment_to_bindAliPayFragment,BindAliPayFragmentArgs("").toBundle())
            }
            R.id.viewAliAccount -> {
                if (mViewModel.hasAliAccount) {
                    nav().navigateAction(R.id.action_balanceWithdrawFragment_to_bindAliPayFragment,BindAliPayFragmentArgs(mViewModel.balanceInfo!!.aliId).toBundle())
                }else {
                    nav().navigateAction(R.id.action_balanceWithdrawFragment_to_bindAliPayFragment,BindAliPayFragmentArgs("").toBundle())
                }
            }
            R.id.viewBankAccount -> {
                if (mViewModel.hasBankAccount) {
                    nav().navigateAction(R.id.action_balanceWithdrawFragment_to_bindBankFragment,BindAliPayFragmentArgs(mViewModel.balanceInfo!!.bandId).toBundle())
                }else {
                    nav().navigateAction(R.id.action_balanceWithdrawFragment_to_bindBankFragment,BindAliPayFragmentArgs("").toBundle())
                }
            }
            R.id.tvWithDraw -> {

                // Checks run in order: a nonzero amount, an amount of at least minMoney, then a
                // selected account. Example: with minMoney 10 and drawMoney "5", the first check
                // passes and the second stops the click.
                if (mViewModel.drawMoney.toDouble() == 0.0) {
                    ToastWXUtils.showCommonToast("还没有输入提现金额")
                    return
                }
                if (mViewModel.drawMoney.toDouble() < mViewModel.balanceInfo!!.minMoney) {
                    ToastWXUtils.showCommonToast("小于最小提现金额")
                    return
                }

                if (mViewModel.accountId.isEmpty()) {
                    ToastWXUtils.showCommonToast("还没有可提现账户")
                    return
                }
                // The confirmation screen receives this fragment's simple name, the account id,
                // the amount text and true.
                nav().navigateAction(R.id.action_balanceWithdrawFragment_to_BalanceSureCodeFragment,
                    BalanceSureCodeFragmentArgs(javaClass.simpleName,mViewModel.accountId, mViewModel.drawMoney, true).toBundle())
            }
        }
    }


    /**
     * Any later change to user info reloads the balance, which reruns setBalanceInfo on success.
     */
    override fun createObserver() {
        appViewModel.userinfo.observeInFragment(this, Observer {
            requestBalanceInfo.getBalance()
        })
        // On success, the cached user's account money takes the returned value, and the updated
        // user is stored in AppInfoUtil before the result screen opens.
        requestWithDraw.resultDraw.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                with(appViewModel.userinfo.value!!.account!!) {
                    this.money = it.money
                }
                AppInfoUtil.user = appViewModel.userinfo.value!!
                nav().navigateAction(R.id.action_MyNewBalanceFragment_to_withdrawResultFragment, WithdrawResultFragmentArgs("").toBundle())
            }, {
                dealErrorRequest(myContext, it)
            })
        })
        // A successful quote replaces the balance line with the amount and its fee; a failed quote
        // puts the balance text back.
        requestWithDraw.resultFee.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                requireView().findViewById<TextView>(R.id.tvBalance).text = "当前提现 ¥${mViewModel.drawMoney} 含手续费 ¥${it.fee}"
            }, {
                requireView().findViewById<TextView>(R.id.tvBalance).text = "可提现余额 ¥${mViewModel.balanceInfo!!.money}"
            })
        })
        // A failed balance load shows the error and pops the screen, so the views are never set up
        // without balanceInfo.
        requestBalanceInfo.resultMyBalance.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                mViewModel.balanceInfo = it
                setBalanceInfo()
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        })
    }

    override fun layoutId(): Int = R.layout.fragment_balance_withdraw


    /**
     * Type 1 selects the Alipay id and type 2 the bank id; any other value clears accountId, which
     * blocks withdrawal in onClick.
     */
    private fun chenckAccount(type: Int) {
        when (type) {
            1 -> {
                mViewModel.accountId = mViewModel.balanceInfo!!.aliId
                requireView().findViewById<TextView>(R.id.tvAliAccount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChangeBankAccount).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvBankAccount).visibility = View.GONE
            }

            2 -> {
                mViewModel.accountId = mViewModel.balanceInfo!!.bandId
                requireView().findViewById<TextView>(R.id.tvAliAccount).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvChangeBankAccount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBankAccount).visibility = View.VISIBLE
            }

            else -> {
                mViewModel.accountId = ""
            }
        }
    }

    /**
     * Cancels any results keyed by RESULT_CODE when the fragment is destroyed.
     */
    override fun onDestroy() {
        resultManager.cancel(RESULT_CODE)
        super.onDestroy()
    }
}
