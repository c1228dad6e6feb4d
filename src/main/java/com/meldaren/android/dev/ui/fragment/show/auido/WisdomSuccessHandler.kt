/*
 * Success callback for WisdomObserver: it shows DialogWisdom in the fragment's context with the
 * entity's success flag and info.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.dev.data.model.bean.WisdomEntity
import com.meldaren.android.dev.ui.dialog.DialogWisdom

/**
 * 弹出智慧值对话框
 */
class WisdomSuccessHandler(private val observer: WisdomObserver) : (WisdomEntity) -> Unit {
    override fun invoke(entity: WisdomEntity) {
        // The description text comes from the fragment's view model (wisdomDesc), not from the
        // result entity.
        DialogWisdom.show(
            observer.fragment.myContext,
            entity.success,
            entity.info,
            observer.fragment.mViewModel.wisdomDesc
        )
    }
}
