/*
 * Success callback for audio data: it either backs out when there is nothing to play, or parses
 * the entity into appViewModel and redraws the player.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.XMLYUtils
import me.hgj.jetpackmvvm.ext.nav

/**
 * 无可播放数据时提示并返回，否则解析数据并刷新播放界面
 */
class AudioDataSuccessHandler(private val observer: AudioDataObserver) : (MediaEntity) -> Unit {
    override fun invoke(audioMoreEntity: MediaEntity) {
        // An empty course row list means nothing can play, so the handler shows a toast, pops back
        // and skips parsing.
        if (audioMoreEntity.courses.rows.isEmpty()) {
            ToastWXUtils.showCommonToast("没有可播放的数据")
            observer.fragment.nav().popBackStack()
            return
        }
        observer.fragment.appViewModel.audioData =
            XMLYUtils.parseData(
                audioMoreEntity,
                observer.fragment.mViewModel.childId
            )
        // Reads back the value just stored, so setAudioView receives the same object that
        // appViewModel now holds.
        observer.fragment.setAudioView(observer.fragment.appViewModel.audioData!!)
    }
}
