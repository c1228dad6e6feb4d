/*
 * Runs a vertical, page-at-a-time course video feed in which one shared PLVideoTextureView, driven
 * by a PlayerHelper, is moved into whichever RecyclerView page is selected and played there. The
 * fragment's arguments start a course detail request, and the mediaResult observer then adds the
 * first video, or asks the viewer to buy a paid course they have not bought. For free courses it
 * also asks for more videos after that one, and reaching the bottom of the list asks again after
 * the last item's id. Page callbacks record play history and move the player, a one-second ticker
 * counts play time into minute reports, and the item-child clicks open the speed, like, more and
 * share actions. Navigation, playback position, the current video and the widgets of the current
 * page are kept in the view model, so every callback reads the same state.
 */
package com.meldaren.android.dev.ui.fragment.video

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.hideSoftKeyboard
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.RequestCollect
import com.meldaren.android.dev.data.http.request.RequestPlayService
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.model.bean.VideoInfoEntity
import com.meldaren.android.dev.data.viewmodel.state.VideoPlayListViewModel
import com.meldaren.android.dev.ui.adapter.VideoListAdapter
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.dialog.DialogSpeedSelect
import com.meldaren.android.dev.ui.dialog.DialogVideoMore
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.pay.PayCourseFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.list.OnViewPagerListener
import com.meldaren.android.dev.ui.fragment.video.list.ViewPagerLayoutManager
import com.meldaren.android.dev.ui.fragment.video.room.ControllerView
import com.meldaren.android.dev.ui.fragment.video.room.PlayerHelper
import com.meldaren.android.dev.util.StatusBarUtil
import com.meldaren.android.dev.util.TimeUtil
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.SpeedUtils
import com.meldaren.android.dev.view.TaskMinuteView
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper
import com.meldaren.android.dev.view.floatwindow.FloatWindowManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Hosts the playlist screen and handles clicks on the static back button and task-minute view;
 * item-level clicks go through the adapter's listener.
 */
class VideoPlaylistFragment : BaseNewFragment<VideoPlayListViewModel>(), View.OnClickListener {

    /**
     * Request holders for course detail, video list, task info, minute reports and play history;
     * each one's LiveData result is observed in createObserver.
     */
    private val requestPlayService: RequestPlayService by viewModels()
    private val requestCollect: RequestCollect by viewModels()
    private val requestShareInfo: RequestShareInfo by viewModels()
    private val requestWisdom: RequestWisdom by viewModels()
    /**
     * Assigned only in initVideo when arguments exist, so code that can run without arguments
     * checks isInitialized first.
     */
    lateinit var mAdapter: VideoListAdapter
    /**
     * A single background thread that runs the play-time ticker; it is shut down in onDestroy.
     */
    private val mScheduledExecutorService: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(1) }
    /**
     * Kept so that a new ticker can cancel the previous one and only one ticker runs at a time.
     */
    private var mTimeCountFuture: ScheduledFuture<*>? = null
    /**
     * Created lazily from the fragment context, and used both as the RecyclerView's layout manager
     * and as the source of page-change callbacks.
     */
    private val viewPagerLayoutManager: ViewPagerLayoutManager by lazy { ViewPagerLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Hides any floating player window before the full-screen feed starts.
        FloatWindowManager.getInstance()?.dismissWindow(myContext)
        StatusBarUtil.setDarkMode(requireActivity())
        // Arguments are optional here; a null result makes initVideo pop back instead of building
        // the screen.
        val video = arguments?.let { VideoPlaylistFragmentArgs.fromBundle(it) }
        initVideo(video)
    }

    /**
     * Builds the player, adapter, list, ticker and listeners in that order, since setListener and
     * the ticker both read the adapter and player that are created before them.
     */
    private fun initVideo(video: VideoPlaylistFragmentArgs?) {
        if (video != null) {
            // Stores the course id and paid flag before the detail request, because the result
            // observer later reads childId to build the pay-screen arguments.
            mViewModel.childId = video.childId.toInt()
            mViewModel.isPaid = video.isPaid
            requestPlayService.getCurseDetail(video.childId)
            //初始化控件
            mViewModel.mVideoPlayer = PLVideoTextureView(context)
            mViewModel.playerHelper = PlayerHelper()
            mViewModel.playerHelper?.setFullScreen(false)
            mViewModel.playerHelper?.bindView(
                myContext,
                mViewModel.mVideoPlayer!!, false
            )
            requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
            requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)
                .setOnClickListener(this)
            // The adapter starts empty and is filled by the mediaResult and videoListResult
            // observers.
            mAdapter = VideoListAdapter(
                ArrayList<VideoInfoEntity>(),
                mViewModel.playerHelper!!
            )
            init(
                requireView().findViewById<RecyclerView>(R.id.listVideo),
                viewPagerLayoutManager,
                mAdapter,
                true
            )
            // Starts the feed at the first page; playback itself begins only when the layout
            // manager reports onInitComplete.
            requireView().findViewById<RecyclerView>(R.id.listVideo).scrollToPosition(0)
            initTimeCount()
            setListener()
            requestPlayService.getTaskInfo()
        } else {
            nav().popBackStack()
        }
    }

    /**
     * Each tick runs on the executor thread and posts its work to the main thread, because it
     * touches views; if the view is gone, view is null and the tick does nothing.
     */
    private fun initTimeCount() {
        try {
            // Cancels any earlier ticker without interrupting a running tick, so calling this
            // again does not stack timers.
            mTimeCountFuture?.cancel(false)
            mTimeCountFuture = mScheduledExecutorService.scheduleWithFixedDelay(Runnable {
                view?.post {
                    // Seconds are counted only while the player is playing and the task view
                    // accepts progress.
                    if (mViewModel.playerHelper != null && mViewModel.playerHelper!!.isPlaying()) {
                        if (requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)
                                .isCanProgress
                        ) {
                            mViewModel.playTimeCount++
                            requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView).progress()
                            // Reports once per new whole minute: with playTimeCount 120 and
                            // playSecoundCount 1, 120 / 60 = 2 > 1, so the count becomes 2,
                            // progress is paused on the task view and a minute report is sent for
                            // the current video.
                            if (mViewModel.playTimeCount / 60 > mViewModel.playSecoundCount) {
                                mViewModel.playSecoundCount = mViewModel.playTimeCount / 60
                                requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)
                                    .isCanProgress = false
                                requestPlayService.sendTimeMinCount(
                                    mViewModel.currentVideo!!.id.toString(),
                                    mViewModel.currentVideo!!.albumTitle ?: ""
                                )
                            }
                        }
                    }
                }
            }, 1, 1, TimeUnit.SECONDS)

        } catch (e: Exception) {
            // Any exception thrown while scheduling is only logged, so the screen still works
            // without the ticker.
            LogHelper.debugInfo("计时器" + e)
        }
    }

    /**
     * Wires the controller, page-change and item-child listeners; it needs mAdapter and the player
     * helper from initVideo to exist already.
     */
    fun setListener() {
        mAdapter.setControllerListener(object : VideoListAdapter.ControllerListener {
            override fun seek(pecent: Double) {
                mViewModel.playerHelper?.seekTo(pecent)
            }

            // Pauses playback while the seek bar is dragged and resumes it when dragging ends,
            // then passes the drag state to the helper.
            override fun isDragging(dragging: Boolean) {
                if (dragging) {
                    mViewModel.playerHelper?.pausePlay()
                } else {
                    mViewModel.playerHelper?.resumePlay()
                }
                mViewModel.playerHelper?.setDragging(dragging)
            }
        })
        viewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Starts the first page once the layout manager has laid it out.
                playCurVideo(0)
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Stops the shared player whenever a page leaves the screen.
                mViewModel.playerHelper!!.stopPlay()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // currentVideo still holds the video that was playing, because it is updated only
                // on the new page's first frame, so the history entry goes to the video being
                // left, with its current position or "0".
                if (mViewModel?.currentVideo != null) {
                    requestPlayService.addPlayHistory(
                        mViewModel?.currentVideo?.coursesId.toString(),
                        mViewModel.playerHelper?.getCurrentDuration() ?: "0"
                    )
                }
                // Asks for the next batch after the id of the last loaded item; this needs at
                // least one item in the adapter.
                if (isBottom) {//滑动到底部,添加新数据
                    requestPlayService.getVideoList(mAdapter.data.get(mAdapter.data.size - 1).id.toString())
                }
                playCurVideo(position)
            }
        })
        // Looks up the item's page view and entity by adapter position; itemView may be null when
        // that page is not laid out, so the view changes below use safe calls.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            val itemView = viewPagerLayoutManager.findViewByPosition(i)
            val videoInfoEntity = adapter.data.get(i) as VideoInfoEntity
            when (view.id) {
                // Tapping the video toggles play and pause, and shows the centre play icon only
                // while paused.
                R.id.clickView -> {
                    var imgCenterStart = itemView?.findViewById<ImageView>(R.id.imgPlay)
                    if (mViewModel.playerHelper != null && mViewModel.playerHelper!!.isPlaying()) {
                        mViewModel.playerHelper?.pausePlay()
                        imgCenterStart?.visibility = View.VISIBLE
                    } else {
                        mViewModel.playerHelper?.resumePlay()
                        imgCenterStart?.visibility = View.GONE
                    }
                }
                R.id.imgPlay -> {
                    itemView?.findViewById<ImageView>(R.id.imgPlay)?.visibility = View.GONE
                    mViewModel.playerHelper?.resumePlay()
                }
                R.id.imgVideoSpeed, R.id.tvVideoSpeed -> {
                    DialogSpeedSelect.show(mViewModel.dataSpeed, myContext)
                        .setOnSelectListener(object : DialogSpeedSelect.DialogListener {
                            // Keeps exactly one speed entry selected, applies the new speed to the
                            // player, and updates the speed icon of the current page.
                            override fun selectSpeed(data: Float, pos: Int) {
                                mViewModel.dataSpeed.forEach {
                                    it.isSelected = false
                                }
                                mViewModel.dataSpeed.get(pos).isSelected = true
                                mViewModel.playerHelper?.playSpeed = data
                                mViewModel.playerHelper?.setPlaySpeed()
                                mViewModel.imgVideoSpeed?.setImageResource(
                                    SpeedUtils.getDrawable(mViewModel.playerHelper!!.playSpeed)
                                )
                            }
                        })
                }
                R.id.clickLike -> {
                    collect(videoInfoEntity)
                }
                R.id.imgVideoMore, R.id.tvVideoMore -> {
                    // Closes the soft keyboard before the more dialog opens; the dialog gets the
                    // item's collect state to show.
                    hideSoftKeyboard(requireActivity())
                    DialogVideoMore.show(myContext, videoInfoEntity.isCollect)
                        .setDialogClickListener(object : DialogVideoMore.DialogVideoMoreListener {
                            override fun report() {
                                // The report target is handed over through the shared appViewModel
                                // rather than navigation arguments.
                                appViewModel.reportId = videoInfoEntity.coursesId.toString()
                                nav().navigateAction(R.id.action_to_reportFragment)
                            }

                            override fun collect() {
                                // Qualified call so the fragment's collect runs rather than the
                                // listener's own collect method.
                                this@VideoPlaylistFragment.collect(videoInfoEntity)
                            }

                        })
                }

                R.id.imgVideoShare, R.id.tvVideoShare -> {
                    requestShareInfo.getShareInfo()
                }
            }
        }
    }

    /**
     * Toggles the like state from the entity's isCollect flag; the result observers update the
     * current page's like count and show a toast.
     */
    private fun collect(videoInfoEntity: VideoInfoEntity) {
        if (videoInfoEntity.isCollect) {
            requestCollect.cancelCollect(videoInfoEntity.coursesId.toString())
        } else {
            requestCollect.collect(videoInfoEntity.coursesId.toString())
        }
    }

    /**
     * Does nothing when the position is already playing or its page is not laid out yet; otherwise
     * it stores that page's time, speed and controller views, then moves the player into the page
     * and starts it.
     */
    private fun playCurVideo(position: Int) {
        if (position == mViewModel.curPlayPos) return
        val itemView = viewPagerLayoutManager.findViewByPosition(position) ?: return
        mViewModel.tvTimeCurrent =
            (itemView.findViewById<ViewGroup>(R.id.rl_container).findViewById<View>(R.id.controller) as ControllerView).findViewById<TextView>(
                    R.id.tvTimeCurrent
            )
        mViewModel.tvTimeTotal =
            (itemView.findViewById<ViewGroup>(R.id.rl_container).findViewById<View>(R.id.controller) as ControllerView).findViewById<TextView>(
                    R.id.tvTimeTotal
            )
        mViewModel.imgVideoSpeed =
            (itemView.findViewById<ViewGroup>(R.id.rl_container).findViewById<View>(R.id.controller) as ControllerView).findViewById<ImageView>(
                    R.id.imgVideoSpeed
            )
        // Set before autoPlayVideo so that a repeat call for the same page returns early.
        mViewModel.curPlayPos = position
        mViewModel.controllerView = itemView.findViewById<ViewGroup>(R.id.rl_container)
                .findViewById<View>(R.id.controller) as ControllerView
        // Shows the speed chosen earlier on the new page's icon, so the speed carries across
        // pages.
        mViewModel.imgVideoSpeed?.setImageResource(
                SpeedUtils.getDrawable(mViewModel.playerHelper!!.playSpeed)
        )
        addViewParent(itemView as ViewGroup)
        autoPlayVideo(mViewModel.curPlayPos)
    }

    /**
     * A view can have only one parent, so the player is detached from its old page before being
     * added to the new one.
     */
    private fun addViewParent(rootView: ViewGroup) {
        if (mViewModel.mVideoPlayer?.parent != null) {
            (mViewModel.mVideoPlayer?.parent as ViewGroup).removeView(mViewModel.mVideoPlayer!!)
        }
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        // Index 0 makes the player the first child, so it is drawn beneath the page's cover image
        // and controller.
        rootView.addView(
                mViewModel.mVideoPlayer as View,
                0,
                layoutParams
        ) //将播放器添加到图片下面
    }

    /**
     * Replaces the play listener for each page so callbacks refer to this position, then starts
     * the page's play URL.
     */
    private fun autoPlayVideo(position: Int) {
        mViewModel.playerHelper!!.setPlayListener(object : PlayerHelper.ILiveRoomPlayListener {
            override fun firstFrameStartPlay() {

                object : CountDownTimer(200, 200) {
                    override fun onTick(l: Long) {}
                    override fun onFinish() {
                    }
                }.start()
                // currentVideo changes only once the first frame is shown, which is why play
                // history and minute reports use the video that actually played.
                mViewModel.currentVideo = mAdapter.data.get(position)
            }

            override fun netDisconnect() {
                ToastWXUtils.showCommonToast("请检查网络")
            }

            override fun upDatePlayProgress(cTime: Long, tTime: Long) {
                mAdapter?.updateTotalTime(tTime)
                mViewModel.tvTimeCurrent?.text = TimeUtil.formattedVideoTime(cTime).toString()
                mViewModel.tvTimeTotal?.text = TimeUtil.formattedVideoTime(tTime).toString() //tTime为总时长
                // The progress percent is 100 × cTime / tTime computed in Double, then truncated:
                // with 30000 of 120000 played, 0.25 × 100 gives 25.
                mViewModel.controllerView?.updateProgress((100 * (cTime.toDouble() / tTime)).toInt()) //cTime为当前已播放时长
            }
        })
        mViewModel.playerHelper!!.startPlay(
                mAdapter.data.get(position).playUrl
        )
    }

    /**
     * Observers are tied to viewLifecycleOwner, so results that arrive after the view is destroyed
     * are not delivered.
     */
    override fun createObserver() {
        requestPlayService.taskInfoResult.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                // Fills the task-minute view with the task info and whether ads are shown.
                requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)
                        .startData(it, appViewModel.isShowAD.value == true)
            })
        }
        requestShareInfo.resultShare.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                DialogShare.show(myContext, it.share, it.userShare)
            })
        }
        requestWisdom.resultWisdom.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                DialogWisdom.show(myContext, it.success, it.info, "分享成功，恭喜你获得")
            })
        }
        requestPlayService.videoListResult.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                // Appends the next batch to the feed and warms the image cache with its covers.
                mAdapter.addData(it.courses)
                preLoadImage(it.courses)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
        requestPlayService.minResult.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                // Runs after a minute report is accepted by the server.
                requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView).completeDataInfo()
            })
        }
        requestPlayService.mediaResult.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                // initFirst converts the detail result into the first feed item.
                var data = mViewModel.initFirst(myContext, it)
                // A paid course that was bought shows only this first item and does not request
                // more; an unpaid-for course offers purchase, and cancelling leaves the screen.
                if (data.isPaid) {
                    if (data.isBuy) {
                        mAdapter.addData(data)
                    } else {
                        DialogSelect.show(myContext, "您还没有购买该课程", "购买", "取消")
                            .setDialogClickListener(object : DialogSelect.DialogClickListener {
                                override fun positiveClick() {
                                    // Passes the course id, cover, title, course id and price as
                                    // arguments to the pay screen.
                                    nav().navigateAction(
                                            R.id.action_videoPlaylistFragment_to_payCourseFragment,
                                            PayCourseFragmentArgs(
                                                    mViewModel.childId.toLong(),
                                                    data.coverUrl, data.albumTitle ?: "",
                                                    data.coursesId.toLong(),
                                                    data.price.toString()
                                            ).toBundle()
                                    )
                                }

                                override fun passtiveClick() {
                                    nav().popBackStack()
                                }
                            })
                    }
                } else {
                    // A free course adds its first item and then loads the rest after that item's
                    // id.
                    mAdapter.addData(data)
                    requestPlayService.getVideoList(it.id.toString())
                }
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
        requestCollect.resultCollect.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                // Updates the like count on whichever page is current, which is the page whose
                // controller playCurVideo stored last.
                mViewModel?.controllerView?.updateLikeNum(true)
                ToastWXUtils.showCommonToast("收藏成功")
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
        requestCollect.cancelCollect.observe(viewLifecycleOwner) { result ->
            parseState(result, {
                mViewModel?.controllerView?.updateLikeNum(false)
                ToastWXUtils.showCommonToast("取消收藏")
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
    }

    // 静态页面点击
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack -> nav().popBackStack()
            // Opening the task screen also pauses the video if it is playing.
            R.id.taskMinuteView -> {
                nav().navigateAction(R.id.action_videoPlaylistFragment_to_myMBFragment)
                mViewModel?.playerHelper?.let {
                    if (it.isPlaying()) {
                        mViewModel?.playerHelper?.pausePlay()
                    }
                }
            }
        }
    }

    /**
     * Preloads each small cover into the image cache.
     */
    fun preLoadImage(datas: List<VideoInfoEntity>) {
        datas.forEach {
            EasyGlide.preloadImage(myContext, it.coverUrlSmall)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, playback resumes if a player helper exists.
        if (!hidden && mViewModel != null && mViewModel!!.playerHelper != null) {
            mViewModel!!.playerHelper!!.resumePlay()
        }
    }

    override fun onDestroy() {
        // Publishes the last played course id through appViewModel; with no current video,
        // toString on the null value gives the text "null".
        appViewModel.finishMediaId.value = mViewModel.currentVideo?.coursesId.toString()
        mViewModel.playerHelper?.onDestory()
        // shutdownNow stops the ticker thread; mAdapter is checked because it stays unset when the
        // screen popped back for missing arguments.
        mScheduledExecutorService.shutdownNow()
        if (::mAdapter.isInitialized) mAdapter.onDestory()
        super.onDestroy()
    }

    override fun layoutId() = R.layout.fragment_live_play_list

}
