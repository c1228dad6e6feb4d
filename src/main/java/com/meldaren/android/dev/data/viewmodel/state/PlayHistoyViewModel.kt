/*
 * Tracks the play-history screen state: edit mode, select-all, whether any row is checked, the
 * shown rows and the string keys queued for deletion.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PlayHistoyViewModel : BaseViewModel() {
    var isEditModel = false
    var isCheckAll = false

    // 是否有数据选中
    var isHasCheck = false

    var data = arrayListOf<Any>()

    /**
     * This list is kept apart from data, so the caller must update it whenever rows are checked or
     * unchecked.
     */
    var deleteList = arrayListOf<String>()

}
