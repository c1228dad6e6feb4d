/*
 * Handles the result of an uncollect request for the current track. On success it marks the track
 * as uncollected and switches the collect icon. It then shows a toast, lowers the current sound's
 * collect count by one and displays the new count. On failure it only toasts the error message.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CancelCollectStateObserver(private var owner: AudioPlayFragment):Observer<ResultState<Any>> {

    override fun onChanged(it: ResultState<Any>) {
        owner.parseState(it,{
            // The track is taken from the shared audio data at the fragment view model's
            // currentPostion index.
            val xmlyData = owner.appViewModel.audioData!!.tracks[owner!!.mViewModel.currentPostion]
            xmlyData.isCollect = false
            owner.view!!.findViewById<ImageView>(R.id.imgCollect).setImageResource(R.drawable.ic_audio_dis_collect)
            ToastWXUtils.showCommonToast("取消收藏")
            owner.appViewModel.audioData!!.currentSound!!.collectCount -= 1
            owner!!.setLikeNum(owner.appViewModel.audioData!!.currentSound!!.collectCount)
        },{
            ToastWXUtils.showCommonToast(it.errorMsg)
        })
    }
}
