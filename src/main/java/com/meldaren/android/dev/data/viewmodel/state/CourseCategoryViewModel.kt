/*
 * Tracks the current category and child category ids (both 0 at start), a course type filter that
 * starts as ALL_TYPE, a sort order that starts at hot ascending, and a more flag.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.model.enums.CourseOrderType
import com.meldaren.android.dev.data.model.enums.CourseType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CourseCategoryViewModel : BaseViewModel() {
    //二级子分类目录 用于记录当前切换位置
    var currentChildCategoryId = 0
    var currentCategoryId = 0
    var coursesType = CourseType.ALL_TYPE

    var isMore: Boolean = false

    var orderType = CourseOrderType.ORDER_HOT_ASC
}
