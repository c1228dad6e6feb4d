/*
 * Runs a phone-number login screen. The phone and code fields decide whether the login button is
 * enabled. Sending a code starts a 60-second countdown, and its start time is saved so the
 * countdown can resume after the view is rebuilt. A radio group switches the stored server
 * environment and asks for ad info again. Login results come through the observed login state: on
 * success the user, token and invite flag are saved and the user goes to the main or invite
 * screen. A one-login token from the shared app view model goes into the same login request.
 */
package com.meldaren.android.dev.ui.fragment.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestGetPhoneCode
import com.meldaren.android.dev.data.http.request.RequestLogin
import com.meldaren.android.dev.data.http.request.RequestShowAD
import com.meldaren.android.dev.data.model.bean.OneLoginEntity
import com.meldaren.android.dev.ui.activity.InviteActivity
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.activity.WebActivity
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.AppToolUtil
import com.meldaren.android.dev.util.app.OneLoginUtil
import com.meldaren.android.dev.util.app.WebUtil
import com.meldaren.android.dev.util.tools.PhoneCodeTimer
import com.meldaren.android.dev.viewmodel.state.LoginRegisterViewModel

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.isEmpty

/**
 * 描述　: 登录注册
 */
class LoginFragment : BaseNewFragment<LoginRegisterViewModel>(), View.OnClickListener {
    /**
     * 请求广告位信息的接口
     */
    private val requestShowAD: RequestShowAD by viewModels()
    /**
     * Each request view model is scoped to this fragment, so its observed results only reach this
     * screen's observers.
     */
    private val requestLoginViewModel: RequestLogin by viewModels()
    private val requestGetPhoneCodeVM: RequestGetPhoneCode by viewModels()
    /**
     * Holds the running countdown so onDestroy can cancel it; each new code request replaces it.
     */
    var phoneCodeTimer: CountDownTimer? = null
    override fun layoutId() = R.layout.fragment_login

    override fun initView(savedInstanceState: Bundle?) {
        //预取号
        OneLoginUtil.login(myContext)
        setListerner()
        //恢复未结束的验证码倒计时
        val sentTime = AppInfoUtil.phoneCodeTime
        // Example: a code sent 15000 ms ago leaves 45000 ms, so the timer resumes at that value
        // and ticks every 1000 ms; at 60000 ms or more no timer starts.
        val elapsed = System.currentTimeMillis() - sentTime
        if (elapsed < 60000)
            phoneCodeTimer = PhoneCodeTimer(60000 - elapsed, 1000, requireView().findViewById(R.id.tvGetPhoneCode)).start()
        // The agreement row is hidden, but setListerner has already run, so when this assignment
        // changes the checkbox state the change listener copies it into
        // mViewModel.isCheckAgreement, which is the flag the login click checks.
        requireView().findViewById<LinearLayout>(R.id.ll_check_box).visibility = View.GONE
        requireView().findViewById<CheckBox>(R.id.checkAgreement).isChecked = AppInfoUtil.isCheckAgreement
        //当前选择的环境
        when (AppInfoUtil.currentUrl) {
            // The radio group listener is already attached, so restoring the choice here runs it
            // again: it rewrites the code field, stores the same environment and requests ad info.
            1 -> requireView().findViewById<RadioGroup>(R.id.radiogroup)
                .check(R.id.rb_office)
            2 -> requireView().findViewById<RadioGroup>(R.id.radiogroup)
                .check(R.id.rb_bate)
            3 -> requireView().findViewById<RadioGroup>(R.id.radiogroup)
                .check(R.id.rb_test)
            else -> {
            }
        }
    }

    /**
     * Every handler looks views up through requireView(), so this must run only after the view
     * exists, as initView does.
     */
    private fun setListerner() {
        requireView().findViewById<TextView>(R.id.tvGetPhoneCode).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.tvGoLogin).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.edtLoginPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Any edit to either field runs checkCode again, so the button state always
                // follows the current text.
                checkCode()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                checkCode()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<CheckBox>(R.id.checkAgreement).setOnCheckedChangeListener { button, isChecked ->
            mViewModel.isCheckAgreement = isChecked
            //保存是否已经选择阅读用户协议
            AppInfoUtil.setCheckAgreement()
            checkCode()
        }
        requireView().findViewById<RadioGroup>(R.id.radiogroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The beta and test choices put a fixed six-character value in the code field,
                // which meets checkCode's length rule. The official choice clears the field, which
                // disables login until a code is typed.
                R.id.rb_bate -> {
                    requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).setText("210514")
                    AppInfoUtil.setCurrentUrl(myContext, 2)
                }
                R.id.rb_office -> {
                    requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).setText("")
                    AppInfoUtil.setCurrentUrl(myContext, 1)
                }
                R.id.rb_test -> {
                    requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).setText("210514")
                    AppInfoUtil.setCurrentUrl(myContext, 3)
                }
                else -> {}
            }
            //切换了环境,请求广告的接口
            requestShowAD.showAd(AppToolUtil.getVerName(myContext))
        }
        //用户服务协议
        requireView().findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPrivateAgreement).setOnClickListener(this)
    }

    /**
     * The button is enabled only when the phone passes StrUtils.isPhoneNumber and the code is
     * exactly 6 characters; for example, a valid phone with code "12345" leaves it disabled. Empty
     * fields stop the check early.
     */
    private fun checkCode() {
        if (requireView().findViewById<EditText>(R.id.edtLoginPhone).isEmpty() || requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).isEmpty()) {
            requireView().findViewById<Button>(R.id.tvGoLogin).isEnabled = false
            return
        }
        requireView().findViewById<Button>(R.id.tvGoLogin).isEnabled =
            if (!StrUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString()) || requireView().findViewById<EditText>(
                    R.id.edtLoginPhoneCode
                ).text.toString().length != 6
            ) false else true

    }


    /**
     * Login success stores the user, then the token, then the invite flag, and only then asks the
     * app view model to refresh user info and changes screen. Failures go to dealErrorRequest.
     */
    override fun createObserver() {
        //登陆返回
        requestLoginViewModel.loginResult.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                {
                    //登陆成功，保存用户信息至本地
                    AppInfoUtil.user = it.user
                    AppInfoUtil.setToken(it.token)
                    AppInfoUtil.setIsInvite(it.user.isBindCode)
                    //通知更新用户信息
                    appViewModel.upUserInfo()
                    // isBindCode decides where the user goes: bound users go to the main screen,
                    // others to the invite screen.
                    if (it.user.isBindCode) {
                        MainActivity.start(requireActivity())
                    } else {
                        InviteActivity.start(myContext)
                    }
                },
                {
                    dealErrorRequest(myContext, it)
                })
        }
        //一键登录
        appViewModel.ongLogin.observeInFragment(this, Observer<OneLoginEntity> {
            // A null entry is ignored; a login request is only sent when the one-login result
            // reports success and carries a non-empty token.
            if (it == null) {
                return@Observer
            } else {
                if (it.isSuccess && it.token!!.isNotEmpty()) {
                    requestLoginViewModel.loginBySY(it.token)
                }
            }
        })

    }

    /**
     * Cancelling stops the countdown from updating the code button after the view is gone; the
     * host activity is also finished along with this fragment.
     */
    override fun onDestroy() {
        phoneCodeTimer?.cancel()
        requireActivity().finish()
        super.onDestroy()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun onClick(v: View) {

        when (v.id) {
            // An empty phone only shows a toast. Otherwise focus moves to the code field, and the
            // code is only requested when the number passes the format check.
            R.id.tvGetPhoneCode -> {
                //先判断 电话号的格式
                if (requireView().findViewById<EditText>(R.id.edtLoginPhone).isEmpty()) {
                    ToastWXUtils.showCommonToast("你还没有输入手机号码")
                    return
                }
                requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).requestFocus()
                if (StrUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString())) {
                    requestGetPhoneCodeVM.getPhoneCode(requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString())
                    // The send time is saved before the timer starts so initView can work out how
                    // much of the 60 seconds is left.
                    AppInfoUtil.setPhoneCodeTime(System.currentTimeMillis())
                    phoneCodeTimer = PhoneCodeTimer(60000, 1000, requireView().findViewById(R.id.tvGetPhoneCode)).start()
                } else {
                    ToastWXUtils.showCommonToast("电话号码不符合规则")
                }

            }
            R.id.tvGoLogin -> {
                // The check reads the view model flag, which only the checkbox listener sets, not
                // the checkbox directly.
                if (!mViewModel.isCheckAgreement) {
                    ToastWXUtils.showCommonToast("请勾选并同意底部用户协议")
                    return
                }
                requestLoginViewModel.loginReq(
                    requireView().findViewById<EditText>(R.id.edtLoginPhone).text.toString(),
                    requireView().findViewById<EditText>(R.id.edtLoginPhoneCode).text.toString()
                )
            }
            R.id.tvServiceAgreement -> {
                // Both agreement links open the web screen with a title and a URL constant from
                // WebUtil.
                WebActivity.start(myContext, "用户协议", WebUtil.URL_SERVICE_AGGREMENT)
            }
            R.id.tvPrivateAgreement -> {
                WebActivity.start(myContext, "隐私协议", WebUtil.URL_PRIVATE_AGGREMENT)
            }

        }
    }


}
