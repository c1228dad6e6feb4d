/*
 * Checks that the user owns a phone number before letting them change it, by sending a code to
 * that number and verifying it. The two edit fields feed checkCode, which enables the next button
 * only for a valid-looking number and a six-digit code. The get-code button sends the code request
 * and starts a 60-second timer, and the next button sends the verify request. The result comes
 * back through the verifyPhone LiveData observed in createObserver, which navigates on success.
 * The timer is cancelled in onDestroyView.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestGetPhoneCode
import com.meldaren.android.dev.data.http.request.RequestUpdatePhone
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.tools.PhoneCodeTimer

import kotlinx.android.synthetic.main.fragment_verify_phone.*

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.isEmpty

/***
 *   首先进行个人信息的修改验证,首先需要验证手机号是否正确。
 * **/
class VerifyPhoneFragment :
    BaseNewFragment<BaseViewModel>(),
    View.OnClickListener {

    /**
     * Both view models come from viewModels(), so they are scoped to this fragment and outlive
     * view recreation, not the fragment itself.
     */
    val requestUpdatePhone: RequestUpdatePhone by viewModels()
    val requestGetPhoneCodeVM: RequestGetPhoneCode by viewModels()
    var phoneCodeTimer: CountDownTimer? = null

    override fun layoutId(): Int {
        return R.layout.fragment_verify_phone
    }

    override fun onDestroyView() {
        // The timer was given tvGetPhoneCode, so it is cancelled and dropped here, before the view
        // goes away, rather than left running past it.
        phoneCodeTimer?.cancel()
        phoneCodeTimer = null
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("验证手机号") { nav().popBackStack() }
        setListener()
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed on
        // onDestroyView and added again when the view is rebuilt.
        requestUpdatePhone.verifyPhone.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                ToastWXUtils.showCommonToast("校验手机号成功")
                // On success the flow moves on to the update-phone screen, using the same action
                // id that VerifyPhoneFragmentDirections exposes.
                nav().navigateAction(R.id.action_verifyPhoneFragment_to_updatePhoneFragment)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
    }

    private fun setListener() {
        tvNext.setOnClickListener(this)

        tvGetPhoneCode.setOnClickListener(this)

        edtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCode()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        edtPhoneCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkCode()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    //验证是否可以验证验证码
    private fun checkCode() {
        // Runs after every edit in either field, so the button state always follows the current
        // text. For example, a valid number with "12345" leaves the button disabled, and "123456"
        // enables it.
        if (edtPhone.isEmpty() || edtPhoneCode.isEmpty()) {
            tvNext.isEnabled = false
        } else {
            tvNext.isEnabled = StrUtils.isPhoneNumber(edtPhone.text.toString())
                    && edtPhoneCode.text.toString().length == 6
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvGetPhoneCode -> {
                if (edtPhone.isEmpty()) {
                    ToastWXUtils.showCommonToast("你还没有输入手机号码")
                    return
                }
                // Focus moves to the code field before the number is checked, so it moves even
                // when the rule check below rejects the number.
                edtPhoneCode.requestFocus()
                if (!StrUtils.isPhoneNumber(edtPhone.text.toString())) {
                    ToastWXUtils.showCommonToast("电话号码不符合规则")
                    return
                }
                requestGetPhoneCodeVM.getPhoneCode(edtPhone.text.toString())
                AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis())
                // 60 * 1 * 1000 is 60000 ms with a 1000 ms interval, which gives sixty one-second
                // ticks. Each valid tap starts a new timer and stores it in phoneCodeTimer.
                phoneCodeTimer = PhoneCodeTimer(60 * 1 * 1000, 1000, tvGetPhoneCode).start()

            }
            R.id.tvNext -> {
                // No checks are made here, because checkCode is what enables tvNext. The answer
                // arrives through the verifyPhone observer, not as a return value.
                requestUpdatePhone.verifyPhone(
                    edtPhone.text.toString(),
                    edtPhoneCode.text.toString()
                )
            }
        }
    }
}
