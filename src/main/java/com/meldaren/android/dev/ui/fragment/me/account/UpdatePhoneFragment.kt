/*
 * Lets the user replace the account's phone number. Two text watchers enable the submit button
 * tvChange only while the phone field passes StrUtils.isPhoneNumber and the code field holds
 * exactly six characters. Tapping tvGetPhoneCode checks the number, asks requestGetPhoneCodeVM for
 * a code and starts a countdown. Tapping tvChange sends both fields through requestUpdatePhone.
 * The resultPhone LiveData, observed in createObserver, then updates the cached user and leaves
 * the screen.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.viewModels

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestGetPhoneCode
import com.meldaren.android.dev.data.http.request.RequestUpdatePhone
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.tools.PhoneCodeTimer

import kotlinx.android.synthetic.main.fragment_change_phone.*

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.isEmpty

class UpdatePhoneFragment : BaseNewFragment<BaseViewModel>() ,View.OnClickListener{

    /**
     * Holds the running countdown so a later code request and onDestroyView can cancel it; null
     * until the first code request.
     */
    var phoneCodeTimer : CountDownTimer? = null

    override fun layoutId(): Int = R.layout.fragment_change_phone

    override fun onDestroyView() {
        // Cancelled before the view is released so the countdown stops ticking against
        // tvGetPhoneCode once the view is gone.
        phoneCodeTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Both request view models come from viewModels, so they are scoped to this fragment and not
     * shared with other screens.
     */
    val requestUpdatePhone by viewModels<RequestUpdatePhone>()

    val requestGetPhoneCodeVM by viewModels<RequestGetPhoneCode>()

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("修改手机号"){
            nav().popBackStack()
        }
        setListener()
    }

    private fun setListener() {
        tvGetPhoneCode.setOnClickListener(this)
        tvChange.setOnClickListener(this)
        // Both fields rerun checkCode after every edit, so the button state follows the current
        // pair of values in either field.
        edtPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                checkCode()

            }
        })
        edtPhoneCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                checkCode()
            }
        })

    }

    override fun createObserver() {
        // Observed with viewLifecycleOwner, so the callback runs only while the view exists, which
        // the edtPhone read inside depends on.
        requestUpdatePhone.resultPhone.observe(viewLifecycleOwner,{state ->
            parseState(state,{response ->
                val userinfo = appViewModel.userinfo.value!!
                // The saved phone is read from edtPhone when the response arrives, not from the
                // value sent. The appViewModel userinfo object is changed in place, then assigned
                // to AppInfoUtil.user.
                userinfo.apply { phone = edtPhone.text.toString() }
                AppInfoUtil.user = appViewModel.userinfo.value!!
                ToastWXUtils.showCommonToast("绑定成功")
                nav().popBackStack()

            },{error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
            })
        })

    }

    private fun checkCode() {
        // Empty fields disable the button without parsing. With a valid phone, code "12345" gives
        // false and "123456" gives true.
        if (edtPhone.isEmpty() || edtPhoneCode.isEmpty()){
            tvChange.isEnabled = false
        }else{
            tvChange.isEnabled = StrUtils.isPhoneNumber(edtPhone.text.toString()) && edtPhoneCode.text.toString().length == 6
        }

    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tvGetPhoneCode->{
                if (edtPhone.isEmpty()){
                    ToastWXUtils.showCommonToast("你还没有输入手机号码")
                    return
                }
                // Focus moves to the code field before the format check, so it moves even when the
                // number is then rejected.
                edtPhoneCode.requestFocus()

                if (!StrUtils.isPhoneNumber(edtPhone.text.toString())){
                    ToastWXUtils.showCommonToast("电话号码不符合规则")
                    return
                }
                requestGetPhoneCodeVM.getPhoneCode(edtPhone.text.toString())

                AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis())

                phoneCodeTimer?.cancel()
                // Runs 60 000 ms in 1 000 ms ticks, which is sixty one-second ticks. Any earlier
                // timer is cancelled first so two countdowns never share tvGetPhoneCode.
                phoneCodeTimer = PhoneCodeTimer(1000L * 60,1000L,tvGetPhoneCode).start()
            }
            R.id.tvChange ->{
                // Nothing is checked here. The call relies on checkCode leaving tvChange enabled
                // only for a valid phone and a six-character code.
                requestUpdatePhone.updatePhone(edtPhone.text.toString(),edtPhoneCode.text.toString())
            }
        }

    }
}
