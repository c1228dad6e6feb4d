/*
 * Passes each share info ResultState to the fragment's parseState with only a success callback,
 * which opens the share dialog.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.http.response.ShareInfoResponse
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 监听分享信息的加载结果
 */
class ShareInfoObserver(val fragment: AudioPlayFragment) :
    Observer<ResultState<ShareInfoResponse>> {
    override fun onChanged(resultState: ResultState<ShareInfoResponse>) {
        // A new ShareInfoSuccessHandler is built for each change.
        fragment.parseState(
            resultState,
            ShareInfoSuccessHandler(this)
        )
    }
}
