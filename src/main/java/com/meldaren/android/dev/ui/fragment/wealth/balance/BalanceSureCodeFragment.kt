/*
 * Confirms a balance withdrawal with an SMS code. Setup reads the account id, amount and large
 * flag from navigation arguments, asks for a code for the signed-in user's phone and starts a
 * countdown on the resend button. When the code view reports completion, the code goes to the
 * result manager and the withdraw request is sent. On success, the observer updates the cached
 * user's balance and opens the result screen; on error it hands the message to dealErrorRequest.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.raycoarana.codeinputview.OnCodeCompleteListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestGetPhoneCode
import com.meldaren.android.dev.data.http.request.RequestWithDraw
import com.meldaren.android.dev.module.ResultManagerModule
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.tools.PhoneCodeTimer

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_balance_sure_code.*

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

@AndroidEntryPoint
class BalanceSureCodeFragment : Hilt_BalanceSureCodeFragment(), View.OnClickListener {
    var args: BalanceSureCodeFragmentArgs? = null
    var phoneCodeTimer: CountDownTimer? = null
    var accoundId: String = ""
    var drawMoney: String = ""
    /**
     * Chooses which of the two arrival-time messages the result screen shows.
     */
    var isLarge: Boolean = false
    @Inject
    lateinit var resultManager: ResultManagerModule

    private val requestGetPhoneCodeVM: RequestGetPhoneCode by viewModels()
    private val requestWithDraw: RequestWithDraw by viewModels()

    override fun layoutId(): Int = R.layout.fragment_balance_sure_code

    override fun initView(savedInstanceState: Bundle?) {
        args = arguments?.let { BalanceSureCodeFragmentArgs.fromBundle(it) }
        // Without arguments the screen pops itself and returns before any listener, phone lookup
        // or code request is set up.
        if (args == null){
            nav().popBackStack()
            return
        }
        accoundId = args!!.accoundId
        drawMoney = args!!.money
        isLarge = args!!.isLarge
        initTitle("确认提现") {
            nav().popBackStack()
        }
        tvGetPhoneCode.setOnClickListener(this)
        codeView.addOnCompleteListener(object : OnCodeCompleteListener {
            override fun onCompleted(code: String?) {
                // This sends codeView.code from the view, not the callback's code parameter, under
                // the withdraw screen's result key, then starts the withdraw request.
                resultManager.sendResult(BalanceWithdrawFragment.RESULT_CODE, codeView.code)
                requestWithDraw.withDraw(accoundId, drawMoney, codeView.code, isLarge)
            }
        })
        // userinfo must already be loaded, because the !! throws if its value is null;
        // getPhoneCode depends on this as well.
        val phone = appViewModel.userinfo.value!!.phone
        tvPhoneNumber.text = "已发送短信验证码至$phone \n输入6位验证码即可提现"
        getPhoneCode()
    }

    private fun getPhoneCode() {
        requestGetPhoneCodeVM.getPhoneCode(appViewModel.userinfo.value!!.phone)
        // The request time is stored app-wide before the countdown starts.
        AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis())
        // 60 s countdown, ticking every second
        phoneCodeTimer = PhoneCodeTimer(60000L, 1000L, tvGetPhoneCode).start()
    }

    override fun createObserver() {
        super.createObserver()
        requestWithDraw.resultDraw.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { result ->
                //提现成功 更新用户信息
                var user = appViewModel.userinfo.value!!
                // The balance from the response replaces the cached account money, so account must
                // be non-null.
                user.account!!.money = result.money
                AppInfoUtil.user = user
                //弹出成功
                nav().navigateAction(R.id.action_balanceSureCodeFragment_to_withdrawResultFragment
                        , WithdrawResultFragmentArgs(
                    if (isLarge)
                        "您的提现申请已提交\n预计3个工作日内到账"
                    else
                        "您的提现申请已提交\n预计10分钟内到账"
                ).toBundle())
            }, { errorMessage ->
                myContext.dealErrorRequest(errorMessage)
            })
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvGetPhoneCode -> {
                // Each tap sends a new code request and stores a new countdown timer.
                getPhoneCode()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the last stored countdown from ticking after the fragment is destroyed.
        phoneCodeTimer?.cancel()
    }

}
