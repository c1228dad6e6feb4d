/*
 * Shows the wealth centre screen: it loads one wealth response, fills the prize pool, account
 * totals and an optional chart from it, and routes taps to other screens. initView starts the
 * first load and wires the swipe and click listeners. createObserver renders each response,
 * reloads when shared tree, encourage or gift events arrive, and mirrors the current balance from
 * the shared user info. The fragment-scoped wealthRequest is the one data source that every
 * refresh path calls.
 */
package com.meldaren.android.dev.ui.fragment.wealth

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.wealth.RequestWealthCenter
import com.meldaren.android.dev.data.model.enums.ControlTeacherType
import com.meldaren.android.dev.data.viewmodel.state.WealthViewModel
import com.meldaren.android.dev.ui.dialog.DialogWhatOne
import com.meldaren.android.dev.ui.fragment.me.setting.ControlTeacherFragmentArgs
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_wealth.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.formatNumberLong

/**
 * 财富中心
 */
class WealthFragment:BaseNewFragment<WealthViewModel>() ,View.OnClickListener{
    /**
     * Scoped to this fragment, so the swipe, the first load and the event-driven refreshes all
     * share one request and one wealthCenterInfo stream.
     */
    private val wealthRequest: RequestWealthCenter by viewModels()

    override fun layoutId() = R.layout.fragment_wealth



    override fun initView(savedInstanceState: Bundle?) {

        meSwipe.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
             wealthRequest.getWealthCenterInfo_2()
            }
        })
        //设置顶部刷新颜色
        meSwipe.setColorSchemeResources(R.color.colorPrimary)
        // Initial load; later loads come from the swipe, refreshData or the shared events.
        wealthRequest.getWealthCenterInfo_2()

        tvCurrentMBPriceTip.setOnClickListener(this)
        tvMyCurrentMB.setOnClickListener(this)
        viewGift.setOnClickListener(this)
        viewTree.setOnClickListener(this)
        viewGroup.setOnClickListener(this)
        viewEncourage.setOnClickListener(this)
        tvDrawMoeny.setOnClickListener(this)
        itemBuy.setOnClickListener(this)
        itemToday.setOnClickListener(this)
        itemStudy.setOnClickListener(this)

    }

    override fun onClick(view: View) {
        when(view.id){
            // Four entries share one destination, the MB details screen.
            R.id.itemBuy, R.id.itemStudy, R.id.tvMyCurrentMB ,R.id.itemToday-> {
                nav().navigateAction(R.id.action_mainfragment_to_myMBFragment)
            }
            // The dialog text comes from title, contentOne and contentTwo on mViewModel, not from
            // the loaded response.
            R.id.tvCurrentMBPriceTip -> DialogWhatOne.show(myContext,true,mViewModel.title,mViewModel.contentOne,mViewModel.contentTwo)
            R.id.tvDrawMoeny -> {
                nav().navigateAction(R.id.action_mainFragment_to_myNewBalanceFragment)
            }
            R.id.viewGroup->{
                nav().navigateAction( R.id.action_mainfragment_to_activationFragment)
            }
            R.id.viewEncourage -> nav().navigateAction(R.id.action_mainFragment_to_myEncourageFragment)
            R.id.viewGift -> {
                // The isTeacherGift flag chooses the screen: the control-teacher screen with the
                // TeacherGift type and false as its second argument, or the gift shop.
                if(AppInfoUtil.isTeacherGift){
                    nav().navigateAction(R.id.action_mainFragment_to_controlTeacherFragment,ControlTeacherFragmentArgs(ControlTeacherType.TeacherGift.type, false).toBundle())
                }else{
                    nav().navigateAction(R.id.action_mainFragment_to_giftShopFragment)
                }
            }
            R.id.viewTree ->{
                // Sets the shared toTree value to 1 instead of navigating, so whatever observes
                // appViewModel handles the tree action.
                appViewModel.toTree.value = 1
            }
        }
    }
    /**
     * Reruns the same request as the swipe, so observers and callers reload the whole screen at
     * once.
     */
    fun refreshData(){
        wealthRequest.getWealthCenterInfo_2()
    }
    override fun createObserver() {
        eventViewModel.run{
            meSwipe.also {
                it.isRefreshing = false
            }.setColorSchemeResources(R.color.colorPrimaryDark)
            // Each of the three events triggers a reload only when it carries true; false is
            // ignored.
            isUpdateTree.observeInFragment(this@WealthFragment, Observer{
                if(it){ refreshData() }
            })
            isUpdateEncourage.observeInFragment(this@WealthFragment, Observer{
                if(it){ refreshData() }
            })
            isUpdateGift.observeInFragment(this@WealthFragment, Observer{
                if(it){ refreshData() }
            })
        }

        // Every response stops the swipe spinner first, whether it succeeded or failed; the error
        // lambda is empty, so a failure leaves the previous values on screen.
        wealthRequest.wealthCenterInfo.observe(viewLifecycleOwner) {

            meSwipe.also { it.isRefreshing = false }
            parseState(it, {
                // 奖池数据解析
                it.prizePool?.let {pro ->
                    viewPool.visibility = View.VISIBLE
                    tvEndTime.text = "第一期截至"+pro.endTime
                    tvCurrentMBPrice.text = pro.mPrice.toString()
                    tvCurrentPool.text = "${(pro.nowMbi.toDouble()).formatNumberLong()}个"
                    // Remaining coins are total minus current, for example totalMbi 1000 and
                    // nowMbi 300 give 700, formatted with formatNumberLong.
                    tvTotalLeftPool.text = "${(pro.totalMbi.toDouble()-pro.nowMbi.toDouble()).formatNumberLong()}个"
                    // Remaining money is worked out the same way, from totalMoney minus nowMoney.
                    tvResidueMoney.text = "${(pro.totalMoney.toDouble()-pro.nowMoney.toDouble()).formatNumberLong()}元"
                    tvNowMoney.text = "${pro.nowMoney.toDouble().formatNumberLong()}元"
                }

                it.result?.apply{
                    myTreesString == "赠送"
                    myEncourageString == "赠送"
                    // Stores the video id and total MB on the shared appViewModel so other code
                    // reading it sees this response.
                    appViewModel.storeVideoId = videoId
                    // 设置总MB值
                    appViewModel.totalMb = totalMBi
                    //设置今日预计收益
                    tvTotalExpect.text = NumberUtils.getNumTowDecimals(todayTotalIncome.toDouble())

                    //设置累计MB值
                    tvAccumulateMB.text = totalMBi
                    //设置今日解锁
                    tvTodayMB.text = todayMBi
                    //设置现有MB
                    tvMyCurrentMB.text = mBi
                    //设置我的激励卡
                    tvStimulate.text = "我的激励卡：${myEncourage}张"

                    //设置我的礼物
                    tvGift.text = "我的礼物：${gift}个"

                    //设置可提取的奖金
                    tvCanDrawMoney.text = "¥${money}"

                    //判断是否是新用户
                    if(money.toDouble()==0.0){
                        tvNewUserDrawTip.visibility = View.VISIBLE
                    }else{
                        tvNewUserDrawTip.visibility = View.INVISIBLE
                    }

                    // The same view is also toggled by the userinfo observer below, so whichever
                    // update arrives last decides its visibility.
                    if(totalMBi.toDouble()==0.0){
                        tvWealthInfoNewUser.visibility = View.VISIBLE
                    }else{
                        tvWealthInfoNewUser.visibility = View.INVISIBLE
                    }
                }



                // 图表数据解析
                it.chartInfo?.also { chartInfo ->
                    if(chartInfo.x.size>1){
                        // The chart is built only with two or more x labels; one label or a
                        // missing chartInfo hides it.
                        mViewModel.initChart(myContext,chart,chartInfo)
                        //设置图表名字
                        tvChartName.text = chartInfo.chartName
                        //显示图表
                        viewChart.visibility = View.VISIBLE
                        // Before any selection, the header shows the first point, x[0] and y[0].
                        tvMBDataTime.text = chartInfo.x[0]
                        tvMBDataRate.text = chartInfo.yName+"：" + chartInfo.y[0]+""

                        // A new listener replaces the old one on each response, so selections read
                        // the latest chartInfo.
                        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry, h: Highlight) {
                                //数字转整型
                                tvMBDataTime.text = chartInfo.x[e.x.toInt()]
                                tvMBDataRate.text = it.chartInfo!!.yName+"：" + e.y+""
                            }

                            // Clearing the selection keeps the last shown point in the header.
                            override fun onNothingSelected() {

                            }
                        })
                    }else{
                        viewChart.visibility = View.GONE
                    }
                } ?: run {
                    viewChart.visibility = View.GONE
                }


            }, {

            })


        }

        appViewModel.run {
            // Stops the spinner and sets its colour scheme to colorPrimaryDark.
            meSwipe.also { it.isRefreshing = false }.setColorSchemeResources(R.color.colorPrimaryDark)
            this.userinfo.observeInFragment(this@WealthFragment, Observer {
                it?.also { user ->
                    user.account?.also {account ->
                        tvMyCurrentMB.text = account.mBi.toString()
                        // The balance from the user info also drives the new-user hint, showing it
                        // only when mBi is exactly 0.0.
                        if(account.mBi==0.0){
                            tvWealthInfoNewUser.visibility = View.VISIBLE
                        }else{
                            tvWealthInfoNewUser.visibility = View.INVISIBLE
                        }
                    }
                }
            })




        }


    }

}
