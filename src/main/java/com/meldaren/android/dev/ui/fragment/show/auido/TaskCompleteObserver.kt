/*
 * Routes each task completion ResultState through parseState. The payload is typed Any, and
 * TaskCompleteSuccessHandler never inspects it.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 监听分钟任务完成结果
 */
class TaskCompleteObserver(val fragment: AudioPlayFragment) :
    Observer<ResultState<Any>> {
    override fun onChanged(resultState: ResultState<Any>) {
        fragment.parseState(
            resultState,
            TaskCompleteSuccessHandler(this)
        )
    }
}
