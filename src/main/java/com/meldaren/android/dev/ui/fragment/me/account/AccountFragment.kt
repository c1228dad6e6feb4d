/*
 * Shows the signed-in user's phone, bank card and Alipay account on the account-and-security
 * screen, and sends a tap on each row to a bind screen or a view or verify screen. The values come
 * from AppInfoUtil.user when the view is built, and again from appViewModel.userinfo whenever it
 * emits. Both paths go through initData, which writes into the text views. onClick then decides
 * whether an item is bound by reading those text views, not the user model. The Alipay and bank
 * rows first pass through toRealName, which stops navigation and shows a prompt while the user is
 * unverified.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.data.viewmodel.state.AccountViewModel
import com.meldaren.android.dev.ui.dialog.DialogSure
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragmentArgs
import com.meldaren.android.dev.ui.fragment.me.bind.BindBankFragmentArgs
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_account.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class AccountFragment : BaseNewFragment<AccountViewModel>(), View.OnClickListener {

    private val dialogSure: DialogSure by lazy {
        DialogSure(myContext)
    }


    override fun initView(savedInstanceState: Bundle?) {
        initTitle("账户与安全") {
            nav().popBackStack()
        }
        // Fills the rows at once from the cached user. A null user leaves the layout's default
        // texts in place until the observer delivers data.
        initData(AppInfoUtil.user)

        itemAccountAliPay.setOnClickListener(this)
        itemAccountPhone.setOnClickListener(this)
        itemAccountBankCard.setOnClickListener(this)
    }


    private fun initData(data: UserInfoEntity?) {
        data?.run {
            // Only non-null fields are written. A null field keeps whatever text the view already
            // shows, so a later update never clears a row.
            phone?.let {
                tvMyPhone.text = it
            }

            bandAccountNumber?.let {
                tvBankCard.text = it
            }


            alipayAccountNumber?.apply {
                tvAlipay.text = this
            }

        }
    }


    override fun createObserver() {

        // Every emitted user info goes through the same initData path, so the rows track later
        // changes to the user without a new view.
        appViewModel.userinfo.observeInFragment(this, Observer {
            initData( it)
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_account
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.itemAccountAliPay -> {
                // toRealName returns true when the user is unverified. Returning here skips all
                // navigation for this tap and leaves only the prompt on screen.
                if (toRealName()){
                    return
                }
                // Bound state is read from the displayed text. An empty row opens the bind screen
                // with changeId set to "", and a filled row opens the info screen with the shown
                // account text as aliAccount.
                if (tvAlipay.text.isNullOrEmpty()) {
                    nav().navigateAction(
                        R.id.action_accountFragment_to_bindAliPayFragment,
                        BindAliPayFragmentArgs("").toBundle()
                    )
                } else {
                    nav().navigateAction(
                        R.id.action_accountFragment_to_aliPayInfoFragment,
                        AliPayInfoFragmentArgs(tvAlipay.text.toString()).toBundle()
                    )
                }
            }
            R.id.itemAccountPhone -> {

                // Unlike the other two rows, the phone row needs no real-name check. An empty
                // number goes straight to the update screen, and an existing one goes to the
                // verify screen.
                if (tvMyPhone.text.isNullOrEmpty()) {
                    nav().navigateAction(
                        R.id.action_accountFragment_to_updatePhoneFragment
                    )
                } else {
                    nav().navigateAction(
                        R.id.action_accountFragment_to_verifyPhoneFragment
                    )
                }
            }
            R.id.itemAccountBankCard -> {
                if (toRealName()){
                    return
                }
                // Same rule as the Alipay row: empty text means no card is bound, so the bind
                // screen opens with an empty changeId.
                if (tvBankCard.text.isNullOrEmpty()) {
                    nav().navigateAction(
                        R.id.action_accountFragment_to_bindBankFragment,
                        BindBankFragmentArgs("").toBundle()
                    )
                } else {
                    // The bank info screen gets no arguments, unlike the Alipay info screen.
                    nav().navigateAction(
                        R.id.action_accountFragment_to_bankInfoFragment
                    )
                }
            }

        }
    }

    // Shows the real-name prompt and returns true when the user is not verified yet
    private fun toRealName():Boolean{
        // Needs AppInfoUtil.user to be set. The !! throws a NullPointerException when it is null.
        if (!AppInfoUtil.user!!.isVerified) {
            DialogSure.show(
                myContext,
                true,
                "为了您的账户安全，请您先完成 实名认证",
                "去认证"
            )
                .setDialogClickListener(object : DialogSure.DialogClickListener {
                    // Only the positive button navigates. Any other way of closing the dialog
                    // leaves the user on this screen.
                    override fun positiveClick() {
                        nav().navigateAction(R.id.action_accountFragment_to_toRealNameFragment)
                    }
                })
            // Returns true as soon as the dialog is shown, before the user answers, so the caller
            // never goes on to its own navigation in this case.
            return true
        }
        return false
    }

}
