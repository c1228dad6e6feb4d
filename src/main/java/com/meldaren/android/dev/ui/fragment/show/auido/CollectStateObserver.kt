/*
 * Handles the result of a collect request for the current track. On success it marks the track as
 * collected and switches the collect icon. It then shows a toast, raises the current sound's
 * collect count by one and displays the new count. On failure it only toasts the error message.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

class CollectStateObserver(private var owner: AudioPlayFragment):Observer<ResultState<Any>> {

    override fun onChanged(it: ResultState<Any>) {
        owner.parseState(it,{
            val xmlyData = owner.appViewModel.audioData!!.tracks[owner!!.mViewModel.currentPostion]
            xmlyData.isCollect = true
            owner.view!!.findViewById<ImageView>(R.id.imgCollect).setImageResource(R.drawable.ic_audio_collect)
            ToastWXUtils.showCommonToast("收藏成功")
            owner.appViewModel.audioData!!.currentSound!!.collectCount += 1
            // Setting isUpdateCollect to true on the event view model happens only here, not in
            // the uncollect observer.
            owner.eventViewModel.isUpdateCollect.value = true
            owner!!.setLikeNum(owner.appViewModel.audioData!!.currentSound!!.collectCount)
        },{
            ToastWXUtils.showCommonToast(it.errorMsg)
        })
    }
}
