/*
 * Tells the fragment's TaskMinuteView that the task is finished and ignores the result payload.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.R
import com.meldaren.android.dev.view.TaskMinuteView

/**
 * 通知分钟任务控件本次任务已完成
 */
class TaskCompleteSuccessHandler(private val observer: TaskCompleteObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Requires the fragment's view to exist, because view!! throws if it is null.
        observer.fragment.view!!.findViewById<TaskMinuteView>(R.id.taskMinuteView)
            .completeDataInfo()
    }
}
