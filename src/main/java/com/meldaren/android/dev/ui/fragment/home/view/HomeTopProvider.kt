/*
 * Binds the top item of the home list. It shows or hides two views from the shared AppViewModel's
 * isShowAD flag, then fills a rolling message view, a horizontal avatar list, a horizontal
 * category list and two banners. Finally it registers the item view with the nested scrolling
 * parent. Every banner or category tap goes through dealBannerEntity, which picks a destination
 * from jumpUrl.type. The two list adapters belong to the provider rather than the view holder, so
 * each call to convert rebinds the same adapter instances and replaces their data and click
 * listeners.
 */
package com.meldaren.android.dev.ui.fragment.home.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.stx.xhb.androidx.XBanner
import com.meldaren.android.R
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.http.response.MessageAnim
import com.meldaren.android.dev.data.model.bean.BannerEntity
import com.meldaren.android.dev.data.model.bean.HomeProviderMultiEntity
import com.meldaren.android.dev.data.model.bean.HomeUserInfoEntity
import com.meldaren.android.dev.ui.adapter.HomeTransformerAdapter
import com.meldaren.android.dev.ui.adapter.HomeUserDescAdapter
import com.meldaren.android.dev.ui.fragment.base.ImageShowFragmentArgs
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragment
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.ui.fragment.wealth.tree.TreeShopFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.view.UpRollView
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage
import me.hgj.jetpackmvvm.ext.navigateAction

class HomeTopProvider(
    var mNestedScrollingParent: NestedScrollingOuterLayout,
    var navController: NavController
) :
    BaseItemProvider<HomeProviderMultiEntity>() {


    /**
     * Created lazily on first use and kept for the provider's lifetime, so a rebind reuses the
     * same adapter with fresh data instead of building a new one.
     */
    private val homeTransformerAdapter: HomeTransformerAdapter by lazy { HomeTransformerAdapter(arrayListOf()) }
    private val homeUserDescAdapter: HomeUserDescAdapter by lazy { HomeUserDescAdapter(arrayListOf()) }

    /**
     * Items whose view type is 1 are rendered by this provider, using view_home_list_top.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.view_home_list_top


    override fun convert(helper: BaseViewHolder, data: HomeProviderMultiEntity) {
        // The flag is read once per bind and not observed. A later change only shows after the
        // item is rebound. Null or false uses setGone, so both views take no space.
        if (App.instance.appViewModelProvider.get(AppViewModel::class.java).isShowAD.value == true) {
            helper.setVisible(R.id.imgWithdrawStep, true)
            helper.setVisible(R.id.viewUserActive, true)

        } else {
            helper.setGone(R.id.imgWithdrawStep, true)
            helper.setGone(R.id.viewUserActive, true)

        }

        initUserRollView(
            helper.getView(R.id.upRollView),
            helper.getView(R.id.listUserDesc),
            data.messageList,
            data.discussionsList,
            data.nav
        )
        data.let { initListTransformers(helper.getView(R.id.listTransformers), it) }
        setXBanner(helper.getView(R.id.xbanner), helper.getView(R.id.xbanner2), data)
        // Runs on every bind so the parent always holds the view currently showing this item.
        mNestedScrollingParent.setFirstItem(helper.itemView)
        //打开分类
        helper.getView<ImageView>(R.id.imgCategory).setOnClickListener {
            navigateAction(navController, R.id.action_mainFragment_to_courseCategoryFragment)
        }

    }

    /**
     *  发现 上下滚动
     */
    private fun initUserRollView(
        upRollView: UpRollView,
        listUserDesc: RecyclerView,
        data: List<MessageAnim>,
        discussionsList: List<HomeUserInfoEntity>,
        nav: NavController?
    ) {
        // Builds one orange TextView per MessageAnim. The text joins the msg of all its parts, so
        // parts "A" and "B" give "AB". An empty message list hands an empty list to setViews.
        val views = ArrayList<View>()
        //设置滚动的单个布局
        for (i in data.indices) {
            val textView = TextView(context)
            //设置文字
            var lightStr = ""
            for (msgbean in data.get(i).message) {
                lightStr+=msgbean.msg
            }
            textView.text = lightStr

            textView.setTextColor(ContextCompat.getColor(context,R.color.color_F5701D))
            //添加到循环滚动数组里面去
            views.add(textView)
        }
        upRollView.setViews(views)

        //底部头像
        init(
            listUserDesc,
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            homeUserDescAdapter
        )

        // Replaced on every bind. When nav is null, tapping an avatar does nothing.
        homeUserDescAdapter.setHomeImageClickListener(object :
            HomeUserDescAdapter.HomeImageClickListener {
            override fun homeImageClick(imgageUrl: String) {
                if (nav != null) {
                    navigateAction(
                        nav,
                        R.id.action_to_imageShowFragment,
                        ImageShowFragmentArgs(imgageUrl).toBundle()
                    )
                }
            }
        })

        // Resets the avatar row to its start before new data loads, so a rebound item does not
        // keep the old scroll offset.
        listUserDesc.scrollToPosition(0)
        //填充数据
        loadFirtData(
            discussionsList,
            homeUserDescAdapter
        )

    }


    /**
     * 2个banner
     * @param xbanner 第一个banner
     * @param xbanner2 第二个banner
     * @param data
     */
    private fun setXBanner(
        xbanner: XBanner,
        xbanner2: XBanner,
        data: HomeProviderMultiEntity
    ) {
        // Both banners get their loader and click handler set before their data, so each image is
        // drawn and routed through dealBannerEntity.
        initFirstBanner(xbanner, data)
        initSecondBanner(xbanner2, data)
    }

    private fun initListTransformers(
        listTransformers: RecyclerView,
        data: HomeProviderMultiEntity
    ) {

        init(
            listTransformers,
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            homeTransformerAdapter
        )

        loadFirtData(
            data.categoryBanner,
            this.homeTransformerAdapter
        )

        // Reads the adapter's data at tap time, so the entry clicked is the one currently loaded.
        // The nav used is the one captured from this bind.
        homeTransformerAdapter.setOnItemClickListener { adapter, view, position ->
            dealBannerEntity(homeTransformerAdapter.data[position], data.nav)
        }
    }

    private fun initSecondBanner(
        xbanner2: XBanner,
        data: HomeProviderMultiEntity
    ) {
        // The loader assumes every model is a BannerEntity and draws its bannerUrl with a corner
        // radius of 10.
        xbanner2.loadImage { banner, model, view, position ->
            (view as ImageView).loadRoundCornerImage(
                context,
                (model as BannerEntity).bannerUrl,
                10
            )
        }
        xbanner2.setOnItemClickListener { banner, model, view, position ->
            dealBannerEntity(model, data.nav)
        }

        // Only the second banner collapses when it has no entries. The first banner is always
        // given its list, even an empty one.
        if (data.underTopBanner.isEmpty()) {
            xbanner2.visibility = View.GONE
        } else {
            xbanner2.visibility = View.VISIBLE
            xbanner2.setBannerData(
                R.layout.xbanner_home_item,
                data.underTopBanner
            )
        }
    }

    private fun initFirstBanner(
        xbanner: XBanner,
        data: HomeProviderMultiEntity
    ) {
        xbanner.loadImage { banner, model, view, position ->
            (view as ImageView).loadRoundCornerImage(
                context,
                (model as BannerEntity).bannerUrl,
                10
            )
        }
        xbanner.setOnItemClickListener { banner, model, view, position ->
            dealBannerEntity(model, data.nav)
        }

        // Data is set last, after the loader and click handler are in place.
        xbanner.setBannerData(R.layout.xbanner_home_item, data.banner)
    }

    /**
     * 0 没有跳转 1网页 2声音 3视频课程 4我的云仓 5购买
     */
    private fun dealBannerEntity(model: Any?, nav: NavController?) {
        // Models that are not BannerEntity are ignored. A jump type outside 0 to 5 matches no
        // branch and does nothing.
        if (model is BannerEntity) {
            //点击跳转
            when (model.jumpUrl.type) {
                0 -> {
                }
                // Opens the web page with the banner title and jumpUrl.data. Nothing happens when
                // nav is null.
                1 ->
                    if (nav != null) {
                        navigateAction(
                            nav,
                            R.id.action_to_webFragment,
                            WebFragmentArgs(
                                model.bannerTitle,
                                model.jumpUrl.data
                            ).toBundle()
                        )
                    }
                // jumpUrl.data must be a numeric string. It is parsed with toLong as the audio id
                // and passed with -1 as the second argument.
                2 -> AudioPlayFragment.start(
                    nav!!,
                    R.id.action_to_audioPlayFragment,
                    AudioPlayFragmentArgs(model.jumpUrl.data.toLong(), -1).toBundle()
                )
                // jumpUrl.data is parsed to a Long as the playlist id, with false as the second
                // argument.
                3 -> if (nav != null) {
                    navigateAction(
                        nav,
                        R.id.action_mainFragment_to_videoPlaylistFragment,
                        VideoPlaylistFragmentArgs(model.jumpUrl.data.toLong(), false).toBundle()
                    )
                }
                4 -> {
                    if (nav != null) {
                        navigateAction(
                            nav, R.id.action_mainFragment_to_treeShopFragment,
                            TreeShopFragmentArgs(false).toBundle()
                        )
                    }
                }
                //生意界面
                5 -> {
                    // Scrolls the outer layout to its last item, then sets toHomeBuy to 1 so that
                    // observers of that value react.
                    mNestedScrollingParent.scrollToLstItem()
                    val value =
                        App.instance.appViewModelProvider.get(AppViewModel::class.java).toHomeBuy
                    value.value = 1
                }


            }

        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: HomeProviderMultiEntity, position: Int
    ) {
    }

    /**
     * Returning true consumes the long press, so nothing further handles it.
     */
    override fun onLongClick(
        helper: BaseViewHolder,
        view: View,
        data: HomeProviderMultiEntity,
        position: Int
    ): Boolean {

        return true
    }


}
