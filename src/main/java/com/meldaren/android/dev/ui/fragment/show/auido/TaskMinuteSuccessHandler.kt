/*
 * Starts the fragment's TaskMinuteView with the loaded task data and the current ad setting.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TaskMinuteEntity
import com.meldaren.android.dev.view.TaskMinuteView

/**
 * 启动分钟任务计时，并按是否显示广告配置
 */
class TaskMinuteSuccessHandler(private val observer: TaskMinuteObserver) :
    (TaskMinuteEntity) -> Unit {
    override fun invoke(it: TaskMinuteEntity) {
        // The == true check turns a null isShowAD value into false, so an unset setting starts
        // without ads.
        observer.fragment.view!!.findViewById<TaskMinuteView>(R.id.taskMinuteView)
            .startData(it, observer.fragment.appViewModel.isShowAD.value == true)
    }
}
