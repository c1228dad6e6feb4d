/*
 * Passes each audio data ResultState to the fragment's parseState. Success goes to
 * AudioDataSuccessHandler and failure goes to AudioDataErrorHandler.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.model.bean.MediaEntity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 监听音频数据的加载结果
 */
class AudioDataObserver(val fragment: AudioPlayFragment) :
    Observer<ResultState<MediaEntity>> {
    override fun onChanged(resultState: ResultState<MediaEntity>) {
        // Both handlers are built again on every change, and each reaches the fragment through
        // this observer.
        fragment.parseState(
            resultState,
            AudioDataSuccessHandler(this),
            AudioDataErrorHandler(this)
        )
    }
}
