/*
 * Lets the user bind an Alipay account by entering a real name and an 18-character ID number, with
 * the account field prefilled from the logged-in user's phone. Text watchers rerun checkCode on
 * every edit, so the bind button is enabled only while both fields pass their length checks.
 * Tapping the button sends the three values through the RequestBindAccount view model.
 * createObserver reacts to resultBindAccount by saving the returned account number and showing a
 * confirmation dialog, or by passing errors to dealErrorRequest.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestBindAccount
import com.meldaren.android.dev.ui.dialog.DialogBtnSure
import com.meldaren.android.dev.ui.dialog.DialogSure
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @Description: 绑定支付宝
 */
class BindAliPayFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * Fragment-scoped view model: bindAliPay starts the request and resultBindAccount carries its
     * outcome back to createObserver.
     */
    private val requestBindAccount : RequestBindAccount by viewModels()

    private var changeId = ""

    private val dialogSure by lazy { DialogSure(myContext) }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            val args = BindAliPayFragmentArgs.fromBundle(it)
            // Only a non-empty changeId replaces the default empty string; fromBundle itself
            // throws if the key is missing or null.
            if (!TextUtils.isEmpty(args.changeId)){
                changeId = args.changeId
            }
        }
        initTitle("绑定支付宝"){
            nav().popBackStack()
        }

        // The !! requires user info to be loaded before this screen opens. The text set here is
        // what onClick later sends as the Alipay account number.
        requireView().findViewById<TextView>(R.id.edtAliPayNo).text = appViewModel.userinfo.value!!.phone

        requireView().findViewById<EditText>(R.id.edtIdNumber).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Validation runs after every edit, so deleting a character can disable the button
                // again.
                checkCode()
            }
        })

        requireView().findViewById<EditText>(R.id.edtTrueName).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                checkCode()
            }
        })
        requireView().findViewById<TextView>(R.id.tvBind).setOnClickListener(this)
    }

    private fun checkCode() {
        val edtTrueName = requireView().findViewById<EditText>(R.id.edtTrueName)
        // Names shorter than two characters fail. For example, "Li" (2) passes and "L" (1)
        // disables the button.
        if (edtTrueName.text.toString().length < 2){
            requireView().findViewById<TextView>(R.id.tvBind).isEnabled = false
            return
        }
        val edtIdNumber = requireView().findViewById<EditText>(R.id.edtIdNumber)
        val length = edtIdNumber.text.length
        // The ID must be exactly 18 characters. A 17- or 19-character entry leaves the button
        // disabled, and the content is not checked.
        if (length != 18 ){
            requireView().findViewById<TextView>(R.id.tvBind).isEnabled = false
            return
        }
        requireView().findViewById<TextView>(R.id.tvBind).isEnabled = true
    }

    override fun createObserver() {
        requestBindAccount.run {
            resultBindAccount.observe(viewLifecycleOwner, Observer { resultState ->
                parseState(resultState, { bindAccount ->
                    ToastWXUtils.showCommonToast("绑定成功")
                    // The account number stored here comes from the server response, not from the
                    // text field.
                    AppInfoUtil.upAliAccount(bindAccount.accountNumber)
                    // Leaving the screen waits for the dialog's positive button, not for the
                    // toast.
                    DialogBtnSure.show(myContext, false, "您已成功绑定支付宝").setDialogClickListener(object : DialogBtnSure.DialogClickListener{
                        override fun positiveClick() {
                            nav().popBackStack()
                        }
                    })
                }, {
                    dealErrorRequest(myContext,it)
                })
            })

        }
    }

    override fun layoutId(): Int = R.layout.fragment_bind_alipay

    /**
     * 按钮点击事件的监听
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvBind -> {
                val name = requireView().findViewById<EditText>(R.id.edtTrueName).text.toString()
                val aliPayNo = requireView().findViewById<TextView>(R.id.edtAliPayNo).text.toString()
                val idNo = requireView().findViewById<EditText>(R.id.edtIdNumber).text.toString()
                // No result is handled here; the response arrives through resultBindAccount in
                // createObserver.
                requestBindAccount.bindAliPay(name, aliPayNo, idNo)
            }
        }
    }
}
