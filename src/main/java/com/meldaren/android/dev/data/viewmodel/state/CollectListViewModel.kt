/*
 * Mutable state for an editable list: an edit-mode flag, a select-all flag, and the ids collected
 * for deletion.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CollectListViewModel : BaseViewModel() {
    //编辑模式
    var isEditModel: Boolean = false

    var isCheckAll = false

    //需要删除的id 列表
    var deleteList: ArrayList<String> = arrayListOf()
}
