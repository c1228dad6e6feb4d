/*
 * Shows the user's M-coin wallet: current and total coins, the coin price, today's income list,
 * and how much encouragement-card and tree income has been collected. Setting up the view wires
 * every clickable view to onClick and asks RequestMBInfo for the data; its observer fills the
 * views, and a load error closes the screen. One-step withdrawal runs in two phases through
 * RequestWithdrawOne. Fetching the withdrawal info opens a dialog whose status either completes
 * the withdrawal or navigates to a binding screen, and completion shows a success dialog with the
 * amount stored earlier on the fragment's view model.
 */
package com.meldaren.android.dev.ui.fragment.wealth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestMBInfo
import com.meldaren.android.dev.data.http.request.RequestWithdrawOne
import com.meldaren.android.dev.data.http.response.Result
import com.meldaren.android.dev.data.viewmodel.state.MineMBViewModel
import com.meldaren.android.dev.ui.adapter.MBHistoryAdapter
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.dialog.DialogWhatTwo
import com.meldaren.android.dev.ui.dialog.DialogWithdrawOneStep
import com.meldaren.android.dev.ui.dialog.DialogWithdrawSuccess
import com.meldaren.android.dev.ui.fragment.me.bind.BindAliPayFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.balance.BalanceDetailTabFragmentArgs
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MyMBFragment : BaseNewFragment<MineMBViewModel>(), View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels(); its resultMBInfo is observed in
     * createObserver, and getMBInfo is called on first setup and on each unhide.
     */
    private val requestMBInfo: RequestMBInfo by viewModels()

    val requestWithdrawOne: RequestWithdrawOne by viewModels()
    /**
     * Created lazily with an empty list; loadFirtData replaces its content with todayMbiList every
     * time an info result arrives.
     */
    val mAdapter: MBHistoryAdapter by lazy { MBHistoryAdapter(arrayListOf(),true) }
    override fun layoutId() = R.layout.fragment_my_mb

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的M币") {
            nav().popBackStack()
        }
        // The title bar's right-hand text is made visible and labelled here; clicking it opens the
        // history screen through onClick.
        requireView().findViewById<TextView>(R.id.tvRight).visibility=View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvRight).text="明细"

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.listHistory)
        recyclerView.init(
            LinearLayoutManager(context),
            mAdapter,
            true
        )

        // Shown whenever today's income list has no items.
        mAdapter.setEmptyView(
            initListEmpty(myContext, R.layout.empty_text_90,
                                    "今天还没有收入哦，快去学习吧"))

        // Each of these views shares this fragment as its listener, so onClick must dispatch on
        // the view id.
        requireView().findViewById<TextView>(R.id.tvMBTip).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvBuyEncourage).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewOneWithdraw).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvBuyTree).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvGiftWithDraw).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvToCoupon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewPriceCount).setOnClickListener(this)
        // First load only; later refreshes come from onHiddenChanged.
        requestMBInfo.getMBInfo()
    }

    override fun createObserver() {
        super.createObserver()

        requestMBInfo.resultMBInfo.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { result ->
                val mbInfo = result.result
                getMViewModel().videoId=mbInfo.videoId
                //刷新今日收入列表
                loadFirtData(mbInfo.todayMbiList, mAdapter)
                // Both coin amounts go through NumberUtils.getNumTowDecimals before display.
                requireView().findViewById<TextView>(R.id.tvCurrentMB).text=NumberUtils.getNumTowDecimals(mbInfo.myMbiValue)
                requireView().findViewById<TextView>(R.id.tvTotalMB).text=NumberUtils.getNumTowDecimals(mbInfo.totalEarnMbiAmount)
                requireView().findViewById<TextView>(R.id.tvCurrentMBPrice).text=mbInfo.mbiPriceInfo
                requireView().findViewById<TextView>(R.id.tvEncourageGetMb).text="+"+mbInfo.encourageIncomeGet+"/"+mbInfo.encourageIncome+"M币"
                requireView().findViewById<TextView>(R.id.tvTreeGetMb).text="+"+mbInfo.todayTreeIncomeGet+"/"+mbInfo.todayTreeIncome+"M币"
                //设置提现的数字
                if(TextUtils.isEmpty(mbInfo.calMoneyInfo))
                    // INVISIBLE rather than GONE, so the view keeps its space in the layout when
                    // there is no amount to show.
                    requireView().findViewById<TextView>(R.id.tvWithdrawPreNum).visibility=View.INVISIBLE
                else
                {
                    requireView().findViewById<TextView>(R.id.tvWithdrawPreNum).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvWithdrawPreNum).text=mbInfo.calMoneyInfo
                }
                // Rewrites the card and tree counts with the number part highlighted.
                setNumber(mbInfo)
                //收益已领满时按钮置灰
                if(mbInfo.encourageIncomeGet==mbInfo.encourageIncome&&mbInfo.myEncourage!=0)
                {
                    requireView().findViewById<TextView>(R.id.tvBuyEncourage).setBackgroundResource(R.drawable.shape_btn_green_unable)
                }
                if(mbInfo.todayTreeIncomeGet==mbInfo.todayTreeIncome&&mbInfo.myTrees!=0)
                    requireView().findViewById<TextView>(R.id.tvBuyTree).setBackgroundResource(R.drawable.shape_btn_green_unable)

            },
            { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
                // A failed load shows the error message and leaves this screen.
                nav().popBackStack()
            })

        })
        //一键提现信息
        requestWithdrawOne.resultWithdrawOneInfo.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {  result ->
                val dialog=DialogWithdrawOneStep.show(myContext,result.result)
                // The listener is attached right after the dialog is shown, so the user's choice
                // arrives through withDrawOneStep or toBanlance.
                dialog.setDialogClickListener(object : DialogWithdrawOneStep.DialogClickListener{
                    override fun withDrawOneStep(withdrawMoney:String,currentStatus: Int) {
                        // Stored before the branch so the success observer below can read it when
                        // the withdrawal finishes.
                        getMViewModel().withdrawMoney=withdrawMoney
                        // Status 0 sends the final withdrawal request, 3 opens Alipay binding with
                        // an empty argument, 1 or 2 open the pay-teacher screen, and any other
                        // value does nothing.
                        when(currentStatus)
                        {
                            //直接完成提现
                            0->requestWithdrawOne.withDrawOneStepDone()
                            //需要關聯支付寶
                            3->  nav().navigateAction(R.id.action_myMBFragment_to_bindAliPayFragment, BindAliPayFragmentArgs("").toBundle())
                            //需要关联支付老师
                            1,2->nav().navigateAction(R.id.action_myMBFragment_to_payTeacherFragment)
                            else->{}
                        }

                    }

                    override fun toBanlance() {
                        nav().navigateAction(R.id.action_myMBFragment_to_myNewBalanceFragment)
                    }

                })
            },
            {
                // Info errors go to the shared dealErrorRequest handler, not to a plain toast.
                dealErrorRequest(myContext, it)
            })

        })

        // Receives the result of withDrawOneStepDone, which is called only from status 0 in the
        // dialog above.
        requestWithdrawOne.resultWithdrawOne.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                val dialog=DialogWithdrawSuccess.show(myContext,getMViewModel().withdrawMoney)
                dialog.setDialogClickListener( object :DialogWithdrawSuccess.DialogClickListener{
                    override fun positiveClick() {
                    }
                    override fun withdrawProgress() {
                        // Opens the balance detail screen with 1 passed to
                        // BalanceDetailTabFragmentArgs.
                        nav().navigateAction(R.id.action_myMBFragment_to_balanceDetailTabFragment, BalanceDetailTabFragmentArgs(1).toBundle())
                    }
                })

            },
            { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
            })

        })
    }


    /**
     * Each label is built as prefix, count and unit, and the span covers everything between them.
     * For example, with myEncourage 12 the text is 激励卡12张, length 6, so the span runs from 3 to 5
     * and covers only "12". The tree label uses offset 2 because its prefix 树苗 has two characters,
     * and both ends stop one short for the single-character unit.
     */
    fun setNumber(result: Result){
       val span = ForegroundColorSpan(ContextCompat.getColor(myContext, R.color.color_EB8F05))
        requireView().findViewById<TextView>(R.id.tvEncourageTip).text="激励卡"+result.myEncourage+"张"
        requireView().findViewById<TextView>(R.id.tvTreeTip).text="树苗"+result.myTrees+"棵"
        // The builders are read back from the text set just above, so the fixed offsets line up
        // with the formatted strings.
        val builder = SpannableStringBuilder(requireView().findViewById<TextView>(R.id.tvEncourageTip).text.toString())
        val builderTwo = SpannableStringBuilder(requireView().findViewById<TextView>(R.id.tvTreeTip).text.toString())
        // 高亮数量部分（去掉前缀和末尾的单位）
        builder.setSpan(span, 3, builder.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builderTwo.setSpan(span, 2, builderTwo.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvEncourageTip).text=builder
        requireView().findViewById<TextView>(R.id.tvTreeTip).text=builderTwo
    }

    /**
     * Every branch acts on the view id alone.
     */
    override fun onClick(v: View) {
        when (v.id ) {
            // Explains the price formula with a worked example in the dialog text.
            R.id.viewPriceCount ->  DialogWhat.show(myContext,false,"什么是币价",
                "币价就是M币换算成人民币的价格\n换算公式币价=平台剩余补贴金额/平台剩余M币数\n"
                        +" 例：当前剩余资金池1000元，剩余M币10000个\n 则币价=1000/10000=0.1元，即10M币=1元"
            )
            R.id.tvRight ->nav().navigateAction(R.id.action_myMBFragment_to_mbHistoryFragment)

            R.id.tvBuyEncourage ->
            {
                // Sets toHomeBuy to 1 on the app-wide view model, then pops back; the return
                // leaves onClick at once.
                val appViewModel=this.appViewModel
                appViewModel.toHomeBuy.value=1
                nav().popBackStack()
                return

            }
            // Only requests the withdrawal info; the dialog opens later in the
            // resultWithdrawOneInfo observer.
            R.id.viewOneWithdraw ->requestWithdrawOne.withDrawOneStepInfo()
            R.id.tvGiftWithDraw ->nav().navigateAction(R.id.action_myMBFragment_to_giftShopFragment)
            R.id.tvToCoupon ->
            {
                nav().navigateAction(
                    R.id.action_to_webFragment,
                    WebFragmentArgs(
                        "抽奖",
                        "https://app.example/#/lottery",
                        false
                    ).toBundle()
                )
            }
            R.id.tvBuyTree ->nav().navigateAction(R.id.action_myMbFragment_to_treeShopFragment)
            R.id.tvMBTip -> DialogWhatTwo.show(myContext,false,"玩赚M币","M币是星桥书院的平台币。",
                "M币获取攻略", "1、参与幸运夺宝，天天抽M币；\n 2.使用激励卡(购课送)，快速获取大量M币；\n 3.种树并完成打卡任务，获得丰厚的M币收益。"
              ,"提现流程","1.用M币兑换礼物；\n 2.将我的礼物提到现金余额；\n 3.小额提现即刻到账支付宝。" )
        }
    }

    /**
     * A fragment that is hidden and then shown again does not recreate its view, so the info is
     * reloaded here to show current balances.
     */
    override fun onHiddenChanged(hidden: Boolean) {
      super.onHiddenChanged(hidden)
      if(!hidden)
      {
          requestMBInfo.getMBInfo()
      }
    }
}
