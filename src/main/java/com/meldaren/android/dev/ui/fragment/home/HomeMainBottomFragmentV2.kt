/*
 * Shows a two-column grid of recommended media under the home screen, loaded through a view model
 * and paged by the adapter's load-more module. Before each request the isRefresh flag is set, and
 * the observer reads it to either replace the list or append a page. Taps open the audio player or
 * the video playlist for the entry's album. The host supplies a nested-scrolling outer layout, and
 * this fragment links the grid's RecyclerView to it.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadNewData
import com.meldaren.android.dev.data.http.request.RequestHome
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.ui.adapter.HomeBottomAdapterV2
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class HomeMainBottomFragmentV2 : BaseNewFragment<BaseViewModel>() {
    private val requestHomeInfo: RequestHome by viewModels()
    /**
     * The adapter belongs to the fragment, not its view, so its data and header outlive a
     * recreated view.
     */
    internal val mHomeBottomAdapter: HomeBottomAdapterV2 by lazy { HomeBottomAdapterV2(arrayListOf()) }
    // true: the next result replaces the list; false: it is appended as a loaded page
    internal var isRefresh = false
    private var mScrollingOuterLayout: NestedScrollingOuterLayout? = null
    override fun layoutId(): Int = R.layout.fragment_home_bottom_main

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.listMainBottom).init(
            GridLayoutManager(context, 2),
            mHomeBottomAdapter, true
        )
        // initView runs again on each new view, and without this check every recreation would
        // stack another header on the same adapter.
        if (!mHomeBottomAdapter.hasHeaderLayout()) {
            val view = layoutInflater.inflate(R.layout.view_bottom_no, null)
            mHomeBottomAdapter.addHeaderView(view)
        }

        // isRefresh is set here, so this first result replaces whatever the adapter
        // still holds from an earlier view.
        isRefresh = true
        requestHomeInfo.getHomeRecommend()

        mHomeBottomAdapter.setOnItemClickListener { adapter, _, position ->
            val mDataList = adapter.data[position] as MediaEntity
            // Audio entries open the player with the album id; all others open the video playlist
            // with the album id and its paid flag.
            if (mDataList.isAudio) {
                nav().navigateAction(
                    R.id.action_mainFragment_to_audioPlayFragment,
                    AudioPlayFragmentArgs(mDataList.albumId, -1L).toBundle()
                )
            } else {
                nav().navigateAction(
                    R.id.action_mainFragment_to_videoPlaylistFragment,
                    VideoPlaylistFragmentArgs(mDataList.albumId, mDataList.isPaid).toBundle()
                )
            }
        }
        mHomeBottomAdapter.loadMoreModule.setOnLoadMoreListener {
            // Cleared before requesting, so the observer appends the result as the next page
            // instead of replacing the list.
            isRefresh = false
            requestHomeInfo.getHomeRecommend()
        }
    }

    override fun createObserver() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and re-added for
        // the next one.
        requestHomeInfo.resultHomeRecommend.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { mData ->
                if (isRefresh) mData.list.loadNewData(mHomeBottomAdapter)
                else {
                    mHomeBottomAdapter.loadMoreModule.loadMoreComplete()
                    mHomeBottomAdapter.addData(mData.list)
                }
            }, {
                // Any failed request, refresh or page, is reported through the load-more module.
                mHomeBottomAdapter.loadMoreModule.loadMoreFail()
            })
        })
    }

    /**
     * Lets the host reload the first page; the result replaces the current list.
     */
    fun refresh() {
        isRefresh = true
        requestHomeInfo.getHomeRecommend()
    }

    override fun onResume() {
        super.onResume()
        // Linking happens only if the host set the outer layout before this resume.
        mScrollingOuterLayout?.let {
            val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.listMainBottom)
            it.setChildRecyclerView(mRecyclerView)
        }
    }

    fun setScrollingOuterLayout(mNestedScrollingParent: NestedScrollingOuterLayout) {
        mScrollingOuterLayout = mNestedScrollingParent
    }

    fun setChildFragmentRecycler(mNestedScrollingParent: NestedScrollingOuterLayout) {
        // requireView throws if called before the view exists or after it is destroyed.
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.listMainBottom)
        mNestedScrollingParent.setChildRecyclerView(mRecyclerView)
    }


}
