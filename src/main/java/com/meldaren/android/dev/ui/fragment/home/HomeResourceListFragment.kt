/*
 * Shows one category's course albums in a two-column grid, fetched page by page through
 * RequestSearch, and opens the video playlist or the audio player when an item is tapped. initView
 * restores categoryId, wires the list, its click and load-more handlers, then issues the first
 * search. createObserver feeds each search result into the adapter through loadListData or
 * loadListFail. The page counter lives on requestSearch and is shared by the load-more listener
 * and the observer.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.http.request.RequestSearch
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.ui.adapter.HomeVideoAdapter
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragment
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述 : 首页课程 视频，音频
 */
class HomeResourceListFragment(var categoryId: Int) : BaseNewFragment<BaseViewModel>() {

    /**
     * Leaves categoryId at 0 until initView reads the saved value.
     */
    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes categoryId
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in initView.
        outState.putInt("categoryId", categoryId)
    }

    /**
     * Compared with the hosting ViewPager's currentItem in isCurrentDisplayedFragment.
     */
    private var mFragmentIndex = 0

    /**
     * Scoped to this fragment, so the page counter and result LiveData belong to this page alone.
     */
    internal val requestSearch: RequestSearch by viewModels()


    val mAdapter: HomeVideoAdapter by lazy { HomeVideoAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_list_home

    override fun initView(savedInstanceState: Bundle?) {
        // Only a restored page overrides categoryId; a fresh page keeps the constructor argument.
        savedInstanceState?.let { categoryId = it.getInt("categoryId") }
        val listView = requireView().findViewById<RecyclerView>(R.id.listView)
        listView.init(GridLayoutManager(context, 2), mAdapter, true)

        mAdapter.setEmptyView(initListEmpty(myContext,R.layout.empty_text_150,"暂时还没有资源"))
        //adapter点击监听
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mAdapter.data[position].coursesAlbumsType) {
                CourseType.VIDEO_TYPE.type -> {//如果是视频type
                    // Passes the album id and its paid flag to the playlist screen.
                    nav().navigateAction(R.id.action_mainFragment_to_videoPlaylistFragment,
                            VideoPlaylistFragmentArgs(mAdapter.data[position].id, mAdapter.data[position].isPaid).toBundle())
                }
                CourseType.AUDIO_TYPE.type -> {//如果是音频跳转播放Fragment
                    AudioPlayFragment.start(nav(),
                            R.id.action_mainFragment_to_audioPlayFragment,
                            AudioPlayFragmentArgs(mAdapter.data[position].id, -1).toBundle())
                }
                else -> {
                    ToastWXUtils.showCommonToast("无法播放")
                }
            }
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, so a failed request must lower it again,
            // which the observer does through loadListFail.
            requestSearch.page++
            requestSearch.searchData(categoryId, 0,isShowLoading = false)
        }
        requestSearch.searchData(categoryId, 0,isShowLoading = false)
    }

    /**
     * A failed result keeps the current items and steps a load-more's page back.
     */
    override fun createObserver() {
        //请求结果
        requestSearch.resutListData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                 loadListData(requestSearch.page,
                         data.rows,data.meta.pagination,mAdapter,null)
            }, {
                // loadListFail returns the page number to keep, and that value replaces the
                // counter.
                requestSearch.page = loadListFail(requestSearch.page, mAdapter, null)
            })
        })

    }


    /**
     * False when there is no view or its parent is not a View, and true only when the parent is a
     * ViewPager whose current item equals mFragmentIndex.
     */
    private fun isCurrentDisplayedFragment(): Boolean = (if (view == null || view?.parent !is View) false else view?.parent as View is ViewPager
            && (view?.parent as ViewPager).currentItem == mFragmentIndex)




    fun setChildFragmentRecycler(mNestedScrollingParent: NestedScrollingOuterLayout) {
        // requireView throws unless the fragment's view currently exists, so call this only after
        // the view has been created.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.listView)
        mNestedScrollingParent.setChildRecyclerView(recyclerView)
    }

}
