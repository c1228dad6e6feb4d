/*
 * Drives an audio playback screen: it takes an album id from the navigation arguments, fills the
 * screen from cached album data or a detail request, and hands the album's track list to the
 * shared XmPlayerManager. Player, ad and connect listeners attached in initPlayManager push
 * playback state back into the views. A one-second scheduled task counts listening seconds and
 * reports each newly completed minute through RequestPlayService. Album data lives in
 * appViewModel.audioData and is read directly by several methods and click branches, while
 * per-screen state such as position, progress, speed and play mode sits in AudioViewModel. On
 * destroy the listeners are removed, and playback is then either stopped and released or handed to
 * a float window, depending on AppInfoUtil.getIsShowAudioLite.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestCollect
import com.meldaren.android.dev.data.http.request.RequestPlayService
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.model.bean.AblumEntity
import com.meldaren.android.dev.data.model.bean.TeacherEntity
import com.meldaren.android.dev.data.viewmodel.state.AudioViewModel
import com.meldaren.android.dev.ui.dialog.DialogAudioPlayList
import com.meldaren.android.dev.ui.dialog.DialogSpeedSelect
import com.meldaren.android.dev.util.NotifyUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AnimUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.view.SeekBarViewOnChangeListener
import com.meldaren.android.dev.view.TaskMinuteView
import com.meldaren.android.dev.view.TextSeekBar
import com.ximalaya.ting.android.opensdk.model.PlayableModel
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException
import com.ximalaya.ting.android.opensdk.util.NetworkType
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager
import me.bzcoder.easyglide.EasyGlide.loadCircleImage
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.util.LogHelper
import com.meldaren.android.dev.view.floatwindow.FloatWindowManager
import java.text.DecimalFormat
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own View.OnClickListener, so every control registered in setListener is
 * handled by onClick, which dispatches on the view id.
 */
class AudioPlayFragment : BaseNewFragment<AudioViewModel>(), View.OnClickListener {
    /**
     *  播放管理器
     */
    val mPlayerManager: XmPlayerManager by lazy {
        // Resolved lazily from XmPlayerManager.getInstance with the fragment's context on first
        // use. The same instance is used by all listeners and click handlers here, so context must
        // already be attached when it is first touched.
        XmPlayerManager.getInstance(context)
    }
    override fun layoutId() =
        R.layout.fragment_xmly_auido_play

    companion object {
        /**
         * Opens this screen through a navigation action. The bundle must be readable by
         * AudioPlayFragmentArgs.fromBundle, since initView parses the arguments that way.
         */
        fun start(nav: NavController, resId: Int, bundle: Bundle) {
            nav.navigateAction(resId, bundle)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The four request view models are scoped to this fragment by viewModels(); their LiveData
     * results are observed in createObserver.
     */
    private val requestCollect: RequestCollect by viewModels()
    private val requestPlayService: RequestPlayService by viewModels()
    private val requestShareInfo: RequestShareInfo by viewModels()
    private val requestWisdom: RequestWisdom by viewModels()
    /**
     * Animator built over the play button in setListener; it is ended when an ad finishes playing
     * and again in onDestroy.
     */
    private var showAudioLoadingAnim: ObjectAnimator? = null

    /**
     * Parses the arguments, which are null when none were passed and then make initAudioData pop
     * back. It turns the shared title bar into a down-arrow back button with a share icon, closes
     * any open float window, and then runs the playback setup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments?.let { AudioPlayFragmentArgs.fromBundle(it) }
        initTitle("音频") {
            nav().popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.imgPlayLast).setImageResource(R.drawable.ic_audio_play_last)
        requireView().findViewById<ImageView>(R.id.imgPlayNext).setImageResource(R.drawable.ic_audio_play_next)
        requireView().findViewById<ImageView>(R.id.imgRight).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvNivigation).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgRight).setImageResource(R.drawable.ic_title_share)
        requireView().findViewById<ImageView>(R.id.imgNivigation).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.imgNivigation).setImageResource(R.drawable.ic_back_down)
        FloatWindowManager.getInstance()?.dismissWindow(myContext)
        initAudio(bundle)
    }

    /**
     * Stores collectId and childId on the view model and always requests the course detail. When
     * the cached album in appViewModel has the same id, the views are first filled from that
     * cache, so the screen is populated before the request returns. Without arguments the fragment
     * leaves at once.
     */
    private fun initAudioData(bundle: AudioPlayFragmentArgs?) {
        if (bundle != null) {
            mViewModel.resourceId = bundle.collectId
            mViewModel.childId = bundle.childId.toInt()
            //初始化播放数据
            if (appViewModel.audioData != null && appViewModel.audioData?.id == bundle.collectId) { //如果有正在播放的数据，先使用这些数据快速填充
                setAudioView(appViewModel.audioData!!)
                mViewModel.getCurseDetail(bundle.collectId)
            } else {
                //请求播放数据接口
                mViewModel.getCurseDetail(bundle.collectId)
            }
        } else {
            nav().popBackStack()
        }
    }

    /**
     *  懒加载
     */
    override fun lazyLoadData() {
        // Task info is fetched only when the base class triggers lazy loading; its result reaches
        // TaskMinuteObserver, which is registered in createObserver.
        super.lazyLoadData()
        requestPlayService.getTaskInfo()
    }

    /**
     * Runs the setup in a fixed order: first the data (setAudioView may already call playList
     * here), then the minute counter, then player init with its listeners, and last the view
     * listeners, which read the player's current play mode.
     */
    private fun initAudio(bundle: AudioPlayFragmentArgs?) {
        initAudioData(bundle)
        initTimeCount(bundle)
        initPlayManager()
        setListener()
    }

    /**
     * Initialises the player, resets the tempo to 1.0 on every entry, and attaches this fragment's
     * three listeners. The connect listener removes itself after its first onConnected; the other
     * two are removed in onDestroyView and again in onDestroy.
     */
    private fun initPlayManager() {
        mPlayerManager.init();
        mPlayerManager.setTempo(1.0f);
        // Add Listener
        mPlayerManager.addOnConnectedListerner(connectListener);
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        mPlayerManager.addAdsStatusListener(mAdsListener);
        // The cast throws ClassCastException if the download manager instance does not implement
        // IXmCommonBusinessHandle.
        mPlayerManager.setCommonBusinessHandle(XmDownloadManager.getInstance() as IXmCommonBusinessHandle);

    }

    /**
     * A single thread is enough because only the one counting task is scheduled on it. The
     * executor is created on the first initTimeCount because it is lazy, and onDestroy ends it
     * with shutdownNow.
     */
    private val mScheduledExecutorService: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * Handle of the counting task, kept so that a repeated initTimeCount cancels the previous task
     * before it schedules a new one.
     */
    private var mTimeCountFuture: ScheduledFuture<*>? = null

    /**
     * Counts listened seconds in mViewModel.playTimeCount. Each time the whole-minute total rises
     * above playSecoundCount, it reports the album through sendTimeMinCount. Example: at
     * playTimeCount 120, minuts is 2; if playSecoundCount was 1, it becomes 2, the task view stops
     * accepting progress and one report is sent. While isCanProgress stays false, no further
     * seconds are counted.
     */
    private fun initTimeCount(bundle: AudioPlayFragmentArgs?) {
        // Scheduled on a single background thread, first 1 s after scheduling, then 1 s after each
        // run ends; each run's work is posted to the main thread. A second is counted only while
        // playing and while the task view accepts progress.
        mTimeCountFuture?.cancel(false)
        mTimeCountFuture = mScheduledExecutorService.scheduleWithFixedDelay({
            // view?.post drops the tick when the view is already gone. The inner view null check
            // covers a view destroyed between posting and running.
            view?.post {
                if (view != null && mPlayerManager.isPlaying && requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)!!.isCanProgress) {
                    mViewModel.playTimeCount += 1
                    requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)!!.progress()
                    val minuts = mViewModel.playTimeCount / 60
                    if (minuts > mViewModel.playSecoundCount) { //大于上次计数结果，需要请求上传
                        mViewModel.playSecoundCount = minuts
                        requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView)!!.isCanProgress = false
                        // Only Track sounds are reported. The id sent is the navigation collectId,
                        // not the track id, and the title is the album title, with an empty string
                        // when it is null.
                        val currSound =
                            mPlayerManager.currSound
                        if (currSound != null) {
                            if (currSound is Track) {
                                requestPlayService.sendTimeMinCount(
                                    bundle!!.collectId.toString(),
                                    appViewModel.audioData!!.albumTitle ?: ""
                                )
                            }
                        }
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS)
    }

    /**
     * Registers this fragment as the click listener for every control, builds the play-button
     * loading animation, shows the icon for the player's current play mode, and wires the seek
     * bar.
     */
    private fun setListener() {
        //上一首
        requireView().findViewById<ImageView>(R.id.imgPlayLast).foregroundTintMode
        requireView().findViewById<ImageView>(R.id.imgPlay).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgPlayLast).setOnClickListener(this)
        //下一首
        requireView().findViewById<ImageView>(R.id.imgPlayNext).setOnClickListener(this)
        //快退15
        requireView().findViewById<ImageView>(R.id.imgRecedeFifteen).setOnClickListener(this)
        //快进15
        requireView().findViewById<ImageView>(R.id.imgFastFifteen).setOnClickListener(this)
        //倍数变化
        requireView().findViewById<TextView>(R.id.tvSpeedMultiple).setOnClickListener(this)
        //收藏
        requireView().findViewById<ImageView>(R.id.imgCollect).setOnClickListener(this)
        //收藏数量
        requireView().findViewById<TextView>(R.id.tvLikeNum).setOnClickListener(this)
        //声音列表弹框
        requireView().findViewById<ImageView>(R.id.imgAudioList).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvListPos).setOnClickListener(this)
        //返回
        requireView().findViewById<ImageView>(R.id.imgNivigation).setOnClickListener(this)
        //分享
        requireView().findViewById<ImageView>(R.id.imgRight).setOnClickListener(this)
        requireView().findViewById<TaskMinuteView>(R.id.taskMinuteView).setOnClickListener(this)
        showAudioLoadingAnim = AnimUtils.showAudioLoadingAnim(
            requireView().findViewById(R.id.imgPlay)
        )
        // The mode is rebuilt from the ordinal of the player's current mode through
        // PlayMode.getIndex before the list icon is chosen.
        var playModel =
            XmPlayListControl.PlayMode.getIndex(mPlayerManager.playMode.ordinal);
        setModeView(playModel);
        requireView().findViewById<TextSeekBar>(R.id.mSeekBar).addOnChangeListener(object : SeekBarViewOnChangeListener {

            // Event types 1 and 2 only clear mUpdateProgress, which stops onPlayProgress from
            // moving the bar. Type 3 is the only one that turns it back on and seeks to the
            // reported percent, so there is one seek per gesture. Other types are ignored.
            override fun touch(percent: Float, eventType: Int) {
                when (eventType) {
                    1 -> mViewModel.mUpdateProgress = false
                    2 -> mViewModel.mUpdateProgress = false
                    3 -> {
                        mViewModel.mUpdateProgress = true
                        mPlayerManager.seekToByPercent(percent)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Each LiveData is observed with viewLifecycleOwner, so the observers detach together with the
     * view. Every observer is constructed with this fragment.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.dataResult.observe(viewLifecycleOwner, AudioDataObserver(this))
        requestShareInfo.resultShare.observe(viewLifecycleOwner, ShareInfoObserver(this))
        requestWisdom.resultWisdom.observe(viewLifecycleOwner, WisdomObserver(this))
        requestPlayService.taskInfoResult.observe(viewLifecycleOwner, TaskMinuteObserver(this))
        requestPlayService.minResult.observe(viewLifecycleOwner, TaskCompleteObserver(this))
        requestCollect.resultCollect.observe(viewLifecycleOwner, CollectStateObserver(this))
        requestCollect.cancelCollect.observe(viewLifecycleOwner, CancelCollectStateObserver(this))
    }

    /**
     *  播放音频后，UI刷新
     */
    fun setAudioView(audioMoreEntity: AblumEntity) {
        // Selects the first track as current, starts the album as a play list, shows the
        // notification, and fills the header, teacher and position views. Album-level fields come
        // from the argument, while the track list comes from appViewModel.audioData. audioData
        // must therefore be non-null here, because it is dereferenced with !!.
        if (appViewModel.audioData!!.tracks.isNotEmpty()) {
            appViewModel.audioData!!.currentSound = appViewModel.audioData!!.tracks[0]
            //设置当前收藏数据
            setLikeNum(appViewModel.audioData!!.currentSound!!.collectCount)
        }
        // The album object itself is passed as the track list by casting it to CommonTrackList,
        // with its currentPage as the second argument.
        mPlayerManager.playList(
            appViewModel.audioData as CommonTrackList<out Track>?,
            appViewModel.audioData!!.currentPage
        )
        NotifyUtils.showAudioNotify(myContext)
        // List mode is set here after playList, while onConnected sets list-loop mode; whichever
        // of the two runs last decides the mode.
        mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST
        requireView().findViewById<TextView>(R.id.tvAblumTitle).text =
            appViewModel.audioData!!.albumTitle
        setAudioInfo(
            audioMoreEntity.coverUrlLarge ?: "",
            audioMoreEntity.albumTitle ?: "",
            audioMoreEntity.albumIntro ?: "",
            audioMoreEntity.playCount
        )
        setTeacherInfo(
            audioMoreEntity.teacher
        )
        // Because this runs after setAudioInfo, it replaces the position label that setAudioInfo
        // just computed with 1/n. onSoundSwitch later recomputes it from the player's current
        // track.
        requireView().findViewById<TextView>(R.id.tvListPos).text =
            "1/${appViewModel.audioData!!.tracks.size}"
    }

    /**
     * A null or empty description falls back to a fixed prompt text, so the description field is
     * never left blank.
     */
    private fun setTeacherInfo(teacher: TeacherEntity) {
        requireView().findViewById<ImageView>(R.id.imgTeacherAvatar).loadCircleImage(
            myContext,
            teacher.avatar
        )
        requireView().findViewById<TextView>(R.id.tvTeacherName).text = teacher.nickname
        if (TextUtils.isEmpty(teacher.description)) {
            requireView().findViewById<TextView>(R.id.tvTeacherDesc).text = "每天花点时间，跟导师一起玩赚学习"
        } else {
            requireView().findViewById<TextView>(R.id.tvTeacherDesc).text = teacher.description
        }
    }

    /**
     * 设置音频相关信息
     */
    fun setAudioInfo(coverImage: String, title: String, trackIntro: String, playCount: Int) {
        // Fills the cover, both titles, the description and the learner count. It then finds the
        // current track by matching each track's dataId with the player's current sound, and
        // updates the selection flags, position, collect icon and like count. Callers are
        // setAudioView with album data and onSoundSwitch with track data.
        val round = 8
        requireView().findViewById<ImageView>(R.id.imgCover)
            .loadRoundCornerImage(myContext, coverImage, round)
        requireView().findViewById<TextView>(R.id.tvSubTitle).text = title
        requireView().findViewById<TextView>(R.id.tvSubTitleBottom).text = title
        if (TextUtils.isEmpty(trackIntro)) {
            requireView().findViewById<TextView>(R.id.tvAudioDesc).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvAudioDesc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAudioDesc).text = trackIntro
        }
        // Counts above 10000 are shown in units of 10000 using integer division, which drops the
        // remainder. For example, 25300 gives "2w人已学习", while exactly 10000 stays "10000人已学习".
        if (playCount > 10000) {
            requireView().findViewById<TextView>(R.id.tvPeopleNum).text =
                "${playCount / 10000}w人已学习"
        } else {
            requireView().findViewById<TextView>(R.id.tvPeopleNum).text = "${playCount}人已学习"
        }
        appViewModel.audioData!!.currentSound = null //清空当前播放数据，重新赋值
        // If no track matches (for example when the player has no current sound, so the comparison
        // is with null), currentSound stays null and every track is unselected. currentPostion
        // then keeps its old value, and the collect click does nothing.
        for ((index, item) in appViewModel.audioData!!.tracks.withIndex()) {
            val xmlyTrackId = item.dataId
            if (xmlyTrackId == mPlayerManager.currSound?.dataId) { //判断是否是当前播放这首，设置为已选中
                mViewModel.currentPostion = index
                appViewModel.audioData!!.currentSound = item
                if (item.isCollect) { //设置皆喜欢
                    requireView().findViewById<ImageView>(R.id.imgCollect)
                        .setImageResource(R.drawable.ic_audio_collect)
                } else {
                    requireView().findViewById<ImageView>(R.id.imgCollect)
                        .setImageResource(R.drawable.ic_audio_dis_collect)
                }
                //设置点赞数量
                setLikeNum(appViewModel.audioData!!.currentSound!!.collectCount)
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }
        // The label is 1-based: currentPostion 0 in a list of 12 tracks reads "1/12".
        requireView().findViewById<TextView>(R.id.tvListPos).text =
            "${mViewModel.currentPostion + 1}/${appViewModel.audioData!!.tracks.size}"
    }

    /**
     * Dispatches each registered control by view id; ids that are not listed fall through to an
     * empty branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgNivigation -> {
                nav().popBackStack()
            }
            R.id.imgPlay -> {
                if (mPlayerManager.isPlaying) {
                    mPlayerManager.pause()
                } else {
                    mPlayerManager.play()
                }
            }
            // Collect and the like count share one toggle keyed on the current track's localId.
            // Nothing is sent when setAudioInfo matched no current track, and no view is changed
            // in this branch; only the request is sent.
            R.id.imgCollect, R.id.tvLikeNum -> {
                if (appViewModel.audioData!!.currentSound != null) {
                    if (appViewModel.audioData!!.currentSound!!.isCollect) { //取消收藏
                        requestCollect.cancelCollect(appViewModel.audioData!!.currentSound!!.localId.toString())
                    } else {
                        requestCollect.collect(appViewModel.audioData!!.currentSound!!.localId.toString())
                    }
                }
            }
            // currentPostion moves by one immediately. setAudioInfo sets it again from the track
            // the player actually switched to when onSoundSwitch fires.
            R.id.imgPlayNext -> {
                mPlayerManager.playNext()
                mViewModel.currentPostion += 1
            }
            R.id.imgPlayLast -> {
                mPlayerManager.playPre()
                mViewModel.currentPostion -= 1
            }
            // A chosen speed sets the player tempo and is shown as, for example, "1.5 X". Only the
            // chosen entry of dataSpeed is marked as selected; all the others are cleared first.
            R.id.tvSpeedMultiple ->  //倍数变化
                DialogSpeedSelect.show(mViewModel.dataSpeed, myContext).setOnSelectListener(
                    object : DialogSpeedSelect.DialogListener {
                        override fun selectSpeed(speedFloat: Float, position: Int) {
                            mPlayerManager.setTempo(speedFloat)
                            requireView().findViewById<TextView>(R.id.tvSpeedMultiple).text =
                                "$speedFloat X"
                            for (item in mViewModel.dataSpeed) {
                                item.isSelected = false
                            }
                            mViewModel.dataSpeed[position].isSelected = true
                        }
                    }
                )
            // The list dialog gets the shared album plus the stored order and mode, and choices
            // come back through the listener. Mode and order are only stored on the view model,
            // and the mode is also shown in the list icon.
            R.id.imgAudioList, R.id.tvListPos -> {
                DialogAudioPlayList.show(
                    myContext,
                    appViewModel.audioData!!,
                    mViewModel.isDesc,
                    mViewModel.playMode
                ).setAudioListener(
                    object : DialogAudioPlayList.DialogAudioPlayListListener {
                        override fun playSelect(selectPostion: Int) {
                            // The index from the dialog is passed straight to the player's
                            // play(index).
                            mPlayerManager.play(selectPostion)
                        }

                        override fun playModeChange(playModel: XmPlayListControl.PlayMode) {
                            setModeView(playModel)
                            mViewModel.playMode = playModel
                        }

                        override fun playSequenceChange(isDesc: Boolean) {
                            mViewModel.isDesc = isDesc
                        }

                    })
            }
            // Both progress values are divided by 1000 before a percent is computed, and a target
            // at or past the end clamps to 1.0. Example: at 50000 of 60000, 50 + 15 = 65 ≥ 60, so
            // it seeks to 1.0; at 30000 it seeks to 45 / 60 = 0.75. Before any progress arrives
            // both values are 0, so it also seeks to 1.0.
            R.id.imgFastFifteen -> {
                if (mViewModel.currentProgressDuration / 1000f + 15f >= mViewModel.totalProgressDuration / 1000f) {
                    mPlayerManager.seekToByPercent(1f);
                } else {
                    mPlayerManager.seekToByPercent((mViewModel.currentProgressDuration / 1000f + 15) / (mViewModel.totalProgressDuration / 1000f));
                }
            }
            // Rewinding clamps at 0. At 10000, 10 − 15 ≤ 0 seeks to 0; at 40000 of 60000 it seeks
            // to 25 / 60, about 0.417.
            R.id.imgRecedeFifteen -> {
                if (mViewModel.currentProgressDuration / 1000f - 15f <= 0) {
                    mPlayerManager.seekToByPercent(0f);
                } else {
                    mPlayerManager.seekToByPercent((mViewModel.currentProgressDuration / 1000f - 15) / (mViewModel.totalProgressDuration / 1000f));
                }
            }
            // Opening the task page pauses playback if it is playing; onHiddenChanged calls play
            // whenever the fragment becomes unhidden.
            R.id.taskMinuteView -> {
                nav().navigateAction(R.id.action_audioPlayFragment_to_myMBFragment)
                if (mPlayerManager.isPlaying) {
                    mPlayerManager.pause()
                }
            }
            // Share info is requested only when album data exists; the result goes to
            // ShareInfoObserver.
            R.id.imgRight -> {
                if (appViewModel?.audioData != null) { //当前有播放数据分享
                    requestShareInfo.getShareInfo()
                }
            }
            else -> {
            }
        }
    }

    //播放方式
    private fun setModeView(playModel: XmPlayListControl.PlayMode) {
        // Maps each of the four named play modes to the list-button icon; any other mode leaves
        // the icon unchanged.
        when (playModel) {
            XmPlayListControl.PlayMode.PLAY_MODEL_LIST -> requireView().findViewById<ImageView>(
                R.id.imgAudioList
            ).setImageResource(R.drawable.ic_play_mode_next)
            XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM -> requireView().findViewById<ImageView>(
                R.id.imgAudioList
            ).setImageResource(
                R.drawable.ic_play_mode_random
            )
            XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP -> requireView().findViewById<ImageView>(
                R.id.imgAudioList
            ).setImageResource(
                R.drawable.ic_play_mode_recycle
            )
            XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP -> requireView().findViewById<ImageView>(
                R.id.imgAudioList
            ).setImageResource(
                R.drawable.ic_play_mode_one
            )
            else -> {
            }
        }
    }

    /**
     *  设置收藏数量
     */
    fun setLikeNum(collectCount: Int) {
        // Counts above 10000 are shown in units of 10000 with one decimal and a "w" suffix. For
        // example, 12345 gives "1.2w", while 10000 stays "10000".
        if (collectCount > 10000) {
            val decimalFormat = DecimalFormat("##0.0")
            requireView().findViewById<TextView>(R.id.tvLikeNum).text =
                decimalFormat.format(collectCount / 10000.0).toString() + "w"
        } else {
            requireView().findViewById<TextView>(R.id.tvLikeNum).text = collectCount.toString()
        }
    }

    /**
     * The ad and status listeners reach views through requireView, which throws once the view is
     * gone, so they are detached together with the view. The connect listener is left for
     * onDestroy.
     */
    override fun onDestroyView() {
        mPlayerManager.removeAdsStatusListener(mAdsListener)
        mPlayerManager.removePlayerStatusListener(mPlayerStatusListener)
        super.onDestroyView()
    }

    /**
     * Publishes the current track's localId, detaches all listeners again and stops the counting
     * executor. It then either stops and releases the player or, when getIsShowAudioLite is true,
     * hands over to finishWithFloatWindow. It also ends the loading animation.
     */
    override fun onDestroy() {
        // A null anywhere in the chain yields null, which isNullOrEmpty treats as empty, so
        // finishMediaId is only set when a current track with a localId exists.
        if (!appViewModel.audioData?.currentSound?.localId?.toString().isNullOrEmpty()) {
            appViewModel.finishMediaId.value = appViewModel.audioData?.currentSound?.localId?.toString()
        }
        mPlayerManager.removeAdsStatusListener(mAdsListener);
        mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        mPlayerManager.removeOnConnectedListerner(connectListener);
        // shutdownNow interrupts the counting thread. A tick already posted to the main thread can
        // still run, and it is stopped there by the view null check.
        mScheduledExecutorService.shutdownNow()
        if (!AppInfoUtil.getIsShowAudioLite()) {
            mPlayerManager.stop()
            XmPlayerManager.release()
        } else {
            finishWithFloatWindow()
        }
        showAudioLoadingAnim?.end()
        super.onDestroy()
    }

    /**
     *  添加悬浮窗逻辑
     */
    private fun finishWithFloatWindow() {
        // With no album data nothing happens. A positive level from checkFloatLevel shows the
        // float window with the resource id and the current position. A null manager gives -1 and
        // takes the permission path, which runs only while isShowedFloatWindow is false and then
        // sets that flag.
        if (appViewModel.audioData == null) {
            return
        }
        val level = FloatWindowManager.getInstance()?.checkFloatLevel(myContext) ?: -1
        if (level > 0) { //显示悬浮窗
            FloatWindowManager.getInstance()
                ?.showWindow(
                    requireActivity(),
                    mViewModel.resourceId,
                    mViewModel.currentProgressDuration.toLong()
                )
            // When no progress was recorded (position 0 or less), the window is still shown, but
            // playback is stopped and the player released.
            if (mViewModel.currentProgressDuration.toLong() <= 0L) {
                //关闭播放
                mPlayerManager.stop()
                XmPlayerManager.release()
            }
            return
        }
        if (!appViewModel.isShowedFloatWindow) {
            FloatWindowManager.getInstance()?.applyPermission(myContext)
            appViewModel.isShowedFloatWindow = true
        }
    }

    /**
     * Keeps the play icon, the seek-bar enabled state and isPlaying in step with the player. Every
     * callback reaches the views with requireView, so the listener must be removed before the view
     * is destroyed, as onDestroyView does.
     */
    private var mPlayerStatusListener: IXmPlayerStatusListener = object : IXmPlayerStatusListener {
        override fun onPlayStart() {
            LogHelper.debugInfo(TAG, "onPlayStart")
            requireView().findViewById<ImageView>(R.id.imgPlay)
                .setImageResource(R.drawable.ic_audio_pause)
            mViewModel?.isPlaying = true
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(true)
        }

        override fun onPlayPause() {
            LogHelper.debugInfo(TAG, "onPlayPause")
            requireView().findViewById<ImageView>(R.id.imgPlay)
                .setImageResource(R.drawable.ic_audio_play)
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(false)

        }

        override fun onPlayStop() {
            LogHelper.debugInfo(TAG, "onPlayStop")
            requireView().findViewById<ImageView>(R.id.imgPlay)
                .setImageResource(R.drawable.ic_audio_play)
            mViewModel?.isPlaying = false
            NotifyUtils.hideNotify(myContext)
        }

        override fun onSoundPlayComplete() {
            LogHelper.debugInfo(TAG, "onSoundPlayComplete")
            requireView().findViewById<ImageView>(R.id.imgPlay)
                .setImageResource(R.drawable.ic_audio_play)
        }

        override fun onSoundPrepared() {
            Log.i(TAG, "onSoundPrepared")
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(true)
        }

        // Ignores the two models passed in and reads the player's current sound instead. Only a
        // Track refreshes the info views; the previous and next icons are recomputed in every
        // case.
        override fun onSoundSwitch(laModel: PlayableModel?, curModel: PlayableModel?) {
            val currSound: PlayableModel? =
                mPlayerManager.currSound
            if (currSound is Track) {
                setAudioInfo(
                    currSound.coverUrlLarge ?: "",
                    currSound.trackTitle ?: "",
                    currSound.trackIntro ?: "",
                    currSound.playCount
                )
            }
            updateButtonStatus()
        }

        private fun updateButtonStatus() {
            setButtonStatus()
        }

        override fun onBufferingStart() {}
        override fun onBufferingStop() {}
        override fun onBufferProgress(position: Int) {}
        // Stores the position and duration on every tick; the ±15 buttons and the float window
        // read these values. The bar moves only while mUpdateProgress is true and the duration is
        // non-zero, which avoids dividing by zero. For example, 30000 of 120000 sets 0.25.
        override fun onPlayProgress(currPos: Int, duration: Int) {
            val currSound =
                mPlayerManager.currSound
            mViewModel?.currentProgressDuration = currPos.toFloat()
            mViewModel?.totalProgressDuration = duration.toFloat()
            if (duration != 0 && mViewModel.mUpdateProgress) {
                if (duration != 0) {
                    requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setPercent(
                        currPos.toFloat() / duration.toFloat(), mViewModel.getFormatTime(currPos) + "/" + mViewModel.getFormatTime(
                            duration
                        )
                    )
                }
            }
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(true)
        }

        // Resets the play icon and shows a no-network toast when the device is offline; both paths
        // return false to the player.
        override fun onError(exception: XmPlayerException): Boolean {
            LogHelper.debugInfo(TAG, "XmPlayerException = onError ${exception.message}   ${XmPlayerManager.getInstance(context).isPlaying}")
            requireView().findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_audio_play)
            if (!NetworkType.isConnectTONetWork(context)) {
                ToastWXUtils.showCommonToast("没有网络导致停止播放")
                return false
            }
            return false
        }
    }

    /**
     * Runs once: on connection it sets list-loop mode and then removes itself, so it never fires
     * again for this fragment.
     */
    private var connectListener: XmPlayerManager.IConnectListener =
        object : XmPlayerManager.IConnectListener {
            override fun onConnected() {
                // 设置播放模式为循环模式
                mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP;
                LogHelper.debugInfo("播放器初始化成功")
                mPlayerManager.removeOnConnectedListerner(this);
            }
        }

    /**
     * 切换广告监听器
     */
    private var mAdsListener: IXmAdsStatusListener = object : IXmAdsStatusListener {
        // While ad info is being fetched, every playback control is disabled. onStartPlayAds
        // re-enables only the play button, and onCompletePlayAds re-enables all controls, sets
        // isAdComplete and ends the loading animation.
        override fun onStartGetAdsInfo() { //请求广告信息
            LogHelper.debugInfo("$TAG onStartGetAdsInfo")
            requireView().findViewById<ImageView>(R.id.imgPlay).isEnabled = false
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(false)
            requireView().findViewById<TextView>(R.id.tvSpeedMultiple).isEnabled = false
            requireView().findViewById<ImageView>(R.id.imgPlayNext).isEnabled = false
            requireView().findViewById<ImageView>(R.id.imgPlayLast).isEnabled = false
            requireView().findViewById<ImageView>(R.id.imgFastFifteen).isEnabled = false
            requireView().findViewById<ImageView>(R.id.imgRecedeFifteen).isEnabled = false

        }

        override fun onGetAdsInfo(ads: AdvertisList) {}
        override fun onAdsStartBuffering() {
            LogHelper.debugInfo("$TAG onAdsStartBuffering")
        }

        override fun onAdsStopBuffering() {
            LogHelper.debugInfo("$TAG onAdsStopBuffering")

        }

        override fun onStartPlayAds(ad: Advertis, position: Int) {
            LogHelper.debugInfo(TAG + " onStartPlayAds, Ad:" + ad.name + ", pos:" + position)
            requireView().findViewById<ImageView>(R.id.imgPlay).isEnabled = true
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(false)
            requireView().findViewById<ImageView>(R.id.imgPlay)
                .setImageResource(R.drawable.ic_audio_pause)
            // During an ad, the next and previous icons are wrapped and tinted grey.
            // setButtonStatus, called when the ad completes, replaces them with plain resources.
            var drawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(myContext, R.drawable.ic_audio_play_next)!!)
            DrawableCompat.setTint(drawable1, ContextCompat.getColor(myContext, R.color.color_666666));
            requireView().findViewById<ImageView>(R.id.imgPlayNext).setImageDrawable(drawable1)
            var drawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(myContext, R.drawable.ic_audio_play_last)!!)
            DrawableCompat.setTint(drawable2, ContextCompat.getColor(myContext, R.color.color_666666));
            requireView().findViewById<ImageView>(R.id.imgPlayLast).setImageDrawable(drawable2)
        }

        override fun onCompletePlayAds() {
            mViewModel.isAdComplete = true
            LogHelper.debugInfo(TAG + " onCompletePlayAds")
            requireView().findViewById<ImageView>(R.id.imgPlay).isEnabled = true
            requireView().findViewById<TextSeekBar>(R.id.mSeekBar).setEnable(true)
            requireView().findViewById<TextView>(R.id.tvSpeedMultiple).isEnabled = true
            requireView().findViewById<ImageView>(R.id.imgPlayNext).isEnabled = true
            requireView().findViewById<ImageView>(R.id.imgPlayLast).isEnabled = true
            requireView().findViewById<ImageView>(R.id.imgFastFifteen).isEnabled = true
            requireView().findViewById<ImageView>(R.id.imgRecedeFifteen).isEnabled = true
            val currSound: PlayableModel =
                mPlayerManager.currSound
            showAudioLoadingAnim?.end()
            setButtonStatus()

        }

        override fun onError(what: Int, extra: Int) {
            LogHelper.warnInfo(TAG, "onError what:$what, extra:$extra")
        }
    }

    /**
     * Until isAdComplete is true, both arrows keep their plain icons. After that, each arrow uses
     * its "able" icon only when the player reports a previous or next sound.
     */
    private fun setButtonStatus() {
        if (mViewModel.isAdComplete) {
            if (mPlayerManager.hasPreSound()) {
                requireView().findViewById<ImageView>(R.id.imgPlayLast)
                    .setImageResource(R.drawable.ic_audio_play_last_able)
            } else {
                requireView().findViewById<ImageView>(R.id.imgPlayLast)
                    .setImageResource(R.drawable.ic_audio_play_last)
            }
            if (mPlayerManager.hasNextSound()) {
                requireView().findViewById<ImageView>(R.id.imgPlayNext)
                    .setImageResource(R.drawable.ic_audio_play_next_able)
            } else {
                requireView().findViewById<ImageView>(R.id.imgPlayNext)
                    .setImageResource(R.drawable.ic_audio_play_next)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.imgPlayNext).setImageResource(R.drawable.ic_audio_play_next)
            requireView().findViewById<ImageView>(R.id.imgPlayLast).setImageResource(R.drawable.ic_audio_play_last)
        }
    }

    /**
     * Starts playback every time the fragment becomes visible again, whatever the playback state
     * was before it was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPlayerManager.play()
        }
    }
}
