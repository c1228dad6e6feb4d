/*
 * Shows the lower half of the home screen: one outer vertical list that carries up to two header
 * views, each holding its own nested list of hot videos (two-column grid) or audio (single
 * column). The nested lists start from the constructor's lists and are later replaced whenever the
 * fragment's RequestHome model posts a successful result, which refresh() asks for. Tapping an
 * item opens the audio player or the video playlist for its id. The outer list is handed to a
 * NestedScrollingOuterLayout, either on each resume once setScrollingOuterLayout has stored one,
 * or at once through setChildFragmentRecycler.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestHome
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import com.meldaren.android.dev.ui.adapter.HomeAudioAdapter
import com.meldaren.android.dev.ui.adapter.HomeVideoAdapter
import com.meldaren.android.dev.ui.adapter.NullAdapter
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 主界面上下布局其中底部fragment 音频和视频视频
 */

class HomeMainBottomFragment(var videoHot: List<ResourceEntity>, var audioHot: List<ResourceEntity>) :
    BaseNewFragment<BaseViewModel>(){

    /**
     * Fragment re-creation needs a public no-argument constructor; with it both lists start empty,
     * so initView adds neither header.
     */
    constructor() : this(listOf(), listOf())

    /**
     * Stays null until setScrollingOuterLayout is called, and onResume skips the handoff while it
     * is null.
     */
    private var mScrollingOuterLayout: NestedScrollingOuterLayout? =null
    /**
     * Scoped to this fragment, so the same model and its LiveData survive view re-creation.
     */
    private val requestHomeInfo by viewModels<RequestHome>()

    /**
     * Starts with an empty item list, so the outer list shows only the headers added in initView.
     */
    private val mHomeBottomAdapter by lazy {
        NullAdapter(arrayListOf())
    }
    //视频列表
    private val mHotVideoAdapter by lazy {
        HomeVideoAdapter(arrayListOf())
    }

    //音频
    private val mAudioAdapter by lazy {
        HomeAudioAdapter(arrayListOf())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_bottom_main
    }


    override fun initView(savedInstanceState: Bundle?) {
        val listMainBottom = requireView().findViewById<RecyclerView>(R.id.listMainBottom)
        listMainBottom.init(LinearLayoutManager(context),mHomeBottomAdapter,true)

        // With a null root, the root layout params of these layouts are not applied when they are
        // inflated.
        val viewHomeVideo = layoutInflater.inflate(R.layout.view_home_bottom_video, null)
        val viewHomeAudio = layoutInflater.inflate(R.layout.view_home_bottom_audio, null)
        val listHotVideo = viewHomeVideo.findViewById<RecyclerView>(R.id.listHotVideo)
        val listAudio = viewHomeAudio.findViewById<RecyclerView>(R.id.listAudio)
        //初始化视频recyclerview
        listHotVideo.init(GridLayoutManager(context,2),mHotVideoAdapter,false)
        loadFirtData(videoHot,mHotVideoAdapter)
        //初始化音频
        listAudio.init(LinearLayoutManager(context),mAudioAdapter,false)
        loadFirtData(audioHot,mAudioAdapter)
        // Each header is added only when its list has items at first load, so an empty section
        // takes no space; video is added before audio, so it sits above it. The adapter outlives
        // the view, so the headers of an earlier view go first.
        mHomeBottomAdapter.removeAllHeaderView()
        if (videoHot.isEmpty()){
            mHomeBottomAdapter.removeHeaderView(viewHomeVideo )
        }else{
            mHomeBottomAdapter.addHeaderView(viewHomeVideo)
        }
        if (audioHot.isEmpty()){
            mHomeBottomAdapter.removeHeaderView(viewHomeAudio)
        }else{
            mHomeBottomAdapter.addHeaderView(viewHomeAudio)
        }


        //点击事件
        mAudioAdapter.setOnItemClickListener { _, _, position ->
            nav().navigateAction(R.id.action_mainFragment_to_audioPlayFragment,
                AudioPlayFragmentArgs(mAudioAdapter.data[position].id, -1L).toBundle())
        }

        // The item is read from the adapter's current data, so after a refresh the position
        // resolves against the new list; isPaid is passed with the id.
        mHotVideoAdapter.setOnItemClickListener { _, _, position ->
            nav().navigateAction( R.id.action_mainFragment_to_videoPlaylistFragment,
                VideoPlaylistFragmentArgs(mHotVideoAdapter.data[position].id,
                    mHotVideoAdapter.data[position].isPaid).toBundle())
        }


    }
    /**
     * Only the success callback is given to parseState. Each success replaces both nested
     * adapters' data, but the header views set up in initView stay as they are.
     */
    override fun createObserver() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // results never reach views that are gone.
        requestHomeInfo.resultHomeInfo.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                mHotVideoAdapter.setNewInstance(it.videoHot as MutableList<ResourceEntity>)
                mAudioAdapter.setNewInstance(it.audioHot as MutableList<ResourceEntity>)
            })
        }
    }


    /**
     * Returns at once; the data arrives later through the observer set up in createObserver.
     */
    fun refresh(){
        requestHomeInfo.getHomeInfo()
    }

    /**
     * The handoff runs on every resume and looks the list up again from the current view.
     */
    override fun onResume() {
        super.onResume()
        mScrollingOuterLayout?.setChildRecyclerView(requireView().findViewById<RecyclerView>(R.id.listMainBottom))

    }
    fun setScrollingOuterLayout(mNestedScrollingParent: NestedScrollingOuterLayout){
        mScrollingOuterLayout=mNestedScrollingParent
    }

    /**
     * requireView throws IllegalStateException if this is called before the view is created or
     * after it is destroyed.
     */
    fun setChildFragmentRecycler(mNestedScrollingParent: NestedScrollingOuterLayout){
        mNestedScrollingParent.setChildRecyclerView(requireView().findViewById<RecyclerView>(R.id.listMainBottom))
    }
}
