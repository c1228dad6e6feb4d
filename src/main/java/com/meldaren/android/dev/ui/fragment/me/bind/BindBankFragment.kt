/*
 * Lets the user bind or re-bind a bank card by entering a name and a card number. Text watchers on
 * both fields keep the bind button's enabled state current. The card-number watcher also clears
 * the matched bank and asks the view model to look one up. The lookup observer stores the bank in
 * bankName, which onClick requires before it sends either a bind or a change-bind request. A
 * successful bind writes the account number into the cached user and navigates to the result
 * screen.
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
import com.meldaren.android.dev.ui.dialog.DialogSure
import com.meldaren.android.dev.ui.fragment.base.ResultFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class BindBankFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * Fragment-scoped view model; createObserver watches its bank-lookup result and its bind
     * result.
     */
    private val requestBindAccount: RequestBindAccount by viewModels()
    /**
     * An empty value means no bank has been matched for the current card number, and the bind
     * click is refused while it stays empty.
     */
    var bankName: String = ""
    /**
     * When this is non-empty, the click sends a change-bind request with this id instead of a new
     * bind.
     */
    private var changeId: String = ""

    override fun layoutId(): Int = R.layout.fragment_bind_bank

    private val dialogSure: DialogSure by lazy {
        DialogSure(myContext)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The change id is read with the AliPay binding arguments
        val ali = arguments?.let { BindAliPayFragmentArgs.fromBundle(it) }
        // TextUtils.isEmpty treats null as empty, so the !! below is reached only when both the
        // arguments and changeId are present.
        if (!TextUtils.isEmpty(ali?.changeId)) {
            changeId = ali!!.changeId
        }
        initTitle("绑定银行卡") { nav().popBackStack() }
        requireView().findViewById<TextView>(R.id.tvBind).setOnClickListener(this)

        // Re-checks the button state on every edit of the name.
        requireView().findViewById<EditText>(R.id.edtTrueName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                checkCode()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //不变
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //不变
            }
        })
        requireView().findViewById<EditText>(R.id.edtBankNo).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                checkCode()
                // The match is cleared first so a bank found for an earlier number can't be
                // submitted with the edited one.
                bankName = ""
                requireView().findViewById<TextView>(R.id.tvBankType).text = "开户行"
                // Each edit clears the matched bank, and the bank lookup fires only from 19
                // characters up.
                if (requireView().findViewById<EditText>(R.id.edtBankNo).text.toString().length > 18) {
                    requestBindAccount.getBankInfoByNo(requireView().findViewById<EditText>(R.id.edtBankNo).text.toString())
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //不变
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //不变
            }
        })
    }

    /**
     * Enables the bind button only when the name has at least 2 characters and the card number at
     * least 15. For example, name "A" keeps it disabled whatever the number. A 15-character number
     * enables the button without a bank lookup, so onClick still checks bankName.
     */
    private fun checkCode() {
        if (requireView().findViewById<EditText>(R.id.edtTrueName).text.toString().length < 2) {
            requireView().findViewById<TextView>(R.id.tvBind).isEnabled = false
            return
        }
        if (requireView().findViewById<EditText>(R.id.edtBankNo).text.length < 15) {
            requireView().findViewById<TextView>(R.id.tvBind).isEnabled = false
            return
        }

        requireView().findViewById<TextView>(R.id.tvBind).isEnabled = true
    }

    override fun createObserver() {
        // On success with a name, the bank is stored and shown. A null name or a failed request
        // both reset bankName and the placeholder text.
        requestBindAccount.resultBankInfo.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                if (it.name != null) {
                    bankName = it.name!!
                    requireView().findViewById<TextView>(R.id.tvBankType).text = bankName
                } else {
                    bankName = ""
                    requireView().findViewById<TextView>(R.id.tvBankType).text = "开户行"
                }
            }, {
                bankName = ""
                requireView().findViewById<TextView>(R.id.tvBankType).text = "开户行"
            })
        })
        requestBindAccount.resultBindAccount.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                ToastWXUtils.showCommonToast("绑定成功")

                // apply on a null user yields null, so the account number is stored only when a
                // user is already cached.
                AppInfoUtil.user = AppInfoUtil.user?.apply {
                    bandAccountNumber = it.accountNumber
                }
                nav().navigateAction(R.id.action_bindBankFragment_to_resultFragment,
                    ResultFragmentArgs("绑定银行卡", true, "您的银行卡账号已绑定成功)", "s 之后，跳转到原来页面", 5)
                        .toBundle()
                )
            }, { error ->
                dealErrorRequest(myContext, error)
            })
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvBind -> {
                // Guards against submitting before a lookup has matched a bank.
                if (bankName.isNotEmpty()) {
                    // changeId stays empty unless the navigation arguments supplied one.
                    if (TextUtils.isEmpty(changeId)) {
                        requestBindAccount.bindBank(
                            requireView().findViewById<EditText>(R.id.edtTrueName).text.toString(),
                            requireView().findViewById<EditText>(R.id.edtBankNo).text.toString(),
                            bankName
                        )
                    } else {
                        requestBindAccount.changeBindBank(
                            requireView().findViewById<EditText>(R.id.edtTrueName).text.toString(),
                            requireView().findViewById<EditText>(R.id.edtBankNo).text.toString(),
                            bankName,
                            changeId
                        )
                    }
                } else {
                    ToastWXUtils.showCommonToast("无法匹配开户行，请检查您输入的银行卡号")
                }

            }
        }
    }
}
