/*
 * Floating audio card that shows the current track's cover, title, circular progress and
 * elapsed/total time, and lets the user pause, resume or close. startPlay inflates the layout,
 * reads the first track from the app-wide AppViewModel and registers player and ad listeners on
 * the shared XmPlayerManager. From then on, player callbacks drive the play icon, progress ring,
 * time text and track info, and ad callbacks enable or disable the play icon. Views are looked up
 * by id inside every callback, and the listeners are registered only after inflation. On detach,
 * both listeners are removed, playback stops and the manager is released.
 */
package com.meldaren.android.dev.view.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meldaren.android.R
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.util.NotifyUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.view.progress.CircularProgressBar
import com.ximalaya.ting.android.opensdk.model.PlayableModel
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList
import com.ximalaya.ting.android.opensdk.model.track.Track
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException
import com.ximalaya.ting.android.opensdk.util.NetworkType
import me.bzcoder.easyglide.EasyGlide

class FloatingAudioView : BaseFloatingView, View.OnClickListener {
    /**
     * Stays null until startPlay fetches it from the application's provider.
     */
    var appViewModel: AppViewModel? = null;

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {
    }


    override fun startPlay() {
        // attachToRoot is true, so the inflated children become direct children of this view, and
        // findViewById works on them afterwards.
        LayoutInflater.from(context).inflate(R.layout.layout_float_audio, this, true);
        appViewModel =
            App.getInstance().appViewModelProvider.get(AppViewModel::class.java);
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener)
        mPlayerManager.addAdsStatusListener(mAdsListener)

        // Safe calls mean the cover and title are null when there is no current sound.
        setAudioInfo(
            appViewModel?.audioData?.currentSound?.coverUrlLarge,
            appViewModel?.audioData?.currentSound?.trackTitle
        )
        findViewById<ConstraintLayout>(R.id.viewAudio).visibility = View.VISIBLE;
        findViewById<CircularProgressBar>(R.id.progress).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
    }

    /**
     * Shared by startPlay and onSoundSwitch: loads the cover with 4 as the rounded-corner value
     * and sets the title text.
     */
    fun setAudioInfo(path: String?, title: String?) {
        with(EasyGlide) {
            findViewById<ImageView>(R.id.imgAvatar).loadRoundCornerImage(context, path, 4)
        }
        findViewById<TextView>(R.id.tvTitle).setText(title)
    }

    override fun stopPlay() {
    }

    /**
     * The close action goes to the host listener; the progress ring toggles playback using the
     * manager's own isPlaying, not this view's field.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgClose -> {
                listener?.closeFloating()
            }
            R.id.progress -> {
                if (mPlayerManager.isPlaying)
                    mPlayerManager.pause()
                else mPlayerManager.play()
            }
        }
    }

    /**
     * 播放器音频播放监听器
     */
    private var mPlayerStatusListener: IXmPlayerStatusListener =
        object : IXmPlayerStatusListener {
            // The icon shows pause while audio plays and play otherwise.
            override fun onPlayStart() {
                findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_float_audio_pause)
                isPlaying = true
            }

            override fun onPlayPause() {
                findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_float_audio_play)
            }

            // Stopping also hides the notification shown for playback.
            override fun onPlayStop() {
                findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_float_audio_play)
                isPlaying = false
                NotifyUtils.hideNotify(context)
            }

            override fun onSoundPlayComplete() {
                findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_float_audio_play)
            }

            override fun onSoundPrepared() {
            }

            // Reads the manager's currSound instead of the callback arguments, and refreshes the
            // cover and title only when it is a Track.
            override fun onSoundSwitch(
                laModel: PlayableModel?,
                curModel: PlayableModel?
            ) {
                val currSound = mPlayerManager.currSound
                if (currSound is Track) {
                    val track = currSound
                    setAudioInfo(track.coverUrlLarge, track.trackTitle)
                }
                updateButtonStatus()
            }

            override fun onBufferingStart() {
            }

            override fun onBufferingStop() {}
            override fun onBufferProgress(position: Int) {
            }

            // The ring takes a percentage, for example currPos 30000 and duration 120000 give 25.
            override fun onPlayProgress(currPos: Int, duration: Int) {
                currentProgressDuration = currPos.toFloat()
                totalProgressDuration = duration.toFloat()
                findViewById<CircularProgressBar>(R.id.progress).setProgress((currentProgressDuration / totalProgressDuration * 100).toInt())
                findViewById<TextView>(R.id.tvTime).setText(
                    (getFormatTime(currPos)
                            + "/" + getFormatTime(duration))
                )
            }

            // A toast appears only when there is no network connection; the icon is reset in every
            // case.
            override fun onError(exception: XmPlayerException): Boolean {
                findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_audio_play)
                if (!NetworkType.isConnectTONetWork(context)) {
                    ToastWXUtils.showCommonToast("没有网络导致停止播放")
                }
                return false
            }

            private fun updateButtonStatus() {
            }
        }


    /**
     * Created lazily on first access, which is startPlay's listener registration.
     */
    val mPlayerManager: XmPlayerManager by lazy {
        XmPlayerManager.getInstance(
            context
        )
    }
    /**
     * Float copies of the last progress callback, so the percentage division is not integer
     * division.
     */
    var totalProgressDuration = 0f
    var currentProgressDuration = 0f
    var isPlaying = false

    /**
     * The play icon is disabled while ad info is being fetched and enabled again when an ad starts
     * or finishes.
     */
    private var mAdsListener: IXmAdsStatusListener = object : IXmAdsStatusListener {
        override fun onAdsStartBuffering() {}
        override fun onAdsStopBuffering() {}
        override fun onStartGetAdsInfo() {
            findViewById<ImageView>(R.id.imgPlay).isEnabled = false
        }

        override fun onGetAdsInfo(ads: AdvertisList?) {

        }

        override fun onStartPlayAds(ad: Advertis, position: Int) {
            findViewById<ImageView>(R.id.imgPlay).isEnabled = true
            findViewById<ImageView>(R.id.imgPlay).setImageResource(R.drawable.ic_audio_pause)
        }


        override fun onCompletePlayAds() {
            findViewById<ImageView>(R.id.imgPlay).isEnabled = true
        }

        override fun onError(what: Int, extra: Int) {}
    }

    /**
     * Converts milliseconds to zero-padded mm:ss, for example 75500 gives 75 seconds, which
     * becomes 01:15; 100 minutes or more gives three minute digits.
     */
    fun getFormatTime(time: Int): String {
        val totalSeconds = time / 1000
        val minutes = totalSeconds / 60
        var minutes_str = minutes.toString() + ""
        if (minutes < 10) {
            minutes_str = "0$minutes_str"
        }
        val seconds = totalSeconds % 60
        var seconds_str = seconds.toString() + ""
        if (seconds < 10) {
            seconds_str = "0$seconds_str"
        }
        return "$minutes_str:$seconds_str"
    }

    /**
     * Unregisters both listeners before stopping and releasing the shared manager, so no callback
     * reaches this detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mPlayerManager.let {
            it.removeAdsStatusListener(mAdsListener)
            it.removePlayerStatusListener(mPlayerStatusListener)
            it.stop()
            XmPlayerManager.release()
        }
    }


}
