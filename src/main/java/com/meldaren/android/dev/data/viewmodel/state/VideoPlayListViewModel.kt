/*
 * Keeps the state of a video play screen: the player, its helper, the control views, the speed
 * choices and the video now playing. initFirst builds currentVideo from the first course of a
 * media album and returns it. It takes most fields from that course and adds the album and teacher
 * fields.
 */
package com.meldaren.android.dev.data.viewmodel.state

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.data.model.bean.SpeedEntity
import com.meldaren.android.dev.data.model.bean.VideoInfoEntity
import com.meldaren.android.dev.ui.fragment.video.room.ControllerView
import com.meldaren.android.dev.ui.fragment.video.room.PlayerHelper
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoPlayListViewModel : BaseViewModel() {
    //儿童模式的一系列选择
    var childId = -1

    //视频列表
    var videoList = arrayOf(R.mipmap.ic_teacher_video_one, R.mipmap.ic_teacher_video_two, R.mipmap.ic_teacher_video_three)

    //视频流
    var mVideoPlayer: PLVideoTextureView? = null

    var playerHelper: PlayerHelper? = null

    var playTimeCount = 0

    var playSecoundCount = 0


    var controllerView: ControllerView? = null
    var imgVideoSpeed: ImageView? = null
    var tvTimeCurrent: TextView? = null
    var tvTimeTotal: TextView? = null

    /**
     * Five playback speeds from 0.75x to 3x; only the 1x entry is built with its second argument
     * set to true.
     */
    var dataSpeed = listOf<SpeedEntity>(
        SpeedEntity(0.75f),
        SpeedEntity(1f, true),
        SpeedEntity(1.5f),
        SpeedEntity(2f),
        SpeedEntity(3f)
    )

    var curPlayPos = -1

    var isPaid = false

    var currentVideo: VideoInfoEntity? = null

    /**
     * Throws if the album has no course rows, because it reads rows[0]; a later call replaces
     * currentVideo.
     */
    fun initFirst(context: Context, it: MediaEntity): VideoInfoEntity {
        //预加载封面图片
        EasyGlide.preloadImage(context, it.coverUrlSmall)

        //默认第一个视频
        val entity = it.courses.rows[0]
        // Course fields supply the id, title, intro, cover, price and play data; the media entity
        // supplies the album title, intro, creation time and teacher name and avatar.
        currentVideo = VideoInfoEntity(
            id = entity.id,
            collectCount = entity.collectCount,
            isCollect = entity.isCollect,
            coursesTitle = entity.coursesTitle,
            coursesIntro = entity.coursesIntro,
            albumTitle = it.albumTitle,
            albumIntro = it.albumIntro,
            coverUrlSmall = entity.coverUrlSmall,
            createdAt = it.createdAt,
            duration = entity.duration,
            isPaid = entity.isPaid,
            isBuy = entity.isBuy,
            price = entity.price,
            playCount = entity.playCount,
            playSize = entity.playSize,
            playUrl = entity.playUrl,
            teacherName = it.teacher.nickname,
            teacherAvatar = it.teacher.avatar,
            coursesId = entity.id.toInt()
        )
        // The non-null assertion holds because currentVideo was assigned just above.
        return currentVideo!!
    }
}
