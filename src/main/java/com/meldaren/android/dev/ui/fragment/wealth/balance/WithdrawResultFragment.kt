/*
 * Shows the outcome of a withdrawal. It parses its arguments through WithdrawResultFragmentArgs
 * and shows either the passed text or a fixed default message. It also wires a link that opens the
 * balance detail tabs at tab 0.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class WithdrawResultFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.fragment_withdraw_result

    override fun initView(savedInstanceState: Bundle?) {
        // fromBundle either returns a value or throws, so the pop-back branch runs only when
        // arguments is null.
        arguments?.let { WithdrawResultFragmentArgs.fromBundle(it) }?.let {
            initTitle("提现结果") { nav().popBackStack() }
            // TextUtils.isEmpty counts "" as empty, so an empty result also shows the default
            // text.
            if (TextUtils.isEmpty(it.withdrawResult)) {
                requireView().findViewById<TextView>(R.id.tvTextContent).setText("您的提现申请已提交\n预计3个工作日内到账")
            } else {
                requireView().findViewById<TextView>(R.id.tvTextContent).text = it.withdrawResult
            }
            requireView().findViewById<TextView>(R.id.tvToDetail).setOnClickListener(this)
        } ?: run { nav().popBackStack() }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvToDetail -> {
                // Uses this fragment's own action id, with tab 0 as the argument.
                nav().navigateAction(R.id.action_withdrawResultFragment_to_balanceDetailTabFragment,
                        BalanceDetailTabFragmentArgs(0).toBundle())
            }
        }
    }
}
