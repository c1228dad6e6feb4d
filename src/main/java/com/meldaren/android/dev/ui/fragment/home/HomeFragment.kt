/*
 * Shows the home screen: a pull-to-refresh list whose content comes from one home-info request,
 * made when the view is created and again on each refresh. A successful response is saved as JSON
 * in AppInfoUtil and rebuilt into two list entries for HomeMultiAdapter. Separately, the home
 * dialog list is requested once; if it has items they are shown in sequence and the daily wisdom
 * is fetched only after the last one ends, otherwise the wisdom is fetched at once. The wisdom
 * result is then shown in its own dialog, so the two kinds of dialog do not appear together.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestHome
import com.meldaren.android.dev.data.http.request.RequestTreeOneStep
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.http.response.HomeInfoResponse
import com.meldaren.android.dev.data.model.bean.HomeProviderMultiEntity
import com.meldaren.android.dev.data.viewmodel.state.HomeViewModel
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.home.view.HomeMultiAdapter
import com.meldaren.android.dev.ui.singleton.DialogArraySingleton
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_new_home.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * 描述　:首页
 */

class HomeFragment : BaseNewFragment<HomeViewModel>() {

    /**
     * Fragment-scoped view models, so each survives configuration changes and is shared only
     * within this fragment.
     */
    private val requestHome: RequestHome by viewModels()

    internal val requestWisdom: RequestWisdom by viewModels()

    lateinit var mAdapter: HomeMultiAdapter

    //新增活动处理
    private val requesthomeDialog: RequestTreeOneStep by viewModels()

    override fun layoutId() = R.layout.fragment_new_home


    override fun initView(savedInstanceState: Bundle?) {

        // The adapter gets the scroll container, top view, refresh layout and nav controller, so
        // it must be built before the list is initialised with it.
        mAdapter = HomeMultiAdapter(
            this,
            nestedScroll,
            homeWhiteTop,
            swipeRefresh,
            nav()
        )
        listHome.init(LinearLayoutManager(context), mAdapter)

        // The indicator is closed after 800 ms here, and the result observer also closes it when
        // the response arrives.
        swipeRefresh.init {
            //触发刷新回调
            swipeRefresh.finishRefresh(800)
            //刷新首页内容
            requestHome.getHomeInfoV2()
        }
        // Load-more is off because the whole home page comes from one request with no paging.
        swipeRefresh.setEnableLoadMore(false)

        //获取首页数据内容
        requestHome.getHomeInfoV2()

        // Only taps on imgCategory navigate, to the course category screen; other child clicks do
        // nothing.
        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.imgCategory ->
                    nav().navigateAction(R.id.action_mainFragment_to_courseCategoryFragment)
            }
        }
        header.setColorSchemeColors(
            ContextCompat.getColor(
                myContext,
                R.color.colorPrimary
            )
        )
        //加载首页需要显示的弹窗
        requesthomeDialog.getHomeTreeDialogs()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume. For example, a 72 px status bar at density 3 gives 72 + 30 =
        // 102 px.
        nestedScroll.setTabTopHeight(statubarHeight + myContext.dp2px(10.0))
    }

    override fun createObserver() {
        super.createObserver()

        //请求购买结果回调
        appViewModel.toHomeBuy.observeInFragment(this, Observer {
            // A purchase event from the shared app view model is passed on to the adapter.
            mAdapter.toCourseBuy()
        })

        //新增活动Dialog相关观察
        requesthomeDialog.treeDialogsResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { result ->
                if (result.result.isNotEmpty()) {
                    // The wisdom request waits for dialogArrayEnd, so it cannot pop up over the
                    // home dialogs.
                    DialogArraySingleton.instance
                        .showDialogArrayHome(nav(), myContext, result.result).setListener(
                        object : DialogArraySingleton.DialogArrayEndListener {
                            override fun dialogArrayEnd() {
                                //Dialog执行完成之后再去执行思想早报的获取
                                requestWisdom.getWisdomOne()
                            }

                            override fun toBuyOldTree() {

                            }

                        }
                    )
                } else {
                    //没有受邀弹窗的情况下才直接获取思想早报
                    requestWisdom.getWisdomOne()
                }
            })
        })

        //获取当日属于自己的思想早报
        requestWisdom.resultWisdom.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(
                resultState,
                {
                    //处理Dialog
                    DialogWisdom.show(myContext, it.success, it.info, "登录成功，恭喜你获得")
                })
        })

        //处理请求首页主页数据结果
        requestHome.resultHomeInfo.observe(viewLifecycleOwner, Observer {
            // Runs before parsing, so the refresh indicator closes on both success and failure.
            swipeRefresh.finishRefresh()
            parseState(it, { data ->

                val dataJson = GsonUtils.toJson(data)
                // The serialised response is kept in AppInfoUtil, overwriting the copy from any
                // earlier load.
                AppInfoUtil.homeData = dataJson

                initHomeView(data)
            }, {
                // On failure only a toast is shown, and the list keeps its previous entries.
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })

    }

    //设置首页默认数据
    internal fun initHomeView(data: HomeInfoResponse) {
        // Clearing first keeps a refresh from appending a second pair of entries.
        mViewModel.homeListData.clear()
        // Both entries carry the same response fields and nav controller and differ only in their
        // first argument, 1 or 2.
        mViewModel.homeListData.add(
            HomeProviderMultiEntity(
                1,
                data.banner,
                data.underTopBanner,
                data.categoryBanner,
                data.category,
                data.messageList,
                data.discussionsList,
                data.videoHot,
                data.audioHot,
                nav()
            )
        )
        mViewModel.homeListData.add(
            HomeProviderMultiEntity(
                2,
                data.banner,
                data.underTopBanner,
                data.categoryBanner,
                data.category,
                data.messageList,
                data.discussionsList,
                data.videoHot,
                data.audioHot,
                nav()
            )
        )
        // Hands the rebuilt list to the adapter so the new data is displayed.
        loadFirtData(mViewModel.homeListData, mAdapter)
    }
}
