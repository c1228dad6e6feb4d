/*
 * Runs the cash balance screen. On view creation it requests balance info, and its observer fills
 * the balance text, the amount grid's clickable flags, the bound-account line and the withdraw
 * controls, caching the result on mViewModel. Grid taps store the chosen amount on mViewModel. The
 * withdraw button checks that cached state before opening the confirmation code screen with the
 * account and amount. A second request model's draw result writes the new money into the shared
 * user and opens the result screen, and any change to appViewModel.userinfo requests the balance
 * again.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.app.weight.recyclerview.GridDividerItemDecoration
import com.meldaren.android.dev.data.http.request.RequestBalanceInfo
import com.meldaren.android.dev.data.http.request.RequestWithDraw
import com.meldaren.android.dev.data.model.bean.WithdrawSelectEntity
import com.meldaren.android.dev.module.ResultManagerModule
import com.meldaren.android.dev.ui.adapter.WithdrawSelectItemAdapter
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.dialog.DialogSure
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragmentArgs
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_new_my_balance.*
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

@AndroidEntryPoint
class MyNewBalanceFragment : Hilt_MyNewBalanceFragment(), View.OnClickListener {

    override fun layoutId() = R.layout.fragment_new_my_balance

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("现金余额") {
            nav().popBackStack()
        }
        val listSelect = listWithdrawItem
        // Lays the amount choices out three per row, backed by mAdapter.
        listSelect.init(GridLayoutManager(context, 3), mAdapter, false)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as WithdrawSelectEntity).isCanClick) {
                mAdapter.data.forEach {
                    it.select = false
                }
                (adapter.data[position] as WithdrawSelectEntity).select = true
                // Redraws the whole grid because any entry's select flag may have changed, not
                // only the tapped one.
                mAdapter.notifyDataSetChanged()
                mViewModel.drawMoney = (adapter.data[position] as WithdrawSelectEntity).number.toString()
            }
        }
        listWithdrawItem.apply {
            // Both spacing values are given in dp and converted to pixels before the grid divider
            // decoration receives them.
            addItemDecoration(
                GridDividerItemDecoration(
                    context,
                    ConvertUtils.dp2px(10f),
                    ConvertUtils.dp2px(16f),
                    true
                )
            )
        }
        tvToBindAli.setOnClickListener(this)
        tvBalanceDetail.setOnClickListener(this)
        tvWithDraw.setOnClickListener(this)
        tvLagerWithDraw.setOnClickListener(this)
        viewHasDraw.setOnClickListener(this)
        // Starts the first load, whose result arrives through the resultMyBalance observer
        // registered in createObserver.
        request.getBalance()
    }

    /**
     * Starts empty, and loadFirtData fills it from mViewModel.listSelectItem once the balance has
     * loaded.
     */
    private val mAdapter: WithdrawSelectItemAdapter by lazy {
        WithdrawSelectItemAdapter(arrayListOf())
    }

    private val request: RequestBalanceInfo by viewModels()
    private val requestWithDraw: RequestWithDraw by viewModels()

    override fun createObserver() {
        super.createObserver()
        // On success the result is cached as balanceInfo, so onClick can read isWithDraw and money
        // without a new request.
        request.resultMyBalance.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(
                resultState,
                {
                    mViewModel.balanceInfo = it
                    tvBalance.text = it.money.toString()
                    mViewModel.withDrawStatus = it.withdrawal.status
                    // When the status equals 2, the screen shows the withdrawal amount panel
                    // instead of the small withdraw button. It also clears and disables every
                    // amount entry, and it turns the large-withdraw text grey with no click
                    // listener.
                    if (mViewModel.withDrawStatus == 2) {
                        viewHasDraw.visibility = View.VISIBLE
                        tvWithDraw.visibility = View.GONE
                        tvHasDrawPrice.text =
                            "¥ " + NumberUtils.getNumTowDecimals(it.withdrawal.withdrawalAmount)
                        mViewModel.listSelectItem.forEach {
                            it.isCanClick = false
                            it.select = false
                        }
                        tvLagerWithDraw.setOnClickListener(null)
                        tvLagerWithDraw.setTextColor(ContextCompat.getColor(myContext, R.color.colorBlack666))
                    } else {
                        viewHasDraw.visibility = View.GONE
                        // Otherwise each entry is clickable only if the balance covers it. For
                        // example, with money 30 and entries 10 and 50, only 10 can be chosen.
                        // Existing select flags are left unchanged.
                        mViewModel.listSelectItem.forEach { entity ->
                            entity.isCanClick = it.money >= entity.number
                        }
                    }

                    // An id of "0" counts as no bound account.
                    mViewModel.hasAliAccount = it.aliId != "0"
                    mViewModel.hasBankAccount = it.bandId != "0"
                    if (mViewModel.hasAliAccount) {
                        // Formats aliNumber with StrUtils.startString(3, 4, ...) before showing
                        // it.
                        tvWithdrawAccount.text =
                            "提现到支付宝账户：${StrUtils.startString(3, 4, it.aliNumber)}"
                        tvToBindAli.visibility = View.GONE
                        // accountId is only set here, when an Ali account is bound, and tvWithDraw
                        // refuses to continue while it is empty.
                        mViewModel.accountId = it.aliId
                    } else {
                        tvWithdrawAccount.text = "尚未绑定支付宝"
                        tvToBindAli.visibility = View.VISIBLE
                    }
                    // Runs after the flags above are set, so the grid shows the updated clickable
                    // and selected state.
                    loadFirtData(mViewModel.listSelectItem, mAdapter)
                },
                {
                    ToastWXUtils.showCommonToast(it.errorMsg)
                    // A failed balance load leaves the screen after showing the error.
                    nav().popBackStack()
                }
            )
        }
        )
        requestWithDraw.resultDraw.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // Copies the returned money into the shared user and mirrors that user into
                // AppInfoUtil. Both value accesses use !!, so they assume the user and its account
                // are already loaded.
                appViewModel.userinfo.value!!.account!!.money = it.money
                AppInfoUtil.user = appViewModel.userinfo.value!!
                nav().navigateAction(
                    R.id.action_MyNewBalanceFragment_to_withdrawResultFragment,
                    WithdrawResultFragmentArgs("").toBundle()
                )
            }, {
                dealErrorRequest(myContext, it)
            })
        }
        )

        appViewModel.userinfo.observeInFragment(this) {
            // Every new userinfo emission repeats the balance request, which redraws the whole
            // screen from fresh data.
            request.getBalance()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvBalanceDetail -> {
                // Opens the balance detail tabs at index 0, while viewHasDraw opens the same
                // screen at index 1.
                nav().navigateAction(
                    R.id.action_MyNewBalanceFragment_to_balanceDetailTabFragment, BalanceDetailTabFragmentArgs(0
                    ).toBundle()
                )
            }
            R.id.tvLagerWithDraw -> {
                // The daily-limit check comes before the null check. When balanceInfo is null,
                // meaning the balance has not loaded, the tap does nothing.
                if (mViewModel.balanceInfo?.isWithDraw == true) {
                    DialogSure.show(myContext, true, "你今日已经提现过了，提现每日一次，请明日再来。")
                    return
                }
                if (mViewModel.balanceInfo == null) {
                    return
                }
                nav().navigateAction(R.id.action_MyNewBalanceFragment_to_balanceWithdrawFragment)
            }
            R.id.tvToBindAli -> {
                nav().navigateAction(
                    R.id.action_myNewBalanceFragment_to_bindAliPayFragment, BindAliPayFragmentArgs(""
                    ).toBundle()
                )
            }
            // The checks run in this order: daily limit, bound Ali account, the user's isExpire
            // flag, balance against the chosen amount, then a non-empty accountId. Each failing
            // check shows its own message and stops.
            R.id.tvWithDraw -> {
                if (mViewModel.balanceInfo?.isWithDraw == true) {
                    DialogSure.show(myContext, true, "你今日已经提现过了，提现每日一次，请明日再来。")
                    return
                }
                if (!mViewModel.hasAliAccount) {
                    DialogSelect.show(myContext, "您还没有绑定支付宝账户", "去绑定", "取消")
                        .setDialogClickListener(object : DialogSelect.DialogClickListener {
                            override fun positiveClick() {
                                nav().navigateAction(
                                    R.id.action_myNewBalanceFragment_to_bindAliPayFragment,
                                    BindAliPayFragmentArgs("").toBundle()
                                )
                            }

                            override fun passtiveClick() {

                            }
                        })
                    return
                }

                // When isExpire is true, small withdrawals are blocked. The dialog's positive
                // button opens the upgrade payment screen, and its other button opens the
                // large-withdraw screen.
                if (appViewModel.userinfo.value?.isExpire == true) {
                    DialogSelect.show(
                        myContext,
                        "您还不能小额提现，升级导师身份，享小额提现特权。",
                        "升级导师",
                        "大额提现"
                    ).setDialogClickListener(object : DialogSelect.DialogClickListener {
                        override fun positiveClick() {
                            nav().navigateAction(R.id.action_MyNewBalanceFragment_to_payTeacherFragment)
                        }

                        override fun passtiveClick() {
                            nav().navigateAction(R.id.action_MyNewBalanceFragment_to_balanceWithdrawFragment)
                        }
                    })
                    return
                } else if (mViewModel.balanceInfo!!.money < mViewModel.drawMoney
                        .toDouble()
                ) {
                    ToastWXUtils.showCommonToast("账户现金余额不足")
                    return
                } else if (mViewModel.accountId.isEmpty()) {
                    ToastWXUtils.showCommonToast("还没有可提现支付宝账户")
                    return
                }
                // Passes this class's simple name, the account id, the amount text and false to
                // the confirmation code screen.
                nav().navigateAction(
                    R.id.action_myNewBalanceFragment_to_BalanceSureCodeFragment,
                    BalanceSureCodeFragmentArgs(
                        javaClass.simpleName,
                        mViewModel.accountId,
                        mViewModel.drawMoney,
                        false
                    ).toBundle()
                )
            }
            R.id.viewHasDraw -> {
                nav().navigateAction(
                    R.id.action_MyNewBalanceFragment_to_balanceDetailTabFragment,
                    BalanceDetailTabFragmentArgs(1).toBundle()
                )
            }
        }
    }

    @Inject
    lateinit var resultManager: ResultManagerModule

    override fun onDestroy() {
        // Cancels whatever resultManager holds under BalanceWithdrawFragment's result code when
        // this fragment is destroyed. The cancel runs before super.onDestroy.
        resultManager.cancel(BalanceWithdrawFragment.RESULT_CODE)
        super.onDestroy()
    }


    companion object {
        /**
         * Set to this class's simple name, so other screens can refer to this fragment by that
         * string.
         */
        val RESULT_CODE: String = MyNewBalanceFragment::class.java.simpleName
    }
}
