/*
 * Shows a home screen with a grid of hot videos and a grid of audio items. Both grids are first
 * filled from the lists passed to the constructor, and those lists also decide whether each
 * section is visible. Pulling to refresh calls RequestHome.getHomeInfo. The observer set up in
 * createObserver receives the result, stops the spinner and replaces both adapters' data. Tapping
 * an item navigates to the audio player or the video playlist with that entry's id.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestHome
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import com.meldaren.android.dev.ui.adapter.HomeAudioAdapter
import com.meldaren.android.dev.ui.adapter.HomeVideoAdapter
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import kotlinx.android.synthetic.main.fragment_home_main.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper

class HomeMainFragment(
    var videoHot: MutableList<ResourceEntity>,
    var audioHot: MutableList<ResourceEntity>
) : BaseNewFragment<BaseViewModel>() {

    /**
     * Fragments that the framework recreates are built through this constructor, so both lists
     * start empty and initView hides both sections.
     */
    constructor() : this(mutableListOf(), mutableListOf())

    /**
     * 懒加载RequestHome 请求数据
     */
    private val requestHomeInfo by viewModels<RequestHome>()

    /**
     * 懒加载 热门视频适配器
     */
    private val mHotVideoAdapter: HomeVideoAdapter by lazy { HomeVideoAdapter(arrayListOf()) }

    /**
     * Adapter for the three-column audio grid; it holds nothing until initView loads audioHot into
     * it.
     */
    private val mAudioAdapter: HomeAudioAdapter by lazy { HomeAudioAdapter(arrayListOf()) }

    override fun layoutId(): Int  = R.layout.fragment_home_main

    override fun createObserver() {
        //首页数据监听
        requestHomeInfo.resultHomeInfo.observe(viewLifecycleOwner, Observer { resultState->
            swipeRefresh.isRefreshing = false
            // The spinner is cleared before parsing, so it stops whether the request succeeded or
            // failed; on success both adapters take the returned lists.
            parseState(resultState, {
                mHotVideoAdapter.setNewInstance(it.videoHot)
                mAudioAdapter.setNewInstance(it.audioHot)
            })
        })
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Videos show two per row and audio three per row.
        listHotVideo.init(GridLayoutManager(requireContext(), 2), mHotVideoAdapter,false)
        mHotVideoAdapter.loadFirtData(videoHot)

        listAudio.init(GridLayoutManager(requireContext(),3), mAudioAdapter,false)
        mAudioAdapter.loadFirtData(audioHot)

        // Turning off nested scrolling keeps the grids from taking part in nested scrolling with
        // their parent.
        listHotVideo.isNestedScrollingEnabled = false
        listAudio.isNestedScrollingEnabled = false

        // A section is hidden when its constructor list is null or empty, so an empty audioHot
        // sets viewAudio to GONE.
        if(audioHot.isNullOrEmpty()){
            viewAudio.visibility =View.GONE
        }else{
            viewAudio.visibility =View.VISIBLE
        }
        if(videoHot.isNullOrEmpty()){
            viewVideo.visibility =View.GONE
        }else{
            viewVideo.visibility =View.VISIBLE
        }


        //初始化点击事件
        mAudioAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(R.id.action_mainFragment_to_audioPlayFragment, AudioPlayFragmentArgs(mAudioAdapter.data[position].id,-1L).toBundle())
        }
        // The position indexes the adapter's current data, so after a refresh a tap opens the
        // refreshed entry; videos also pass isPaid, while audio passes -1L.
        mHotVideoAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(R.id.action_mainFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(mHotVideoAdapter.data[position].id, mHotVideoAdapter.data[position].isPaid).toBundle())
        }



        // A pull gesture only starts the request; the result arrives through the observer in
        // createObserver.
        swipeRefresh.init {
            requestHomeInfo.getHomeInfo()
        }

        swipeRefresh.setOnChildScrollUpCallback(object :
            SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(
                parent: SwipeRefreshLayout,
                child: View?
            ): Boolean {
                // Returning true means the content can still scroll up, which blocks the refresh
                // gesture.
                if (listHotVideo == null) return false;
                // An empty list has no first child to measure
                val firstChild = listHotVideo.getChildAt(0) ?: return false
                LogHelper.debugInfo(firstChild.top.toString())
                // Only the video grid's first visible child is checked: a top of -40 after
                // scrolling returns true, while 0 allows a refresh.
                if (firstChild.top != 0) return true
                else return false
            }
        });

    }
}
