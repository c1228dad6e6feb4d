/*
 * Shows the user's bound bank card. On setup it asks requestBindAccount for account info. An
 * observer on resultAccountInfo then fills in the bank logo, bank name and account number, and
 * keeps the account id. On an error it shows a toast and leaves the screen. Tapping tvChangeBankNo
 * opens the bind-bank screen with the kept id.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestBindAccount
import com.meldaren.android.dev.ui.fragment.me.bind.BindBankFragmentArgs
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_bank_info.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 银行卡详情
 */
class BankInfoFragment: BaseNewFragment<BaseViewModel>() ,View.OnClickListener{

    override fun layoutId() = R.layout.fragment_bank_info
    /**
     * Scoped to this fragment by viewModels(), so the request started in initView and the LiveData
     * observed in createObserver belong to the same instance.
     */
    val requestBindAccount: RequestBindAccount by viewModels()

    /**
     * Set only by a successful account-info response; until one arrives, the change-card tap
     * forwards this initial value.
     */
    var currentId = ""

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的银行卡"){nav().popBackStack()}
        requestBindAccount.getBindAccountInfo("2")
        tvChangeBankNo.setOnClickListener(this)
    }


    override fun createObserver() {
        requestBindAccount.resultAccountInfo.observe(viewLifecycleOwner, Observer {
            parseState(it,{
                currentId = it.id.toString()
                EasyGlide.loadImage(imgBankType,myContext,it.image)
                tvBankType.text = it.bandName
                // The number is passed through StrUtils.startString with 4 and 3 rather than shown
                // as received.
                tvBankNo.text = StrUtils.startString(4,3,it.accountNumber)

            },{
                ToastWXUtils.showCommonToast(it.errorMsg)
                // A failed load closes the screen right after the toast, so the user is not left
                // on a card page with no data.
                nav().popBackStack()
            })
        })
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.tvChangeBankNo -> {
                // The bundle comes from BindBankFragmentArgs, so the destination reads currentId
                // under that class's argument name.
                nav().navigateAction(
                    R.id.action_bankInfoFragment_to_bindBankFragment,
                    BindBankFragmentArgs(currentId).toBundle()
                )
            }
        }
    }

}
