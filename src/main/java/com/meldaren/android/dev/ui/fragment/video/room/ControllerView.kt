/*
 * Shows one video's title, description, author, collect count and speed icon in an inflated
 * overlay, and passes taps on its icons to a single OnVideoControllerListener. setVideoData fills
 * the views and sets the starting count. updateLikeNum then moves that count up or down by one for
 * each toggle, so setVideoData should run first. Only one listener is held, and taps are dropped
 * while none is set.
 */
package com.meldaren.android.dev.ui.fragment.video.room

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.VideoInfoEntity
import com.meldaren.android.dev.util.app.SpeedUtils
import kotlinx.android.synthetic.main.view_controller.view.*
import me.bzcoder.easyglide.EasyGlide
import java.text.DecimalFormat

/**
 * 视频控制器
 */
class ControllerView : ConstraintLayout, View.OnClickListener {

    private var listener: OnVideoControllerListener? = null
    /**
     * Last count passed to setLikeNum; updateLikeNum steps from this value rather than from
     * videoData.collectCount.
     */
    private var currentLike: Int = 0
    private var videoData: VideoInfoEntity? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_controller, this)
        // The collect icon and the count text both lead to onLikeClick; the safe call skips any id
        // that the layout lacks.
        listOf(R.id.imgVideoSpeed, R.id.imgVideoShare, R.id.imgVideoMore, R.id.imgCollect, R.id.imgLikeNum)
                .forEach { findViewById<View>(it)?.setOnClickListener(this) }
    }

    /**
     * 设置视频数据
     * @param videoData
     */
    fun setVideoData(videoData: VideoInfoEntity, playSpeed: Float) {
        this.videoData = videoData
        tvTitle.text = videoData.albumTitle
        setLikeNum(videoData.collectCount)
        if (videoData.isCollect) {
            imgCollect.setImageResource(R.drawable.ic_audio_collect)
        } else {
            imgCollect.setImageResource(R.drawable.ic_audio_dis_collect)
        }
        imgVideoSpeed.setImageResource(SpeedUtils.getDrawable(playSpeed))
        // An empty intro leaves the previous description text in place.
        if (!TextUtils.isEmpty(videoData.albumIntro)) {
            tvDesc.text = videoData.albumIntro
        }
        if (!TextUtils.isEmpty(videoData.teacherName)) {
            imgUpHead.visibility = View.VISIBLE
            tvUpName.visibility = View.VISIBLE
            tvUpName.text = videoData.teacherName
            EasyGlide.loadRoundCornerImage(imgUpHead,
                    context,
                    videoData.teacherAvatar,
                    4,
                    placeHolder = R.drawable.ic_default_avatar)
        } else {
            imgUpHead.visibility = View.INVISIBLE
            tvUpName.visibility = View.INVISIBLE
        }
    }

    fun setListener(listener: OnVideoControllerListener?) {
        this.listener = listener
    }

    fun updateLikeNum(isCollect: Boolean) {
        if (isCollect) {
            // Only the held entity's flag changes; its collectCount keeps the value it had when
            // set.
            this.videoData?.isCollect = true
            imgCollect.setImageResource(R.drawable.ic_audio_collect)
            currentLike++
        } else {
            this.videoData?.isCollect = false
            imgCollect.setImageResource(R.drawable.ic_audio_dis_collect)
            currentLike--
        }
        setLikeNum(currentLike)
    }

    private fun setLikeNum(collectCount: Int) {
        // Above 10000 the count is shown in units of ten thousand with one decimal, e.g. 12345
        // gives 12345/10000.0 = 1.2345, shown as "1.2w"; exactly 10000 is shown as "10000".
        if (collectCount > 10000) {
            val format = DecimalFormat("##0.0")
            tvLikeNum.text = "${format.format(collectCount / 10000.0)}w"
        } else {
            tvLikeNum.text = "$collectCount"
        }
        // Stores the raw count, not the formatted text, so later steps of one stay exact.
        currentLike = collectCount
    }

    /**
     * 更新视频进度
     * @param progress
     */
    fun updateProgress(progress: Int) {
        mSeekBar.progress = progress
    }

    override fun onClick(v: View) {
        // Taps are ignored until setListener supplies a non-null listener.
        if (listener == null) {
            return
        }
        when (v.id) {
            R.id.imgVideoSpeed -> listener!!.onSpeedChange()
            R.id.imgVideoShare -> listener!!.onShare()
            R.id.imgVideoMore -> listener!!.onMore()
            R.id.imgCollect, R.id.imgLikeNum -> listener!!.onLikeClick()
        }
    }

}
