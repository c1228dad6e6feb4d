/*
 * Binds the video play list, where each row carries a ControllerView and a SeekBar that reports
 * drags back to the host through ControllerListener. The host must call updateTotalTime so that
 * the time label has a duration, and it must call setControllerListener before seek and drag
 * events reach it. A drag flows from start (record progress, show label) to change (update label,
 * report dragging) to stop (seek to the fraction, report not dragging, hide play button and
 * label).
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.VideoInfoEntity
import com.meldaren.android.dev.ui.fragment.video.room.ControllerView
import com.meldaren.android.dev.ui.fragment.video.room.PlayerHelper
import com.meldaren.android.dev.util.TimeUtil
import java.util.ArrayList

class VideoListAdapter(data: ArrayList<VideoInfoEntity>, val playerHelper: PlayerHelper) : BaseQuickAdapter<VideoInfoEntity, BaseViewHolder>(R.layout.item_video_play_list, data), LoadMoreModule {
    /**
     * The last progress value set by the user. It is set to the bar's current position when a drag starts.
     */
    var currentProgress = 0
    /**
     * Stays null until setControllerListener is called, and the safe calls below silently drop
     * seek and drag events until then.
     */
    var mListener: ControllerListener? = null
    var mDragging = true
    /**
     * While this is 0, the time label reads zero for both the position and the total.
     */
    var totalVideoDuration = 0L


    fun updateTotalTime(time : Long){
        totalVideoDuration = time
    }

    init {
        addChildClickViewIds(R.id.btnPlay,R.id.clickLike, R.id.llVideoComment,R.id.imgVideoMore,R.id.imgVideoShare,R.id.tvVideoMore,R.id.tvVideoShare,R.id.imgVideoSpeed,R.id.tvVideoSpeed,R.id.clickView)
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfoEntity) {
        val controllerView = holder.getView<ControllerView>(R.id.controller)
        // Passes the shared player speed so that every bound row shows the current speed setting.
        controllerView.setVideoData(item, playerHelper.playSpeed)

        //绑定播放进度
        val sb = holder.getView<SeekBar>(R.id.seekBar)
        // A fresh listener is installed on every bind and captures this holder, so a recycled
        // SeekBar updates the labels of the row it now belongs to.
        sb.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekbar: SeekBar?, progree: Int,fromUser: Boolean) {
                //进度变化时更新时间显示
                holder.setText(R.id.tvSeekTime, "${TimeUtil.formattedVideoTime(totalVideoDuration * progree / 100)}/${TimeUtil.formattedVideoTime(totalVideoDuration)}")
                // Programmatic progress updates only refresh the label, while user drags also
                // record the value and signal dragging.
                if (fromUser) {
                    //只有当在拖动进度的时候才记录进度
                    currentProgress = progree
                    mListener?.isDragging(true)
                }
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {
                //开始拖动时，记录当前进度并显示时间
                currentProgress = seekbar?.progress ?: 0
                holder.setVisible(R.id.tvSeekTime,true)
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                //直接滑动到我们指定的进度
                mListener?.seek(1.0 * currentProgress / seekbar!!.max)
                mListener?.isDragging(false)

                holder.setVisible(R.id.btnPlay,false)
                holder.setVisible(R.id.tvSeekTime,false)
            }

        })
    }

    /**
     * 按钮状态监听
     */
    fun setControllerListener(listener: ControllerListener) {
        this.mListener = listener
    }

    /**
     * 播放器控制回调
     */
    interface ControllerListener {
        /**
         * Receives the target position as a fraction of the bar's maximum.
         */
        fun seek(progree:Double)

        fun isDragging(dragging : Boolean)

    }

    fun onDestory() {

    }
}
