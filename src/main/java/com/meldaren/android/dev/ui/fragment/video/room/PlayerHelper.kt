/*
 * Wraps a PLVideoTextureView so a room screen can play a live or recorded stream and hear about
 * first frame, progress and network loss. bindView must run first to supply the view, context and
 * live flag; until then every player call goes through a null view and does nothing. startPlay
 * sets options, attaches the private listeners and starts playback. From then on the listeners
 * keep totalVideoDuration and currentVideoDuration in whole seconds and pass events to the
 * ILiveRoomPlayListener set through setPlayListener. seekTo reads the same second values, and
 * isDragging lets the UI hold back progress pushes while the user drags.
 */
package com.meldaren.android.dev.ui.fragment.video.room

import android.content.Context
import android.os.Environment

import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnBufferingUpdateListener
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnPreparedListener
import com.pili.pldroid.player.PLOnSeekCompleteListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.SpeedUtils

import me.hgj.jetpackmvvm.util.LogHelper

import kotlin.math.abs

/**
 * 直播播放器
 */
class PlayerHelper {
    private var isFullScreen: kotlin.Boolean = false//是否全屏
    private var mVideoView: PLVideoTextureView? = null
    private var mContext: Context? = null
    private var mIsLiveStreaming: kotlin.Boolean = false
    private var mPlayListener : ILiveRoomPlayListener?=null

    /**
     * Whole seconds, filled from the player's millisecond duration once it reports prepared; it
     * stays 0 before that, so seekTo then targets position 0.
     */
    private var totalVideoDuration: Long  = 0
    /**
     * Whole seconds, written both by the 10004 progress event and by seek completion; 45300 ms
     * becomes 45 through integer division.
     */
    private var currentVideoDuration: Long = 0
    private var bufferVideoDuration: Long = 0

    private var currentUrl = ""//当前的url
    //拖动进度条中
    private var isDragging: Boolean = false

    /**
     * While this is true the 10004 progress handler skips its update, so a seek bar the user is
     * holding is not moved underneath them.
     */
    fun isDragging(): kotlin.Boolean = isDragging

    fun setDragging(isDragging: kotlin.Boolean) {
        this.isDragging = isDragging
    }


    val SDCARD_DIR: String = Environment.getDataDirectory().absolutePath
    val DEFAULT_CACHE_DIR: String = "$SDCARD_DIR/PLDroidPlayer"

    /**
     * 播放器倍速
     */
    var playSpeed = 1.0f

    /**
     * 设置播放器的播放器倍速
     */
    fun setPlaySpeed() : Int{
        // Applies the stored playSpeed and returns SpeedUtils' drawable Int for that speed for the
        // caller's icon; setOnlyPlaySpeed passes a speed straight through and leaves playSpeed as
        // it was.
        mVideoView?.setPlaySpeed(playSpeed)
        return SpeedUtils.getDrawable(playSpeed)
    }

    /**
     * 设置播放器播放但是不更改图标
     */
    fun setOnlyPlaySpeed(speed: kotlin.Float) {
        mVideoView?.setPlaySpeed(speed)
    }

    /**
     * 绑定view
     */
    fun bindView(context: Context, videoView: PLVideoTextureView, isLiveStreaming: kotlin.Boolean) {
        this.mVideoView = videoView
        this.mContext = context
        this.mIsLiveStreaming = isLiveStreaming
    }

    fun setFullScreen(isFull: kotlin.Boolean) {
        this.isFullScreen = isFull
    }

    /**
     * 开始播放拉流
     */
    fun startPlay(videoPath: kotlin.String) {
        //设置屏幕比例
        if (isFullScreen) {
            mVideoView?.setDisplayAspectRatio(2)
        } else {
            mVideoView?.setDisplayAspectRatio(1)
        }

        // The live flag becomes option value 1 or 0, and start-position is set only for sources
        // that are not live.
        val options = AVOptions()
        //链接超时时间
        options.setInteger("timeout", 10 * 1000)
        //是否当做直播来处理
        options.setInteger("live-streaming", if (mIsLiveStreaming) 1 else 0)
        //暂时播放器内部的Log输出等级值
        options.setInteger("log-level", 0)
        //播放的起始位置
        if (!mIsLiveStreaming) {
            options.setInteger("start-position", 0)
        }

        //设置播放器配置项
        mVideoView?.setAVOptions(options)
        //设置视频信息监听器
        mVideoView?.setOnInfoListener(mOnInfoListener)
        //视频帧大小监听器
        mVideoView?.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
        //视频缓冲的进度
        mVideoView?.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
        //视频播放完成回调
        mVideoView?.setOnCompletionListener(mOnCompletionListener)
        //播放失败
        mVideoView?.setOnErrorListener(mOnErrorListener)
        //视频已准备事件回调
        mVideoView?.setOnPreparedListener(mOnPreparedListener)
        //Seek 完成回调事件
        mVideoView?.setOnSeekCompleteListener(mOnSeekCompleteListener)
        //设置是否循环播放
        mVideoView?.setLooping(true)

        // Looping was enabled above, so a recorded source that reaches its end starts again rather
        // than stopping.
        currentUrl = videoPath
        mVideoView?.setVideoPath(videoPath)

        mVideoView?.start()
        // One second after start, the stored playSpeed is applied through setPlaySpeed; the icon
        // Int it returns is dropped here.
        mVideoView?.postDelayed(object :Runnable{
            override fun run() {
                setPlaySpeed()
            }

        },1000)

    }

    fun stopPlay() {
        mVideoView?.stopPlayback()

    }

    fun pausePlay() {
        if (mVideoView==null||mVideoView!!.canPause()){
            mVideoView?.pause()
        }
    }

    fun resumePlay() {
        mVideoView?.start()
    }

    private fun updateStatInfo() {
        var bitrate = mVideoView?.videoBitrate!! / 1024
        var content = "${bitrate.toString()}kbps, ${mVideoView?.getVideoFps()}fps"
    }


    //判断视频是否在播放
    fun isPlaying() = mVideoView?.isPlaying == true

    fun onDestory() {
        mVideoView?.stopPlayback()
    }


    /**
     * 获取当前直播的进度
     */
    fun getCurrentDuration()=currentVideoDuration.toString()

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setPlayListener(mListener: ILiveRoomPlayListener) {
        mPlayListener = mListener
    }

    /**
     * 更新视频相关信息，包含大小，方向
     */
    private val mOnVideoSizeChangedListener = PLOnVideoSizeChangedListener { width,
                                                                            height ->
        run {
            LogHelper.debugInfo("mOnVideoSizeChangedListener: width = $width, height = $height")
        }
    }

    /**视频播放信息监听器
     * 在视频播放过程中，通过该回调把一些信息及时通知给用户，比如视频方向等
     */
    private val mOnInfoListener = PLOnInfoListener { what, extra ->
        when (what) {
            // Codes are matched as raw ints, and each branch's meaning comes from its inline note.
            3 -> {//开始第一帧播放
                mPlayListener?.firstFrameStartPlay()
            }
            10001 -> {//获取视频方向
                // extra is mirrored before use, so 90 gives abs(360 - 90) = 270; an extra of 0
                // leaves the orientation alone.
                if (extra != 0) {
                    if (mVideoView!=null)mVideoView!!.setDisplayOrientation(abs(360 - extra))
                }
            }
            10003 //视频 Gop 时间改变
            -> {
                LogHelper.debugInfo("MEDIA_INFO_VIDEO_GOP_TIME Gop")
            }
            20001,
            20002 -> {
                //更新video信息
                updateStatInfo()
            }
            //进度条变化事件
            10004 -> {
                // The position arrives in milliseconds and is cut to whole seconds before the
                // listener gets current and total, so 45300 ms of a 120 s source reports (45,
                // 120).
                if (!isDragging){
                    //更新进度条
                    currentVideoDuration = (mVideoView?.currentPosition!! / 1000)
                    mVideoView?.bufferPercentage
                    mPlayListener?.upDatePlayProgress(currentVideoDuration,totalVideoDuration)
                }
            }
        }
    }

    /**
     * 播放事件监听器
     * 播放过程中可能会出现的一些错误回调
     */
    private val mOnErrorListener = PLOnErrorListener { code ->
        run {
            LogHelper.debugInfo("mOnErrorListener  $code")
            // Only the I/O case (-3) tells the room listener the connection was lost and returns
            // false to the player; the other codes just show a toast and return true.
            when (code) {
                -3 -> {//I/O 错误
                    mPlayListener?.netDisconnect()
                    ToastWXUtils.showCommonToast("IO流错误")
                    false
                }
                -2 -> {//打开播放器失败
                    ToastWXUtils.showCommonToast("打开播放器失败")
                    true
                }
                -4 -> {//Seek 失败
                    ToastWXUtils.showCommonToast("无法跳转")
                    true
                }
                else -> {
                    ToastWXUtils.showCommonToast("未知错误")
                    true
                }
            }
        }
    }


    /**
     * 视频播放完成回调
     */
    private val mOnCompletionListener = PLOnCompletionListener {
        LogHelper.debugInfo("mOnCompletionListener  播放完成")
    }

    /**
     *  播放过程中的缓冲 0-100
     */
    private val mOnBufferingUpdateListener = PLOnBufferingUpdateListener { percent ->
        LogHelper.debugInfo("mOnBufferingUpdateListener: $percent")
    }


    /**
     * 视频已准备事件回调
     */
    private val mOnPreparedListener = PLOnPreparedListener { value ->
        totalVideoDuration = mVideoView?.duration!! / 1000
    }


    /**
     * Seek 完成回调事件
     */
    private val mOnSeekCompleteListener = PLOnSeekCompleteListener {
        // After a seek the position is resynced in whole seconds, falling back to 0 without a
        // view, so the next progress report starts from where the seek landed.
        currentVideoDuration = (mVideoView?.currentPosition ?: 0) / 1000
        bufferVideoDuration = mVideoView?.httpBufferSize?: 0

    }


    /**
     * 跳转播放位置
     */
    fun seekTo(pecent: Double){
        LogHelper.debugInfo("进度条 $pecent")
        // The fraction is applied to the total in seconds, truncated, then scaled to milliseconds:
        // 0.25 of 120 s gives 30, then 30000 ms. The view is started when it is not playing, so a
        // seek made while paused also resumes playback.
        val oldTime =  ((totalVideoDuration * pecent).toLong() )*1000
        mVideoView?.seekTo(oldTime)
        if (mVideoView==null||!mVideoView!!.isPlaying){
            mVideoView?.start()
        }

    }
    /**
     * 直播室播放的回调
     */
    interface ILiveRoomPlayListener{
        /**
         * Called only from the I/O error branch.
         */
        fun netDisconnect()
        /**
         * Fired on info code 3, the first frame.
         */
        fun firstFrameStartPlay()
        /**
         * Both values are whole seconds, and no call is made while isDragging is true.
         */
        fun upDatePlayProgress(current: kotlin.Long, duration: kotlin.Long)
    }
}
