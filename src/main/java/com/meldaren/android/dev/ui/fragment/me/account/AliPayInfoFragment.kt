/*
 * Shows the user's bound Alipay account and leads to the screen for changing it. initView first
 * shows the account passed in the navigation arguments, then asks the fragment-scoped
 * RequestBindAccount for the current record with getBindAccountInfo("1"). The observer in
 * createObserver handles the result. On success it stores the record id in currentId and replaces
 * the displayed number. On failure it shows the error and leaves the screen. onClick opens the
 * rebind screen with currentId only after that id has been filled in.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestBindAccount
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragmentArgs
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述　: 支付宝信息
 */
class AliPayInfoFragment : BaseNewFragment<BaseViewModel>(),View.OnClickListener{
    override fun layoutId(): Int = R.layout.fragment_alipay_info

    /**
     * Created with viewModels(), so the instance belongs to this fragment and lives as long as it
     * does.
     */
    val requestBindAccount: RequestBindAccount by viewModels()

    /**
     * Stays empty until the account-info request succeeds, and onClick treats an empty value as
     * not yet loaded.
     */
    var currentId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // The later args!! throws if the fragment was opened without arguments, and fromBundle
        // throws if the bundle has no aliAccount.
        val args:AliPayInfoFragmentArgs? = arguments?.let { AliPayInfoFragmentArgs.fromBundle(it) }

        initTitle("我的支付宝") { nav().popBackStack() }

        val tvBankNo = requireView().findViewById<TextView>(R.id.tvBankNo)
        // Fills the field right away from the navigation argument, so something is shown before
        // the request returns.
        tvBankNo.text = StrUtils.startString(3, 4, args!!.aliAccount)

        val tvChange = requireView().findViewById<TextView>(R.id.tvChangeAlipay)
        tvChange.setOnClickListener(this)

        // The answer is not returned here; it arrives later through resultAccountInfo, which
        // createObserver watches.
        requestBindAccount.getBindAccountInfo("1")

    }

    override fun createObserver() {

        //账户信息
        requestBindAccount.resultAccountInfo.observe(viewLifecycleOwner, Observer
        { resultState ->
            parseState(resultState, { bean ->
                //赋值
                currentId = bean.id.toString()

                // This is the same tvBankNo view filled in initView, so the server's accountNumber
                // overwrites the value that came from the arguments.
                val tvAccount = requireView().findViewById<TextView>(R.id.tvBankNo)
                tvAccount.text = StrUtils.startString(3, 4, bean.accountNumber)

            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                // On failure the screen is closed, so the user is never left on it with an empty
                // currentId.
                nav().popBackStack()

            })
        })
    }
    override fun onClick(view: View) {
        when(view.id){
            R.id.tvChangeAlipay ->{
                // Blocks the click until the load has set currentId, for example when the user
                // taps before the request has finished.
                if (TextUtils.isEmpty(currentId)) {
                    ToastWXUtils.showCommonToast("信息错误")
                    return
                }

                // The stored record id is handed to the bind screen as its changeId.
                nav().navigateAction(R.id.action_aliPayInfoFragment_to_bindAliPayFragment
                        , BindAliPayFragmentArgs(currentId).toBundle())
            }
        }
    }
}
