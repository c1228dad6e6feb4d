/*
 * Keeps audio playback state in plain mutable fields and loads data from the API through the
 * shared request helper. getCurseDetail calls getCoursesDetail with the collection id and the
 * current page, then posts the outcome into dataResult, where observers read it as a ResultState.
 * getFormatTime turns a millisecond count into an mm:ss label. The speed and image lists are fixed
 * when the object is created.
 */
package com.meldaren.android.dev.data.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.meldaren.android.R
import com.meldaren.android.dev.app.network.getApiService
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.data.model.bean.SpeedEntity
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class AudioViewModel : BaseViewModel() {
    var dataResult: MutableLiveData<ResultState<MediaEntity>> = MutableLiveData()

    //总时长
    var totalProgressDuration: Float = 0f

    //条目索引
    var currentPostion: Int = 0

    //当前播放时间
    var currentProgressDuration: Float = -1f


    var page = 1
    var playMode: XmPlayListControl.PlayMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST
    var playTimeCount = 0
    var playSecoundCount = 0

    //是否完成广告
    var isAdComplete = false

    var isDesc = true

    var isPlaying: Boolean = false

    var mUpdateProgress = true

    var childId: Int = -1

    var resourceId: Long = 0

    var wisdomDesc: String = "分享成功，恭喜你获得"

    /**
     * Integer division drops leftover milliseconds, and minutes never roll over into hours. For
     * example, 3725000 ms gives 3725 s, which is 62 minutes and 5 seconds, so the result is
     * "62:05".
     */
    fun getFormatTime(time: Int): String {
        val secondTime = time / 1000
        //分钟
        val minute = secondTime / 60
        //秒
        val second = secondTime % 60
        var minuteStr = minute.toString()
        var secondStr = second.toString()
        if (minute < 10) {
            minuteStr = "0$minute"
        }
        if (second < 10) {
            secondStr = "0$second"
        }
        return "$minuteStr:$secondStr"
    }

    /**
     * page is read only when the call runs, so set it before calling. The third argument, true, is
     * passed straight to request.
     */
    fun getCurseDetail(curseCollectId: Long) {
        request(
            { getApiService().getCoursesDetail(curseCollectId, page) },
            dataResult,
            true
        )
    }

    var audioList: Array<Int> = arrayOf<Int>(R.mipmap.ic_teacher_audio_one, R.mipmap.ic_teacher_audio_two,R.mipmap.ic_teacher_video_three)

    /**
     * Four speed options. Only the 1.0 entry passes true as its second argument.
     */
    var dataSpeed: List<SpeedEntity> = listOf<SpeedEntity>(
        SpeedEntity(0.75F),
        SpeedEntity(1.0F, true),
        SpeedEntity(1.5F),
        SpeedEntity(2.0F)
    )
}
