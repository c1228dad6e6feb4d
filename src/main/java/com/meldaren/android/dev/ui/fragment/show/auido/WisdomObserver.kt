/*
 * Routes each wisdom ResultState through the fragment's parseState. Only a success callback is
 * supplied, and it opens the wisdom dialog.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.model.bean.WisdomEntity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 监听智慧值结果
 */
class WisdomObserver(val fragment: AudioPlayFragment) :
    Observer<ResultState<WisdomEntity>> {
    override fun onChanged(resultState: ResultState<WisdomEntity>) {
        // A new WisdomSuccessHandler is built per change and holds this observer.
        fragment.parseState(
            resultState,
            WisdomSuccessHandler(this)
        )
    }
}
