/*
 * Shows the tree home screen: it loads the user's trees and the tree shop list, and it runs the
 * buy-and-harvest flows. The flows are chained through observers. A buy creates an order, then
 * shows DialogMBPay, then requests payment info. A successful payment requests step-dialog info
 * and reloads both lists. Tapping today's task opens DialogTreeSignOneStep, which starts a harvest
 * request; its result shows a dialog chain that ends with a wisdom request. Fields on mViewModel
 * (buyTreeId, payNumber, rulerStr, isTodayTreeIncomeComplete) carry state between these
 * asynchronous steps. They must be set before the observer that reads them fires.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestTreeOneStep
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.http.request.wealth.RequestTreeShop
import com.meldaren.android.dev.data.http.response.TreeHomeResult
import com.meldaren.android.dev.data.http.response.UserTree
import com.meldaren.android.dev.data.model.bean.MBPayResultEntity
import com.meldaren.android.dev.data.model.bean.RecommendArray
import com.meldaren.android.dev.data.model.enums.OrderType
import com.meldaren.android.dev.data.model.enums.PayType
import com.meldaren.android.dev.data.viewmodel.state.TreeHomeViewModel
import com.meldaren.android.dev.ui.adapter.TreeShopAdapter
import com.meldaren.android.dev.ui.adapter.TreeShopMiniTreeAdapter
import com.meldaren.android.dev.ui.dialog.DialogHomeTreeTwoStep
import com.meldaren.android.dev.ui.dialog.DialogMBPay
import com.meldaren.android.dev.ui.dialog.DialogNoMB
import com.meldaren.android.dev.ui.dialog.DialogTreeDetail
import com.meldaren.android.dev.ui.dialog.DialogTreeSignOneStep
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.tree.MyTreeFragmentArgs
import com.meldaren.android.dev.ui.singleton.DialogArraySingleton
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_tree_home.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class TreeHomeFragment : BaseNewFragment<TreeHomeViewModel>(), View.OnClickListener{

    private val resultTree: RequestTreeShop by viewModels()

    private val resultOrder: RequestPayOrder by viewModels()
    //弹窗完成后请求智慧
    private val requestWisdom: RequestWisdom by viewModels()

    private val requestTreeOneStep:RequestTreeOneStep by viewModels()

    override fun layoutId(): Int = R.layout.fragment_tree_home

    /**
     * The lazy block reads the user's mBi balance only once, on first access. A later balance
     * change does not reach the adapter through this argument. A missing userinfo or account gives
     * 0.0.
     */
    val mTreeAdapter:TreeShopAdapter by lazy {
        TreeShopAdapter(arrayListOf(),appViewModel.userinfo.value?.account?.mBi?:0.0)
    }
    private val mTreeMiniAdapter:TreeShopMiniTreeAdapter by lazy {
        TreeShopMiniTreeAdapter(arrayListOf())
    }

    override fun initView(savedInstanceState: Bundle?) {

        listTreeShop.init(LinearLayoutManager(context),
            mTreeAdapter, true)
        // Child clicks on a shop row either start a purchase of that row's tree or open its detail
        // dialog.
        mTreeAdapter.setOnItemChildClickListener { _, view, position ->
            var item = mTreeAdapter.data[position]
            when (view.id) {
                R.id.tvTreeBuy -> {
                    // The tree id is stored first so that the payment observer can request the
                    // step dialog for this same tree.
                    mViewModel.buyTreeId = item.treeId
                    createBuyTreeOrder(item.treeId, item.mPrice)
                }
                R.id.imgSeeDetail, R.id.tvSeeDetail -> {
                    DialogTreeDetail.show(myContext, item)
                }
            }
        }

        // Fade in the title background while scrolling down
        scrollview.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            viewTitleBg.alpha = (scrollY/1000f)
        }

        // Pull-to-refresh and the first display both run the same pair of requests.
        swipeRefresh.init { refresh() }
        refresh()
        tvBuyRecord.setOnClickListener(this@TreeHomeFragment)
        tvRuler.setOnClickListener(this@TreeHomeFragment)
        tvRulerTwo.setOnClickListener(this@TreeHomeFragment)
        tvClockDetail.setOnClickListener(this@TreeHomeFragment)
        tvTodayTaskDesc.setOnClickListener(this@TreeHomeFragment)


        // Keeps exactly one mini tree marked. All flags are cleared, and then the tapped tree is
        // marked and its detail texts are copied into the summary fields. notifyDataSetChanged
        // redraws every row so that the old selection loses its mark.
        mTreeMiniAdapter.setOnItemClickListener { adapter, _, position ->
            mTreeMiniAdapter.data.forEach { it.isCheck = false }
            var item:UserTree = mTreeMiniAdapter.data[position]
            tvDayDetail.text = item.completeInfo
            tvMbCold.text = item.completeIncome
            tvMbAdvanceDetail.text = item.totalIncome
            item.isCheck = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fires the index request and the shop-list request together. Each observer stops the refresh
     * spinner, so it stops when the first of the two responses arrives.
     */
    fun refresh(){
        resultTree.getTreeIndex()
        resultTree.getTreeShopList()
    }
    /**
     * Stores the price for the treeOrder observer, which shows it as the amount in DialogMBPay.
     * The order request starts before this assignment, so the value is ready only because the
     * response comes back later through LiveData.
     */
    fun createBuyTreeOrder(treeId:Int,price:Double){
        resultOrder.createTreeOrder(treeId)
        mViewModel.payNumber = price
    }

    override fun createObserver() {
        resultTree.apply {
            // Replaces the whole shop list with myTreeList on success. Failures go to the shared
            // error handler.
            resultTreeShop.observe(viewLifecycleOwner){ resp ->
                swipeRefresh.isRefreshing = false
                parseState(resp,{
                    mTreeAdapter.setList(it.myTreeList)
                },{
                    dealErrorRequest(myContext,it)
                })
            }
            // Fills the header texts and saves the rule text and today's completion flag for
            // onClick. It then picks one of the two layouts by whether the user owns trees. A null
            // result leaves the screen unchanged.
            resultTreeHomeIndex.observe(viewLifecycleOwner){ resp ->
                swipeRefresh.isRefreshing = false
                parseState(resp,{
                    it.result?.apply {
                        tvTitle.text = navTitle
                        tvTitleDesc.text = navInfo
                        tvTipOne.text = titleInfo
                        mViewModel.rulerStr = ruleInfo
                        mViewModel.isTodayTreeIncomeComplete = isTodayTreeIncomeComplete
                        if (userTrees.isNotEmpty()){
                            initHasTree(this)
                        }else{
                            initNoTree(this)
                        }
                    }
                },{
                    dealErrorRequest(myContext,it)
                })
            }
        }

        resultOrder.apply {
            treeOrder.observe(viewLifecycleOwner){ resp ->
                parseState(resp,{
                    // Once the order exists, the pay dialog opens. Choosing the M-coin option
                    // sends the orderSn from this response with the MBPay pay type and the
                    // tree-subscribe order type.
                    DialogMBPay.show(myContext,"购买树苗",mViewModel.payNumber).setDialogClickListener( object: DialogMBPay.DialogClickListener{
                        override fun mbBuy() {
                            getPayNeedInfo(it.orderSn,PayType.MBPay.type,OrderType.ORDER_TREE_SUBSCRIBE.type)
                        }
                    })
                },{
                    dealErrorRequest(myContext,it)
                })
            }
            payNeedInfo.observe(viewLifecycleOwner){ resp ->
                parseState(resp,{
                    // On a successful payment, this step notifies other screens through the shared
                    // event flag. It then asks for the step-dialog info of the tree just bought,
                    // updates the stored balance from the pay JSON, and reloads both lists.
                    eventViewModel.isUpdateTree.value = true
                    ToastWXUtils.showCommonToast("购买成功")

                    requestTreeOneStep.buyTreeDialogInfo(mViewModel.buyTreeId)
                    // The pay field holds a JSON string, and its mBi value becomes the new locally
                    // stored M-coin amount.
                    var result = Gson().fromJson(it.pay, MBPayResultEntity::class.java)
                    AppInfoUtil.upMb(result.mBi)
                    refresh()
                },{
                    // The error code 500022 is handled separately. It opens DialogNoMB, whose
                    // action sets toHomeBuy to 1 and pops this screen off the back stack. Every
                    // other error uses the common handler.
                    when(it.errCode){
                        500022->{
                            DialogNoMB.show(myContext).setDialogMBListener(object: DialogNoMB.DialogNoMBListener{
                                override fun toBuyCourse() {
                                    mViewModel.buyTreeId = mViewModel.buyTreeId
                                    appViewModel.toHomeBuy.value = 1
                                    nav().popBackStack()
                                }
                            })
                        }
                        else->{
                            dealErrorRequest(myContext,it)
                        }
                    }
                })
            }
        }
        requestWisdom.apply {
            // The wisdom request is sent when the harvest dialog chain ends. Its result is shown
            // in DialogWisdom.
            resultWisdom.observe(viewLifecycleOwner){ resp ->
                parseState(resp,{
                    DialogWisdom.show(myContext,it.success,it.info,"成功购买树苗，恭喜你获得")
                })
            }
        }
        requestTreeOneStep.apply {
            buyTreeDialogInfoResult.observe(viewLifecycleOwner){ resp ->
                parseState(resp,{
                    // The close callback of the step dialog does nothing, so nothing follows the
                    // purchase after it is dismissed.
                    DialogHomeTreeTwoStep.show(myContext,it.result).setListener(object : DialogHomeTreeTwoStep.DialogHomeTreeTwoStepListener{
                        override fun dialogClose() {

                        }
                    })
                },{
                    ToastWXUtils.showCommonToast(it.errorMsg)
                })
            }
            // After a harvest, both lists are reloaded and DialogArraySingleton shows its dialog
            // sequence. If that call returns null, no listener is attached, and neither the wisdom
            // request nor the re-buy can start from it.
            harvestsTreeResult.observe(viewLifecycleOwner){ resp ->
                parseState(resp,{
                    refresh()
                    DialogArraySingleton.instance.showDialogArray(nav(),myContext,it.result)?.setListener(object : DialogArraySingleton.DialogArrayEndListener {
                        override fun dialogArrayEnd() {
                            requestWisdom.getWisdomOne()
                        }

                        // A re-buy reuses the last stored tree id and price. It buys the same tree
                        // at the same amount as the most recent purchase in this screen.
                        override fun toBuyOldTree() {
                            createBuyTreeOrder(mViewModel.buyTreeId,mViewModel.payNumber)
                        }

                    })
                })
            }
        }
    }

    /**
     * Shows the recommendation banner for users without trees. Each banner page is bound from one
     * RecommendArray entry.
     */
    fun initNoTree(result:TreeHomeResult){
        viewHasTree.visibility = View.GONE
        viewNoTree.visibility = View.VISIBLE
        xBannerRecommend.setBannerData(R.layout.xbanner_tree_shop_recommend_tree,result.recommendArray)
        xBannerRecommend.loadImage { banner, model, view, position ->
            when(model){
                is RecommendArray->{
                    // The second info block starts hidden on every page, so it is shown only for
                    // type 1 entries below.
                    view.findViewById<View>(R.id.viewInfoTwo).visibility = View.GONE
                    with(EasyGlide) {
                        view.findViewById<ImageView>(R.id.imgTree).loadImage(myContext, model.image)
                    }
                    view.findViewById<TextView>(R.id.tvTitle).text = model.navTitle
                    view.findViewById<TextView>(R.id.tvTitlteDesc).text = model.navInfo
                    view.findViewById<TextView>(R.id.tvCardDesc).text = model.detail


                    var tvButton = view.findViewById<TextView>(R.id.tvButton)
                    var tvInfoOne = view.findViewById<TextView>(R.id.tvInfoOne)
                    var tvInfoOneDesc = view.findViewById<TextView>(R.id.tvInfoOneDesc)
                    var tvInfoTwo = view.findViewById<TextView>(R.id.tvInfoTwo)
                    var tvInfoTwoDesc = view.findViewById<TextView>(R.id.tvInfoTwoDesc)
                    var tvInfoThree = view.findViewById<TextView>(R.id.tvInfoThree)
                    var tvInfoThreeDesc = view.findViewById<TextView>(R.id.tvInfoThreeDesc)

                    tvInfoOne.text = model.title
                    tvInfoOneDesc.text = model.info
                    tvInfoThree.text = model.income
                    tvInfoThreeDesc.text = model.incomeInfo

                    // Type 1 is a buyable tree, so it gets the income-rate block and a buy label.
                    // Types 2 and 3 only change the label. Any other type keeps the layout's
                    // default text, and its button does nothing.
                    when(model.type){
                        1 ->{
                            view.findViewById<View>(R.id.viewInfoTwo).visibility = View.VISIBLE
                            tvButton.text = "立即购买"
                            tvInfoTwo.text = model.incomeRate
                            tvInfoTwoDesc.text = model.incomeRateInfo

                        }
                        2 ->{
                            tvButton.text = "立即购课"
                        }
                        3 ->{
                            tvButton.text = "立即前往"
                        }
                    }

                    // The click reuses the same type values. Type 1 starts a tree order at the
                    // entry's price. Type 2 sets toHomeBuy to 1. Type 3 opens the web fragment.
                    tvButton.setOnClickListener(object: View.OnClickListener{
                        override fun onClick(v: View?) {
                            when(model.type){
                                1 ->{
                                    // Remember the tree so the post-payment step dialog and
                                    // toBuyOldTree use it.
                                    mViewModel.buyTreeId = model.treeId
                                    createBuyTreeOrder(model.treeId,model.price)
                                }
                                2 ->{
                                    appViewModel.toHomeBuy.value = 1
                                }
                                3 ->{
                                    (nav().navigateAction(R.id.action_to_webFragment,WebFragmentArgs("抽奖","https://app.example/#/lottery",false).toBundle()))
                                }
                            }
                        }

                    })
                }
            }

        }
    }

    /**
     * Requires a non-empty userTrees list, which the index observer checks before calling. The
     * first tree is preselected and shown in the summary fields, and then the horizontal mini list
     * is bound.
     */
    fun initHasTree(result:TreeHomeResult){
        viewHasTree.visibility = View.VISIBLE
        viewNoTree.visibility = View.GONE

        // The completed and pending states show the same income figure with different follow-up
        // text and backgrounds. For example, a todayTreeIncome of 5 shows as 5M币 followed by a
        // line break and the state's phrase.
        if (result.isTodayTreeIncomeComplete){
            tvTodayTaskDesc.text = "${result.todayTreeIncome}M币\n明天再来"
            tvTodayTaskDesc.setBackgroundResource(R.drawable.shape_tree_home_center_complete_bg)
        }else{
            tvTodayTaskDesc.text = "${result.todayTreeIncome}M币\n来打卡喔"
            tvTodayTaskDesc.setBackgroundResource(R.drawable.shape_tree_home_center_click_bg)
        }

        var item = result.userTrees[0]
        item.isCheck = true
        tvDayDetail.text = item.completeInfo
        tvMbCold.text = item.completeIncome
        tvMbAdvanceDetail.text = item.totalIncome


        // The horizontal layout manager and adapter are set again on every index load.
        listTree.init(LinearLayoutManager(context,RecyclerView.HORIZONTAL,false),
            mTreeMiniAdapter, true)
        result.userTrees.loadFirtData(mTreeMiniAdapter)
    }

    /**
     * Handles the header and task buttons. Both record buttons open MyTreeFragment, but
     * tvBuyRecord also passes 1 as the second argument.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.tvBuyRecord -> {
                nav().navigateAction(R.id.action_mainFragment_to_myTreeFragment,MyTreeFragmentArgs(false,1).toBundle())
            }
            R.id.tvClockDetail -> {
                nav().navigateAction(R.id.action_mainFragment_to_myTreeFragment,MyTreeFragmentArgs(false).toBundle())
            }
            R.id.tvRuler,R.id.tvRulerTwo -> {
                // Shows the rule text saved by the last index response. Before any response
                // arrives, it shows whatever default rulerStr holds.
                DialogWhat.show(myContext,true,"规则",mViewModel.rulerStr,Gravity.START)
            }
            R.id.tvTodayTaskDesc ->{
                // The sign dialog opens only while today's income is still pending. Once the index
                // reports it complete, taps do nothing.
                if (mViewModel.isTodayTreeIncomeComplete.not()){
                    DialogTreeSignOneStep.show(myContext).setListener(object : DialogTreeSignOneStep.TreeSignOneStepListener{
                        override fun toClickOneStep() {
                            requestTreeOneStep.harvestTree()
                        }

                    })
                }
            }
        }
    }



}
