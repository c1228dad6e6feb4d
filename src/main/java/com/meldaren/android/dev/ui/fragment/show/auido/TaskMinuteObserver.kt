/*
 * Routes each minute task ResultState through the fragment's parseState. Only success is handled,
 * and TaskMinuteSuccessHandler starts the timer view from it.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.Observer
import com.meldaren.android.dev.data.model.bean.TaskMinuteEntity
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 监听分钟任务数据
 */
class TaskMinuteObserver(val fragment: AudioPlayFragment) :
    Observer<ResultState<TaskMinuteEntity>> {
    override fun onChanged(resultState: ResultState<TaskMinuteEntity>) {
        // A new success handler is built on each change and holds this observer to reach the
        // fragment.
        fragment.parseState(
            resultState,
            TaskMinuteSuccessHandler(this)
        )
    }
}
